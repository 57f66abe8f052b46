/*
 * Starts the disconnect of one device from the frame details screen when clicked, passing the
 * launched coroutine's scope on to DisconnectCoroutine.
 */
package app.frame.task

import android.view.View
import app.media.launchIO as launchInActivity
import com.minerex.frame.activity.FramesDetailsActivity

internal class DisconnectClickAction(
    private val activity: FramesDetailsActivity,
    private val deviceId: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.launchInActivity { DisconnectCoroutine(deviceId, activity).run(this) }
    }
}
