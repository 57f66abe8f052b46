/*
 * One click listener serves many screens and dialogs, and actionType picks the branch. Each branch
 * casts target to the type it expects, so a wrong pairing throws ClassCastException only when the
 * view is clicked. Branches that start work (photo capture, QR scan, delete prompt, adding frames)
 * check and update the shared ClickThrottle timestamp, while the others act on every click. Any
 * actionType not listed goes to the UploadHistoryFragment branch.
 */
package app.frame.task

import android.util.Log
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import click.ClickThrottle
import common.Logger
import app.activities.FramesFragment
import app.activities.MoreFragment
import app.activities.UploadHistoryFragment
import app.util.IntentUtils
import com.minerex.frame.R
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.CameraActivity
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.activity.QRCodeScanActivity
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.activity.UploadHistoryActivity
import com.minerex.frame.activity.more.FeedbackActivity
import com.minerex.frame.activity.more.GeneralSettingsActivity
import dialog.CommonSureDialog
import dialog.TipProgressDialog
import java.util.HashMap

/**
 * target is only used through casts in onClick; its declared type is just one that the activities,
 * fragments and dialogs passed in all share.
 */
internal class ActionClickListener(private val target: View.OnCreateContextMenuListener,
                                   private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            // Takes a photo and saves it as a MediaStore image entry.
            1 -> {
                val activity = target as CameraActivity
                Logger.debug(activity.tag, "setOnClickListener takePhoto")
                
                // double click rejection
                val now = System.currentTimeMillis()
                // A click is accepted unless 1 to 499 ms have passed since the last one; a gap of
                // 0 ms, or a negative gap after a clock change, is accepted.
                // ClickThrottle.lastClickTime is shared, so a click on one screen can suppress a click
                // on another within that window.
                if (now - ClickThrottle.lastClickTime !in 1L until 500L) {
                    ClickThrottle.lastClickTime = now
                    
                    // Get a stable reference of the modifiable image capture use case
                    // Do nothing if not init.
                    Logger.debug(activity.tag, "takePhoto: ")
                    // The timestamp has already been updated, so a click before the capture use
                    // case is ready still blocks further clicks for 500 ms.
                    val imageCapture = activity.imageCapture ?: return
                    
                    // Create time stamped name and MediaStore entry.
                    val name = System.currentTimeMillis().toString()
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH is only set from Android Q on; on older versions the entry is
                    // created without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraXImage")
                    }
                    
                    // Create output options for the MediaStore entry
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(activity.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build()
                    // The save result is delivered to CameraCaptureCallback on the main thread.
                    imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(activity), CameraCaptureCallback(activity))
                }
            }
            // Opens the QR scanner with NEED_TO_FRAME set to false.
            8 -> {
                val activity: BaseActivity<*> = target as SelectFramesActivity
                Logger.debug(activity.tag, "setOnClickListener btnScanCode")
                // double click rejection
                val now = System.currentTimeMillis()
                // This is the same 1 to 499 ms rejection window as above, written as an early
                // return.
                if (now - ClickThrottle.lastClickTime in 1L until 500L) return
                ClickThrottle.lastClickTime = now
                val bundle = HashMap<String, Any>()
                bundle["NEED_TO_FRAME"] = false
                IntentUtils.startActivityWithExtras(activity, QRCodeScanActivity::class.java, bundle)
            }
            6 -> {
                val activity = target as QRCodeScanActivity
                Logger.debug("QRCodeScanActivity", "mCloseIv OnClick")
                activity.finish()
            }
            7 -> {
                val activity = target as SelectFileActivity
                Logger.debug(activity.tag, "setOnClickListener back")
                activity.finish()
            }
            // A null player counts as not playing, so playVideo is called.
            2 -> {
                val activity = target as EditVideoActivity
                Logger.debug(activity.tag, "setOnClickListener surfaceViewLayout")
                val player = activity.mediaPlayer
                if (player != null && player.isPlaying) {
                    activity.pauseVideo()
                } else {
                    activity.playVideo()
                }
            }
            // Asks for confirmation before deleting the current file. If no file is set, the click
            // only updates the throttle timestamp.
            3 -> {
                val activity = target as FileDetailsActivity
                Logger.log(Log.DEBUG, "setOnClickListener downFile", activity.tag)
                
                // double click rejection
                val now = System.currentTimeMillis()
                if (now - ClickThrottle.lastClickTime !in 1L until 500L) {
                    ClickThrottle.lastClickTime = now
                    val currentFile = activity.currentFile
                    if (currentFile != null) {
                        val dialog = CommonSureDialog(activity)
                        // The texts are set after show(). A view that is null is skipped through
                        // the safe call.
                        dialog.show()
                        dialog.titleView?.text = activity.getString(R.string.delete_file_title)
                        dialog.contentView?.text = activity.getText(R.string.delete_file_content)
                        dialog.sureButton?.text = activity.getString(R.string.delete)
                        // Deletion runs only if the user confirms, through FileDeleteClick.
                        dialog.onSureListener = FileDeleteClick(activity, currentFile)
                    }
                }
            }
            // The back action is ignored while an upload is in progress.
            0 -> {
                val activity = target as AddFilesActivity
                Logger.debug(activity.tag, "setOnClickListener back:${activity.isUploading}")
                if (!activity.isUploading) {
                    activity.finish()
                }
            }
            // WeChat sign-in starts directly only after the agreement is accepted. Otherwise the
            // license dialog is shown, with WechatLoginAction as its follow-up.
            4 -> {
                val activity = target as LoginActivity
                Logger.log(Log.DEBUG, "setOnClickListener signInWx", activity.tag)
                // check if protocol is checked.
                if (activity.agreed) {
                    activity.startWechatSignIn()
                } else {
                    activity.showLicenseDialog(LoginActivity.WechatLoginAction(activity))
                }
            }
            9 -> {
                val activity = target as UploadHistoryActivity
                Logger.debug(activity.tag, "setOnClickListener uploadingLayout")
                // Switches the screen to its first tab.
                activity.selectTab(0)
            }
            // Opens the contact page with an ACTION_VIEW intent. Any exception, such as no app
            // being able to handle the intent, is printed and the click ends there.
            10 -> {
                val activity = target as FeedbackActivity
                try {
                    val uri = Uri.parse("https://www.photoframe.example/pages/contact-us")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Opens general settings with no extras.
            14 -> {
                val fragment = target as MoreFragment
                IntentUtils.startActivityWithExtras(fragment.activity, GeneralSettingsActivity::class.java, null)
            }
            // Opens the QR scanner with no extras, and is throttled like the other scanner branch.
            13 -> {
                val fragment = target as FramesFragment
                Logger.debug(fragment.logTag, "setOnClickListener addNewFrames")
                // double click rejection
                val now = System.currentTimeMillis()
                if (now - ClickThrottle.lastClickTime !in 1L until 500L) {
                    ClickThrottle.lastClickTime = now
                    IntentUtils.startActivityWithExtras(fragment.activity, QRCodeScanActivity::class.java, null)
                }
            }
            5 -> {
                val activity = target as PermissionTipActivity
                Logger.log(Log.DEBUG, "setOnClickListener back", activity.tag)
                activity.finish()
            }
            // Dismisses the dialog first, then passes the clicked view to the cancel listener if
            // one is set.
            11 -> {
                val dialog = target as CommonSureDialog
                dialog.dismiss()
                dialog.onCancelListener?.invoke(v)
            }
            12 -> {
                val dialog = target as TipProgressDialog
                // The dialog is dismissed before the OK click callback runs.
                dialog.dismiss()
                dialog.onOkClick?.invoke(v)
            }
            else -> {
                val fragment = target as UploadHistoryFragment
                Logger.debug(fragment.logTag, "setOnClickListener btnUpload")
                IntentUtils.startActivityWithExtras(fragment.activity, SelectFramesActivity::class.java, null)
            }
        }
    }
}
