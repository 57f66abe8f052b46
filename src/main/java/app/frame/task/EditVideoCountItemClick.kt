/*
 * Handles a tap on an entry in the video count list. When the tapped position differs from the
 * current index, it updates the index and nav buttons, moves the adapter's highlight, and loads
 * the path of the video that is now current.
 */
package app.frame.task

import common.Logger
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.databinding.ItemEditVideoCountBinding

class EditVideoCountItemClick(private val activity: EditVideoActivity): ((String, ItemEditVideoCountBinding,Int) -> Unit) {
    override fun invoke(item: String, binding: ItemEditVideoCountBinding, position: Int) {
        Logger.print(activity.tag, "countAdapter setOnItemClickListener:" + position)
        // Tapping the entry that is already current does nothing except log the tap.
        if (activity.currentIndex != position) {
            activity.setCurrentIndex(position)
            activity.updateNavButtons()
            val adapter = activity.videoCountAdapter
            if (adapter != null) {
                val newPos = activity.currentIndex
                val old = adapter.selectedPosition
                adapter.selectedPosition = newPos
                adapter.notifyItemChanged(newPos)
                // Both the newly selected row and the previously selected row are redrawn so the
                // highlight moves; for example, going from 2 to 5 refreshes rows 5 and 2.
                adapter.notifyItemChanged(old)
            }

            activity.loadVideo(activity.currentVideo?.path)
        }
    }
}
