/*
 * Turns a (Boolean) -> Unit callback into a coroutine launch. The instance holds the activity and
 * request, so it can be handed to any code that reports online state as a Boolean.
 */
package app.frame.task

import common.CoroutineUtils
import com.minerex.frame.activity.FileDetailsActivity
import device.protocol.ObtainPictureRequest

internal class ObtainPictureLauncher(
    private val activity: FileDetailsActivity,
    private val request: ObtainPictureRequest
) : (Boolean) -> Unit {
    /**
     * Each call launches a new ObtainPictureCoroutine tied to the activity, carrying the device's
     * online state.
     */
    override fun invoke(online: Boolean) {
        CoroutineUtils.launchOnMain(activity, ObtainPictureCoroutine(online, request, activity, null))
    }
}
