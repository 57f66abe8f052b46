/*
 * Routes one click handler by mode: 0 asks to confirm deleting the selected files, 1 asks to
 * confirm disconnecting the frame, and any other value copies the selected files to another frame
 * or first starts a manual sync. Every branch reads and writes the shared ClickThrottle timestamp,
 * so a click in one mode also throttles the others. The confirm dialogs hand the actual work to
 * DeleteFilesClickAction or DisconnectClickAction.
 */
package app.frame.task

import android.content.Intent
import android.util.Log
import android.view.View
import click.ClickThrottle
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.bean.FileBean
import dialog.CommonSureDialog

class FramesDetailsClickListener(
    private val activity: FramesDetailsActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                Logger.log(Log.DEBUG, "setOnClickListener deleteFile", activity.tag)
                // 短时间多次点击过滤
                val currentTimeMillis = System.currentTimeMillis()
                val interval = currentTimeMillis - ClickThrottle.lastClickTime
                // Clicks 1 to 499 ms after the last accepted one are dropped, while an interval of
                // 0 or a negative one passes; e.g. last click at 1000 and now 1300 gives 300, so
                // the click is ignored.
                if (interval in 1L until 500L) {
                    return
                }
                // The timestamp is set only for accepted clicks, so during a burst each interval
                // is measured from the last accepted click.
                ClickThrottle.lastClickTime = currentTimeMillis
                // The selection is copied into a new list that the dialog action keeps; if the
                // adapter is null, the click ends here with the throttle time already set.
                val list = ArrayList<FileBean>()
                val selectedFiles = activity.adapter?.selectedFiles ?: return
                list.addAll(selectedFiles)
                CommonSureDialog(activity).apply {
                    // The dialog is shown before its texts are set, and a null title, content or
                    // button view keeps its default text.
                    show()
                    titleView?.text = activity.getString(R.string.delete_file_title)
                    contentView?.text = activity.getText(R.string.delete_file_content)
                    sureButton?.text = activity.getString(R.string.delete)
                    onSureListener = DeleteFilesClickAction(activity, list)
                }
            }
            //断开按钮
            1 -> {
                Logger.debug(activity.tag, "setOnClickListener disconnect")
                // 短时间多次点击过滤
                val currentTimeMillis = System.currentTimeMillis()
                val interval = currentTimeMillis - ClickThrottle.lastClickTime
                if (interval in 1L until 500L) {
                    return
                }
                ClickThrottle.lastClickTime = currentTimeMillis
                // Without a deviceId, no dialog is shown.
                val deviceId = activity.frameBean?.deviceId ?: return
                CommonSureDialog(activity).apply {
                    show()
                    titleView?.text = activity.getString(R.string.disconnect_frame_tip_title)
                    contentView?.text = activity.getString(R.string.disconnect_frame_tip_content)
                    sureButton?.text = activity.getString(R.string.disconnect)
                    onSureListener = DisconnectClickAction(activity, deviceId)
                }
            }
            //复制到其他相册
            else -> {
                Logger.debug(activity.tag, "setOnClickListener copyFile")
                // 短时间多次点击过滤
                val currentTimeMillis = System.currentTimeMillis()
                val interval = currentTimeMillis - ClickThrottle.lastClickTime
                if (interval in 1L until 500L) {
                    return
                }
                ClickThrottle.lastClickTime = currentTimeMillis
                val list = ArrayList<FileBean>()
                val selectedFiles = activity.adapter?.selectedFiles ?: return
                list.addAll(selectedFiles)
                val pendingFiles = activity.filterNonFolderFiles()
                // While some files still need syncing, this click only starts the sync, and the
                // copy screen opens only on a later click.
                if (pendingFiles.isNotEmpty()) {
                    //手动同步
                    activity.startSync(pendingFiles)
                } else {
                    // Edit mode is left before SelectFramesActivity opens with the copied list and
                    // the current frame's id to exclude.
                    activity.enterEditMode(false)
                    val intent = Intent(activity, SelectFramesActivity::class.java)
                    intent.putExtra("is_upload_other_frame", true)
                    val deviceId = activity.frameBean?.deviceId ?: ""
                    intent.putExtra("exclude_device_id", deviceId)
                    intent.putExtra("file_list", list)
                    activity.startActivityForResult(intent, 100)
                }
            }
        }

    }
}
