/*
 * Handles a long press on a file tile. It enters edit mode when the adapter is not yet in select
 * mode, then toggles the pressed tile and refreshes the selected count and the select-all icon.
 */
package app.frame.task

import android.util.Log
import android.widget.ImageView
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean

class FramesItemLongClick(private val activity: FramesDetailsActivity) : (FileBean, ImageView) -> Unit {
    override fun invoke(fileBean: FileBean, view: ImageView) {
        Logger.log(Log.DEBUG, "setItemLongClickListener item:$fileBean", activity.tag)
        // enterEditMode is skipped when the adapter is null or already selecting; the toggle below
        // still runs in both cases.
        activity.adapter?.takeIf { !it.selectMode }?.let {
            activity.enterEditMode(true)
        }
        activity.adapter?.toggleSelection(fileBean, view)
        // When the adapter is null, the count shown is 0 and the icon is the unselected one.
        activity.updateSelectCount(activity.adapter?.selectedFiles?.size?:0)
        activity.binding.selectAll.setImageResource(if (activity.adapter?.isAllSelected?:false) R.drawable.icon_select_all_selector else R.drawable.icon_unselect_all_selector)
    }
}
