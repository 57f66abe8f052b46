/*
 * Dispatches welcome-screen clicks by the clickId set at construction: 0 for the head image, 1 to
 * clear the name field, and any other value to take a camera photo. The head-image branch builds a
 * PhotoPickDialog once, stores it in activity.dialog, and wires its camera button back to this
 * class with id 2; the album button goes to WelcomeClickListener2. The camera branch stores
 * activity.pendingPhotoUri before the camera opens.
 */
package app.frame.task

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import common.Logger
import app.dialog.PhotoPickDialog
import app.util.FileUtils
import app.util.IntentUtils
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.activity.WelcomeActivity

class WelcomeClickListener(private val activity: WelcomeActivity, private val clickId: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                Logger.print(activity.tag, "ivHead setOnClickListener")
                // When keyboardShown is set, this click only clears it and hides the keyboard
                // instead of opening the picker.
                if (activity.keyboardShown) {
                    activity.keyboardShown = false
                    activity.binding.userNameEdit.let { editText ->
                        (activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
                            hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                    }
                    return
                }
                Logger.log(Log.DEBUG, "pickPhoto", activity.tag)

                // The dialog is created on first use and reused afterwards; its button listeners
                // are set again on each show, replacing the earlier ones.
                if (activity.dialog == null) {
                    activity.dialog = PhotoPickDialog(activity)
                }
                activity.dialog?.cameraButton?.setOnClickListener(WelcomeClickListener(activity, 2))
                activity.dialog?.albumButton?.setOnClickListener(WelcomeClickListener2(activity, 2))
                activity.dialog?.show()
            }
            1 -> {
                activity.binding.userNameEdit.setText("")
            }
            else -> {
                // The picker dialog is dismissed first, whether the camera or the permission
                // screen comes next.
                activity.dialog?.dismiss()
                var hasCameraPermission = true
                // Loops over a one-element array; any permission that is not granted clears the
                // flag and ends the loop.
                for (permission in arrayOf(Manifest.permission.CAMERA)) {
                    if (ContextCompat.checkSelfPermission(activity.applicationContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        hasCameraPermission = false
                        break
                    }
                }
                if (hasCameraPermission) {
                    FileUtils.createMediaFile(activity, System.currentTimeMillis().toString() + ".jpg")
                    // pendingPhotoUri is set on the activity before openCamera runs, and the same
                    // URI is handed to the camera with request code 100.
                    activity.pendingPhotoUri = FileUtils.insertImageUri(activity)
                    IntentUtils.openCamera(activity, activity.pendingPhotoUri, 100)
                } else {
                    // Without camera permission, this opens PermissionTipActivity with
                    // is_check_media set to false instead of the camera.
                    IntentUtils.startActivityWithExtras(activity, PermissionTipActivity::class.java, HashMap<String, Any>().apply {
                        put("is_check_media", false)
                    })
                }
            }
        }
    }
}
