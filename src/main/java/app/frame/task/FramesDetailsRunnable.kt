/*
 * Runs one posted task, chosen by mode: 0 shows the long-press tip, 1 confirms a finished sync,
 * and any other value shows a popup about uploading to other frames, with OpenUploadHistory wired
 * as its onDismiss.
 */
package app.frame.task

import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.activity.OpenUploadHistory
import app.util.KvStore
import app.util.SnackBarUtils

class FramesDetailsRunnable(private val activity: FramesDetailsActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val fileList = activity.frameBean?.fileList
                // The tip needs a resumed activity with at least one file, and it is skipped once
                // isLongPressTipShown reports true.
                if (fileList.isNullOrEmpty() || !activity.isResumed || KvStore.getInstance().isLongPressTipShown()) {
                    return
                }
                // The flag is stored before the snackbar is shown.
                KvStore.getInstance().putBoolean("frames_details_long_press", true)
                SnackBarUtils.showSnackBarWithButton(activity, activity.binding.root, activity.getString(R.string.photos_long_press_tip))
            }

            1 -> {
                // Success is reported only if the status is still sync_success when this runs.
                if (activity.syncStatus != "sync_success") {
                    return
                }
                SnackBarUtils.showSnackBar(activity, activity.binding.root, activity.getString(R.string.sync_success))
            }

            else -> {
                SnackBarUtils.showIconPopupDefaults(
                    activity,
                    activity.binding.root,
                    activity.getString(R.string.upload_photos_to_other),
                    icon = R.drawable.icon_next_gray_selector,
                    // 传递点击事件
                    onDismiss = OpenUploadHistory(activity)
                )
            }
        }
    }
}
