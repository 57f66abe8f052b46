/*
 * Handles three buttons of the frames details screen, chosen by action: 0 goes back, 1 opens
 * AddFilesActivity with the current frame, and any other value downloads the selected files once
 * media permission is held. Upload and download ignore taps that come too fast, but back does not.
 */
package app.frame.task

import android.util.Log
import android.view.View
import click.ClickThrottle
import common.Logger
import app.util.IntentUtils
import app.util.PermissionUtils
import com.minerex.frame.R
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.activity.RequestStoragePermission
import dialog.CommonSureDialog

class FramesDetailsClickListener2(
    private val activity: FramesDetailsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 返回
                Logger.info(
                    activity.TAG,
                    "setOnClickListener back"
                )

                // Back goes through onBackPressed, so any back handling the activity defines runs
                // here too.
                activity.onBackPressed()
            }

            1 -> {
                // 上传
                Logger.info(
                    activity.TAG,
                    "setOnClickListener upload"
                )

                if (ClickThrottle.isClickTooFrequent()) return
                val frameBean = activity.frameBean
                if (frameBean != null) {
                    val param = HashMap<String, Any>()
                    // Sends a one-element list holding a copy of the current frame under
                    // "frames_list". With no frame bean the tap does nothing.
                    val frameList = arrayListOf(frameBean.copy(frameBean))
                    param["frames_list"] = frameList
                    IntentUtils.startActivityWithExtras(
                        activity,
                        AddFilesActivity::class.java,
                        param
                    )
                }
            }

            else -> {
                Logger.log(
                    Log.DEBUG,
                    "setOnClickListener downFile",
                    activity.TAG
                )

                if (ClickThrottle.isClickTooFrequent()) return
                // Without media permission no download starts; instead a confirm dialog explains
                // why, with sureButton labelled cancel and rightButton labelled give access.
                if (!PermissionUtils.hasMediaPermission(activity)) {
                    val permissionTipDialog = CommonSureDialog(activity)
                    // The dialog is shown before its texts are set, and each view is reached
                    // through ?., so any view that is null is skipped.
                    permissionTipDialog.show()
                    permissionTipDialog.titleView?.text =
                        activity.getString(R.string.permission_tip_title)
                    permissionTipDialog.contentView?.text =
                        activity.getString(R.string.permission_tip_content)
                    permissionTipDialog.sureButton?.text = activity.getString(R.string.cancel)
                    permissionTipDialog.rightButton?.text = activity.getString(R.string.give_access)
                    // RequestStoragePermission for this activity becomes the dialog's
                    // onCancelListener, and the tap ends here without downloading.
                    permissionTipDialog.onCancelListener =
                        RequestStoragePermission(activity)
                    return
                }

                activity.downloadSelected()
            }
        }
    }
}
