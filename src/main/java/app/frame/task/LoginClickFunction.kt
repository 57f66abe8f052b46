package app.frame.task

import android.view.View
import com.minerex.frame.activity.LoginActivity

/**
 * Only sets isSignInCancelled; it stops nothing itself.
 */
class LoginClickFunction(private val activity: LoginActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.isSignInCancelled = true
    }
}
