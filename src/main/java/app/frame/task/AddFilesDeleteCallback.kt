/*
 * Handles a delete in the add-files list: it hides the next button once nothing is selected, then
 * offers an undo snackbar that restores the given list.
 */
package app.frame.task

import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.bean.FileInfoBean
import common.Logger
import app.util.SnackBarUtils

// 删除文件的回调
class AddFilesDeleteCallback(private val activity: AddFilesActivity) : ((Boolean, List<FileInfoBean>) -> Unit) {

    override fun invoke(hasSelected: Boolean, fileList: List<FileInfoBean>) {
        Logger.debug(activity.tag, "setOnCloseClickListener:${hasSelected}")
        if (!hasSelected) {
            activity.binding.next.visibility = View.GONE
        }
        SnackBarUtils.showSnackBarWithButton(
            activity,
            activity.binding.root,
            activity.getString(R.string.you_have_deleted_photo_video),
            btnText = activity.getString(R.string.undo),
        ) {
            // The undo action puts fileList back in the adapter and always shows next again,
            // whatever the restored list contains.
            activity.adapter?.submitList(fileList)
            activity.binding.next.visibility = View.VISIBLE
        }
    }
}
