package app.frame.task

import common.CoroutineUtils
import com.minerex.frame.activity.FileDetailsActivity
import device.protocol.ObtainPictureRequest

internal class FileDetailsToggleLambda(
    private val activity: FileDetailsActivity,
    private val request: ObtainPictureRequest
) : (Boolean) -> Unit {
    /**
     * Each toggle launches a new ObtainPictureCoroutine tied to the activity, carrying the new
     * liked state.
     */
    override fun invoke(liked: Boolean) {
        CoroutineUtils.launchOnMain(activity, ObtainPictureCoroutine(liked, request, activity, null))
    }
}
