/*
 * Routes a click to one of twelve actions, choosing by the action number and casting target to the
 * camera, crop, video editing, file details, frames, login, frame selection, upload history,
 * feedback, user guide, tip dialog or frames list type that the number serves. Most branches log
 * under that screen's tag and then act on it, and only some first drop taps that come too fast.
 */
package app.frame.task

import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import app.activities.FramesFragment
import click.ClickThrottle
import common.Logger
import app.util.IntentUtils
import app.util.MiscUtil
import app.util.PermissionUtils
import com.minerex.frame.R
import com.minerex.frame.activity.CameraActivity
import com.minerex.frame.activity.CropActivity
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.QRCodeScanActivity
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.activity.UploadHistoryActivity
import com.minerex.frame.activity.more.FeedbackActivity
import com.minerex.frame.activity.more.UserGuideActivity
import dialog.CommonSureDialog
import dialog.TipDialog

/**
 * Each action from 0 to 10 expects one concrete type for target, and any other value expects a
 * FramesFragment. A mismatched pair throws ClassCastException when the view is clicked.
 */
class MultiClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as CameraActivity
                Logger.info(
                    activity.TAG,
                    "setOnClickListener imageSwitch"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // The lens flips from front to back, and any other value becomes front; bindCamera
                // then binds the camera again with the new lens.
                activity.lensFacing =
                    if (activity.lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
                    else CameraSelector.LENS_FACING_FRONT
                activity.bindCamera()
            }

            1 -> {
                val activity = target as CropActivity
                // Each tap turns the image a further 90 degrees, then asks the view to fit it to
                // the crop bounds again, passing true.
                activity.cropImageView.postRotate(90f)
                activity.cropImageView.setImageToWrapCropBounds(true)
            }

            2 -> {
                val activity = target as EditVideoActivity
                Logger.info(
                    activity.TAG,
                    "setOnClickListener btnNext"
                )

                // The last video is the one at index size - 1, and there the tap cuts instead of
                // advancing. For example, with 3 videos, index 2 calls cutVideo(false) and index 0
                // moves to 1; with a null list the last index is -1.
                if (activity.currentIndex == (activity.videoList?.size ?: 0) - 1) {
                    // 最后一个视频
                    activity.cutVideo(false)
                } else {
                    // 切换到下一个视频
                    activity.setCurrentIndex(activity.currentIndex + 1)
                    activity.updateNavButtons()

                    // 更新视频数量适配器选中状态
                    activity.videoCountAdapter?.apply {
                        // The old position is saved before it is overwritten, so notifyItemChanged is called for
                        // both the new and the previous selection.
                        val oldPos = selectedPosition
                        selectedPosition = activity.currentIndex
                        notifyItemChanged(selectedPosition)
                        notifyItemChanged(oldPos)
                    }

                    // 加载下一个视频
                    activity.loadVideo(activity.currentVideo?.path)
                }
            }

            3 -> {
                val activity = target as FileDetailsActivity
                Logger.log(
                    Log.DEBUG, "setOnClickListener downFile",
                    activity.TAG
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // Without media permission, a confirm dialog is filled and shown as on the frames
                // details screen, with FileDetailsActivity's own RequestStoragePermissionAction as
                // onCancelListener, and no download starts.
                if (!PermissionUtils.hasMediaPermission(activity)) {
                    val permissionTipDialog = CommonSureDialog(activity)
                    permissionTipDialog.show()
                    permissionTipDialog.titleView?.text =
                        activity.getString(R.string.permission_tip_title)
                    permissionTipDialog.contentView?.text =
                        activity.getString(R.string.permission_tip_content)
                    permissionTipDialog.sureButton?.text = activity.getString(R.string.cancel)
                    permissionTipDialog.rightButton?.text = activity.getString(R.string.give_access)
                    permissionTipDialog.onCancelListener =
                        FileDetailsActivity.RequestStoragePermissionAction(activity)
                    return
                }

                activity.downFile()
            }

            4 -> {
                val activity = target as FramesActivity
                // Opens the app store entry for this app's own package name.
                MiscUtil.openAppStore(activity.packageName)
            }

            5 -> {
                val activity = target as LoginActivity
                // This branch has no throttle, so each quick repeated tap reaches
                // startGoogleSignIn or showLicenseDialog.
                Logger.log(Log.DEBUG, "setOnClickListener signInAuto",
                    activity.TAG)

                // 如果已经同意许可协议,直接登录
                if (activity.agreed) {
                    activity.startGoogleSignIn()
                } else {
                    // 显示许可协议弹窗
                    activity.showLicenseDialog(LoginActivity.GoogleLoginAction(activity))
                }
            }

            6 -> {
                // 返回
                val activity = target as SelectFramesActivity
                Logger.info(
                    activity.TAG,
                    "setOnClickListener back"
                )
                // This back button finishes the activity directly, while action 7 goes through
                // onBackPressed.
                activity.finish()
            }

            7 -> {
                // 返回
                val activity = target as UploadHistoryActivity
                Logger.info(
                    activity.TAG,
                    "setOnClickListener back"
                )

                activity.onBackPressed()
            }

            // Finishes the feedback screen without logging or throttling.
            8 -> (target as FeedbackActivity).finish() // 关闭
            9 -> {
                val activity = target as UserGuideActivity
                Logger.log(
                    Log.DEBUG,
                    "setOnClickListener btnScanCode",
                    activity.TAG
                )

                // Starts the QR code scanner with no extras.
                IntentUtils.startActivityWithExtras(
                    activity,
                    QRCodeScanActivity::class.java,
                    null
                )
            }

            10 -> {
                val dialog = target as TipDialog
                // The dialog is dismissed before onOkClick runs; the callback receives the clicked
                // view and is skipped when null.
                dialog.dismiss()
                dialog.onOkClick?.invoke(v)
            }

            else -> {
                val fragment = target as FramesFragment
                Logger.info(
                    fragment.TAG,
                    "setOnClickListener btnScanCode"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // fragment.activity is passed as is, and it is null while the fragment is not
                // attached to an activity.
                IntentUtils.startActivityWithExtras(
                    fragment.activity,
                    QRCodeScanActivity::class.java,
                    null
                )
            }
        }
    }
}
