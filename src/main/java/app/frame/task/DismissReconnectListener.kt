/*
 * When its dialog is dismissed, asks the AddFilesActivity to show its upload-failure dialog with
 * the stored disconnect list and callback.
 */
package app.frame.task

import android.content.DialogInterface
import com.minerex.frame.activity.AddFilesActivity

/**
 * 弹窗关闭后显示上传失败弹窗
 */
class DismissReconnectListener(
    private val activity: AddFilesActivity,
    private val disconnectList: ArrayList<String>,
    private val func: () -> Unit,
): DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.showUploadFailDialog(disconnectList, func )
    }
}
