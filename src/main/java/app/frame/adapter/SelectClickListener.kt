/*
 * Handles clicks for several list adapters, casting owner, item and holder according to type
 * before calling the matching callback. Type 1 is a throttled select-all toggle for a group. It
 * moves the inner MediaSelectAdapter's whole current list into or out of both that adapter's and
 * the group adapter's selections, repaints the check icons and reports whether the group still has
 * any selection. Type 2 and all other values read the row position from the holder at click time.
 */
package app.frame.adapter

import android.view.View
import android.widget.ImageView
import android.util.Log
import click.ClickThrottle
import common.Logger
import app.base.BaseListAdapter
import app.base.MultiTypeListAdapter
import app.base.BaseRecyclerAdapter
import androidx.viewbinding.ViewBinding
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.databinding.ItemSelectFileGroupBinding
import kotlin.jvm.internal.Ref

/**
 * type 0 is a file check in FrameDetailAdapter and 1 is select-all for a group. 2 goes to a
 * BaseListAdapter and any other value to a MultiTypeListAdapter.
 */
class SelectClickListener(val owner: Any, val item: Any?, val holder: Any, private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val bean = item as FileBean
                val check = holder as ImageView
                owner as FrameDetailAdapter
                Logger.log(Log.DEBUG, "setOnClickListener check", "FramesDetailsAdapter")
                owner.clickListener?.invoke(bean, check)
            }
            1 -> {
                val holder = holder as BaseRecyclerAdapter.BaseViewHolder
                // element is read on every click, so the adapter that the ref holds at tap time is
                // the one used.
                owner as Ref.ObjectRef<MediaSelectAdapter>
                item as SelectFileGroupAdapter
                Logger.debug("SelectFileGroupAdapter", "setOnClickListener selectAll")
                // ignore taps that follow the previous one within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val elapsed = currentTimeMillis - ClickThrottle.lastClickTime
                var isFastClick = false
                // ClickThrottle.lastClickTime is shared state. An elapsed time of 0, or 500 or
                // more, is accepted and becomes the new lastClickTime, while ignored taps leave it
                // unchanged. For example, if a tap is accepted at 1000, taps at 1300 and 1600 give
                // 300 (ignored) and then 600 (accepted).
                if (elapsed in 1 until 500) {
                    isFastClick = true
                }
                else {
                    ClickThrottle.lastClickTime = currentTimeMillis
                }
                if (isFastClick) return
                if (owner.element.isAllSelected) {
                    // Removes from the group's set only the media this adapter held as selected,
                    // so other entries in the group's selectedMedia stay.
                    item.selectedMedia.removeAll(owner.element.selectedMedia.toList())
                    owner.element.selectedMedia.clear()
                    owner.element.checkViewMap.values.forEach { it.setImageResource(R.drawable.icon_check_box_selector) }
                    (holder.binding as ItemSelectFileGroupBinding).selectAll.setImageResource(R.drawable.icon_unselect_all_selector)
                }
                else {
                    item.selectedMedia.addAll(owner.element.currentList)
                    owner.element.selectedMedia.clear()
                    owner.element.selectedMedia.addAll(owner.element.currentList)
                    owner.element.checkViewMap.values.forEach { it.setImageResource(R.drawable.icon_check_box_select_selector) }
                    (holder.binding as ItemSelectFileGroupBinding).selectAll.setImageResource(R.drawable.icon_select_all_selector)
                }
                // The flag reflects the group adapter's whole selection after the change, not just
                // this adapter's.
                item.onSelectAllChanged?.invoke(item.getSelectedMedia().isNotEmpty())
            }
            2 -> {
                val owner = owner as BaseListAdapter<Any?, ViewBinding>
                val viewHolder = holder as BaseListAdapter.ViewHolder<*>
                val pos = viewHolder.bindingAdapterPosition
                owner.bindAction?.invoke(item, viewHolder.binding, pos)
            }
            else -> {
                val owner = owner as MultiTypeListAdapter<Any?>
                val viewHolder = holder as MultiTypeListAdapter.ListViewHolder
                val pos = viewHolder.bindingAdapterPosition
                owner.itemAction?.invoke(item, viewHolder.binding, pos)
            }
        }

    }
}
