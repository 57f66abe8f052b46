/*
 * A clickable text span on the login screen that opens the privacy policy in a web view. It passes
 * the url and the title, both read as string resources from the application context.
 */
package app.frame.task

import android.text.style.ClickableSpan
import android.view.View
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.WebViewActivity

class PrivacyPolicyClickableSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(view: View) {
        activity.navigateWithParams(
            WebViewActivity::class.java,
            hashMapOf(
                "url" to MyApplication.appContext.getString(R.string.private_policy),
                "title" to MyApplication.appContext.getString(R.string.private_policy_title)
            )
        )
    }
}
