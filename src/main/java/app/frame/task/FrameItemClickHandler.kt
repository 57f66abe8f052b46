/*
 * Toggles a frame's selection when its list item is clicked. The adapter's frameList holds the
 * selected frames, and the item's check icon is switched to match. The select-all icon is then set
 * from whether every listed item is now selected.
 */
package app.frame.task

import common.Logger
import com.minerex.frame.R
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ItemFramsBinding

internal class FrameItemClickHandler(
    private val activity: SelectFramesActivity,
) : (FramesBean, ItemFramsBinding, Int) -> Unit {
    override fun invoke(item: FramesBean, holder: ItemFramsBinding, position: Int) {
        Logger.log(activity.tag, "setOnItemClickListener item:$item")
        activity.frameAdapter?.let { adapter ->
            val check = holder.check
            val index = adapter.indexOfDevice(item)
            if (index >= 0) {
                check.setImageResource(R.drawable.icon_check_box_selector)
                adapter.frameList.removeAt(index)
            } else {
                check.setImageResource(R.drawable.icon_check_box_select_selector)
                adapter.frameList.add(item)
            }
        }
        val adapter = activity.frameAdapter
        // With no adapter, selectAll is false; with 5 items and 5 selected, it is true.
        val selectAll = adapter != null && adapter.frameList.size == adapter.items.size
        activity.binding.selectAll.setImageResource(
            if (selectAll) R.drawable.icon_select_all_selector
            else R.drawable.icon_unselect_all_selector
        )
    }
}
