/*
 * Handles a tap on a file tile in the frames grid. In select mode it toggles that tile's selection
 * and refreshes the selected count and the select-all icon. Otherwise it opens FileDetailsActivity
 * with the frame's device id and the file's id as extras.
 */
package app.frame.task

import android.util.Log
import android.widget.ImageView
import common.Logger
import app.util.IntentUtils
import com.minerex.frame.R
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean

class FramesItemClick(private val activity: FramesDetailsActivity) : (FileBean, ImageView) -> Unit {
    override fun invoke(fileBean: FileBean, view: ImageView) {
        Logger.log(Log.DEBUG, "setOnItemClickListener item:$fileBean", activity.tag)
        val adapter = activity.adapter
        // A null adapter falls through to the open-details branch.
        if (adapter != null && adapter.selectMode) {
            adapter.toggleSelection(fileBean, view)
            activity.updateSelectCount(adapter.selectedFiles.size)
            // The icon shows the selected state only when isAllSelected holds after this toggle.
            activity.binding.selectAll.setImageResource(if (adapter.isAllSelected) R.drawable.icon_select_all_selector else R.drawable.icon_unselect_all_selector)
        } else {
            val bundle = HashMap<String, Any>()
            // When frameBean is null, the device id passed on is an empty string.
            bundle["device_id"] = activity.frameBean?.deviceId?:""
            bundle["file_id"] = fileBean.fileId
            IntentUtils.startActivityWithExtras(activity, FileDetailsActivity::class.java, bundle)
        }
    }
}
