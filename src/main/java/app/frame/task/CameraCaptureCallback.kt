/*
 * Receives the outcome of a CameraX image save and only logs it under the camera activity's tag:
 * the saved URI at info level on success, and the exception text at warn level on failure.
 */
package app.frame.task

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import common.Logger
import com.minerex.frame.activity.CameraActivity

class CameraCaptureCallback(private val activity: CameraActivity) : ImageCapture.OnImageSavedCallback{
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        Logger.info(
            activity.TAG,
            "onImageSaved: " + outputFileResults.savedUri
        )
    }

    override fun onError(exception: ImageCaptureException) {
        Logger.log(
            Log.WARN,
            exception.toString(),
            activity.TAG
        )
    }
}
