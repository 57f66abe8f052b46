/*
 * Routes the clicks of many screens through one View.OnClickListener: kind chooses a branch, and
 * that branch casts target to its screen and acts on it. The actions include opening other
 * activities, checking or requesting permissions, cycling camera flash or torch, cropping,
 * stepping through videos, starting uploads and showing confirmation dialogs. All throttled
 * branches share one timestamp, ClickThrottle.lastClickTime, through isFastClick. An accepted
 * click on one throttled button therefore also blocks a different throttled button pressed within
 * 500 ms. Branches that never call isFastClick neither check nor update that timestamp.
 */
package app.frame.task

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.FileBindingAdapter
import androidx.camera.core.ImageCapture
import androidx.core.content.PermissionChecker
import click.ClickThrottle
import com.minerex.frame.R
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.BindDeviceActivity
import com.minerex.frame.activity.CameraActivity
import com.minerex.frame.activity.CropActivity
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.PermissionTipActivity
import com.minerex.frame.activity.QRCodeScanActivity
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.activity.UploadHistoryActivity
import com.minerex.frame.activity.WelcomeActivity
import com.minerex.frame.activity.more.UserGuideActivity
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ItemFileDetailVideoBinding
import common.CoroutineUtils
import common.Logger
import dialog.CommonSureDialog
import dialog.HelpDialog
import display.DisplayUtil
import app.activities.ActivitiesFragment
import app.activities.RemoveAllClickHandler
import app.activities.FramesFragment
import app.activities.MoreFragment
import androidx.core.app.ActivityCompat
import scan.BaseScanActivity
import app.util.AppContextHolder
import app.util.IntentUtils
import app.util.PermissionUtils
import app.util.SnackBarUtils

/**
 * Returns true when the previous click happened less than 500 ms ago;
 * otherwise records the current time as the last click.
 */
private fun isFastClick(): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
    // An elapsed time of zero or less counts as a slow click, so a tap in the same millisecond or
    // after the clock moves back is accepted. A rejected click leaves the stored time alone, so
    // the window is measured from the last accepted click: taps at 1000, 1300 and 1600 ms are
    // accepted, rejected (300) and accepted (600).
    if (elapsed in 1L until 500L) {
        return true
    }
    // Only accepted clicks reach this point and move the timestamp forward.
    ClickThrottle.lastClickTime = currentTimeMillis
    return false
}

/**
 * kind picks the branch, and target must have the type that branch casts to, or onClick throws
 * ClassCastException. Any kind outside 0..17 goes to the BaseScanActivity torch branch.
 */
class ClickDispatcher2(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * The clicked view v is never read; the result depends only on kind and target.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AddFilesActivity
                val tag = activity.tag
                Logger.print(tag, "setOnClickListener takePhoto")
                // The throttle check comes after the first log line, so rejected taps are still
                // logged once.
                if (!isFastClick()) {
                    Logger.print(tag, "takePhoto")
                    // The camera opens only when every permission in the array passes.
                    val granted = arrayOf("android.permission.CAMERA").all {
                        PermissionChecker.checkSelfPermission(activity.applicationContext, it) == PermissionChecker.PERMISSION_GRANTED
                    }
                    if (!granted) {
                        // When permission is missing, PermissionTipActivity opens with
                        // is_check_media set to false, and the camera does not start on this
                        // click.
                        val map = HashMap<String, Any>()
                        map["is_check_media"] = false
                        IntentUtils.startActivity(activity, PermissionTipActivity::class.java, map)
                        return
                    }
                    activity.startCamera()
                }
            }
            1 -> {
                val activity = target as BindDeviceActivity
                Logger.print(activity.tag, "setOnClickListener btnSkip")
                // Skipping the bind step opens FramesActivity and finishes this screen, so Back
                // does not return to it.
                IntentUtils.startActivity(activity, FramesActivity::class.java, null)
                activity.finish()
            }
            2 -> {
                val activity = target as CameraActivity
                Logger.print(activity.tag, "setOnClickListener imageFlash")
                if (!isFastClick()) {
                    val imageCapture = activity.imageCapture
                    // Until the activity has an ImageCapture, the click changes nothing, not even
                    // the stored flashMode.
                    if (imageCapture != null) {
                        // Cycle the flash mode auto -> on -> off -> auto
                        when (activity.flashMode) {
                            ImageCapture.FLASH_MODE_AUTO -> {
                                activity.flashMode = ImageCapture.FLASH_MODE_ON
                                imageCapture.flashMode = ImageCapture.FLASH_MODE_ON
                            }
                            ImageCapture.FLASH_MODE_ON -> {
                                activity.flashMode = ImageCapture.FLASH_MODE_OFF
                                imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
                            }
                            ImageCapture.FLASH_MODE_OFF -> {
                                activity.flashMode = ImageCapture.FLASH_MODE_AUTO
                                imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
                            }
                        }
                    }
                }
            }
            3 -> {
                val activity = target as CropActivity
                // blockingView is made clickable before the crop starts. CropResultCallback, built
                // around the same activity, receives the result of cropAndSaveImage.
                activity.blockingView.isClickable = true
                activity.cropImageView.cropAndSaveImage(
                    activity.compressFormat,
                    activity.compressQuality,
                    CropResultCallback(activity)
                )
            }
            4 -> {
                val activity = target as EditVideoActivity
                Logger.print(activity.tag, "setOnClickListener backPrevious")
                var index = activity.currentIndex
                // At index 0 the click does nothing. From index 2 the activity moves to 1, and the
                // adapter, buttons and player follow.
                if (index > 0) {
                    index--
                    activity.setCurrentIndex(index)
                    activity.updateNavButtons()
                    val adapter = activity.videoCountAdapter
                    if (adapter != null) {
                        // newPosition is read back from the activity after setCurrentIndex, so the
                        // adapter uses whatever value the setter stored.
                        val newPosition = activity.currentIndex
                        val oldPosition = adapter.selectedPosition
                        adapter.selectedPosition = newPosition
                        // Both rows are redrawn so that the old row loses its selection and the
                        // new row gains it. If the positions are equal, the same row is simply
                        // notified twice.
                        adapter.notifyItemChanged(newPosition)
                        adapter.notifyItemChanged(oldPosition)
                    }
                    // When currentVideo is null, loadVideo receives null.
                    activity.loadVideo(activity.currentVideo?.path)
                }
            }
            5 -> {
                val activity = target as FileDetailsActivity
                Logger.log(Log.DEBUG, "setOnClickListener copyFile", activity.tag)
                if (!isFastClick()) {
                    val bean = activity.currentFile
                    if (bean != null) {
                        // The current file goes to SelectFramesActivity as a one-element file_list
                        // with is_upload_other_frame set. Request code 100 identifies the result
                        // in onActivityResult.
                        val list = arrayListOf(bean)
                        val intent = Intent(activity, SelectFramesActivity::class.java)
                        intent.putExtra("is_upload_other_frame", true)
                        intent.putExtra("exclude_device_id", activity.currentFile?.deviceId ?: "")
                        intent.putExtra("file_list", list)
                        activity.startActivityForResult(intent, 100)
                    }
                }
            }
            6 -> {
                val activity = target as LoginActivity
                Logger.log(Log.DEBUG, "setOnClickListener signIn", activity.tag)
                // If the user has not agreed yet, the license dialog is shown instead, carrying an
                // EmailRegisterAction for this activity.
                if (activity.agreed) {
                    activity.doSignIn(1)
                } else {
                    activity.showLicenseDialog(LoginActivity.EmailRegisterAction(activity))
                }
            }
            7 -> {
                val activity = target as QRCodeScanActivity
                Logger.print("QRCodeScanActivity", "mFormGalleryIv OnClick")
                Logger.print("QRCodeScanActivity", "pickPhoto")
                // The picker opens on this click only if media permission is already held.
                // Otherwise the click only requests permissions with code 100, and the picker
                // result uses code 200.
                if (PermissionUtils.hasMediaPermission(activity)) {
                    val intent = Intent(activity, SelectFileActivity::class.java)
                    intent.putExtra("single_select", true)
                    intent.putExtra("select_type", 1)
                    activity.startActivityForResult(intent, 200)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO"
                        ),
                        100
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        100
                    )
                }
            }
            8 -> {
                val activity = target as SelectFileActivity
                Logger.print(activity.tag, "setOnClickListener selectDir")
                val popupWindow = activity.folderPicker
                // If folderPicker is null, the click does nothing.
                if (popupWindow != null) {
                    val selectDir = activity.binding.selectDir
                    selectDir.getLocationInWindow(IntArray(2))
                    // The popup sits at fixed offsets from the window's top-start corner: 16 dp
                    // across and 144 dp down, converted to pixels. selectDir is passed to
                    // showAtLocation as the anchor view.
                    val x = DisplayUtil.px(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
                    popupWindow.showAtLocation(
                        selectDir,
                        Gravity.TOP or Gravity.START,
                        x,
                        DisplayUtil.px(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 144f).toInt()
                    )
                }
            }
            9 -> {
                val activity = target as SelectFramesActivity
                val tag = activity.tag
                Logger.print(tag, "setOnClickListener next")
                if (!isFastClick()) {
                    val framesAdapter = activity.frameAdapter
                    if (framesAdapter != null) {
                        // With no frame selected, a snackbar on the root view explains this and
                        // nothing else happens.
                        if (framesAdapter.frameList.isEmpty()) {
                            val root = activity.binding.root
                            val message = activity.getString(R.string.you_not_select_frame)
                            SnackBarUtils.showSnackBar(activity, root, message)
                        } else if (activity.uploadOtherFrames) {
                            Logger.print(tag, "uploadFile:" + activity.isUploading)
                            if (activity.selectedFiles.isNullOrEmpty()) {
                                Logger.log(Log.WARN, "uploadFile fileList isNullOrEmpty", tag)
                            } else if (!activity.isUploading) {
                                activity.isUploading = true
                                val selectedFrames = activity.frameAdapter?.frameList
                                if (selectedFrames != null) {
                                    // One device id is taken from each selected frame. The
                                    // launched coroutine receives these ids, and every selected
                                    // file's time is first raised by 1.
                                    val deviceIds = selectedFrames.map { it.deviceId }
                                    activity.selectedFiles?.forEach { it.time = it.time + 1L }
                                    Logger.print(tag, "createUploadFile:$deviceIds")
                                    CoroutineUtils.launchWithActivity(
                                        activity,
                                        SelectFramesUploadCoroutine(activity, deviceIds, null)
                                    )
                                }
                            }
                        } else {
                            val list = ArrayList<FramesBean>()
                            // The frames are copied into a new ArrayList, and that list goes under
                            // frames_list, so AddFilesActivity receives copies rather than the
                            // adapter's own beans.
                            for (bean in activity.frameAdapter!!.frameList) {
                                list.add(bean.copy(bean))
                            }
                            val map = HashMap<String, Any>()
                            map["frames_list"] = list
                            IntentUtils.startActivity(activity, AddFilesActivity::class.java, map)
                        }
                    }
                }
            }
            10 -> {
                val activity = target as UploadHistoryActivity
                Logger.print(activity.tag, "setOnClickListener remove")
                // Each click builds a new dialog. The texts are set after show(), and any text
                // view that is null keeps its default.
                val dialog = CommonSureDialog(activity)
                dialog.show()
                dialog.titleView?.text = activity.getString(R.string.clear_upload_history_title)
                dialog.contentView?.text = activity.getString(R.string.clear_upload_history_content)
                dialog.sureButton?.text = activity.getString(R.string.clear)
                dialog.onSureListener = UploadHistoryClickListener(activity)
            }
            11 -> {
                val activity = target as WelcomeActivity
                Logger.print(activity.tag, "setOnClickListener bottomLayout")
                // The keyboard is hidden only while keyboardShown is set, and the flag is cleared
                // first, so a second tap does nothing.
                if (activity.keyboardShown) {
                    activity.keyboardShown = false
                    val userNameEdit = activity.binding.userNameEdit
                    // If the cast fails, the hide is skipped.
                    val manager = activity.applicationContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(userNameEdit.windowToken, 0)
                }
            }
            12 -> {
                (target as UserGuideActivity).finish()
            }
            13 -> {
                val holder = target as FileBindingAdapter.BindingViewHolder
                // This cast throws ClassCastException if the holder's binding is not an
                // ItemFileDetailVideoBinding.
                val binding = holder.binding as ItemFileDetailVideoBinding
                // The icon shows the next action: a playing video is paused and gets the play
                // icon, and a paused video starts and gets the pause icon.
                val icon = if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                    R.drawable.icon_video_play_selector
                } else {
                    binding.videoView.start()
                    R.drawable.icon_video_pause_selector
                }
                binding.play.setImageResource(icon)
            }
            14 -> {
                (target as HelpDialog).dismiss()
            }
            15 -> {
                val fragment = target as ActivitiesFragment
                // The dialog is created once and then reused on later clicks. Its texts and sure
                // listener are assigned again on every click.
                if (fragment.clearDialog == null) {
                    fragment.clearDialog = CommonSureDialog(fragment.requireActivity())
                }
                fragment.clearDialog?.show()
                fragment.clearDialog?.titleView?.text = fragment.requireContext().getString(R.string.clear_message)
                fragment.clearDialog?.contentView?.text = fragment.requireContext().getString(R.string.clear_message_text)
                fragment.clearDialog?.sureButton?.text = fragment.requireContext().getString(R.string.clear)
                fragment.clearDialog?.onSureListener = RemoveAllClickHandler(fragment)
            }
            16 -> {
                val fragment = target as FramesFragment
                Logger.print(fragment.logTag, "setOnClickListener upload")
                if (!isFastClick()) {
                    IntentUtils.startActivity(fragment.activity, SelectFramesActivity::class.java, null)
                }
            }
            17 -> {
                val fragment = target as MoreFragment
                IntentUtils.startActivity(fragment.activity, UserGuideActivity::class.java, null)
            }
            else -> {
                // Every kind outside 0..17 lands here. The new torch state is the opposite of the
                // controller's current one, and nothing happens while cameraController is null.
                val activity = target as BaseScanActivity
                val controller = activity.cameraController
                if (controller != null) {
                    val torchOn = !controller.isTorchOn()
                    val camera = controller.camera
                    // Only switch the torch when the camera has a flash unit
                    if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                        camera.getCameraControl().enableTorch(torchOn)
                    }
                    activity.flashView?.isSelected = torchOn
                }
            }
        }
    }
}
