/*
 * Handles taps on the frame list by logging the tapped position; item and binding are ignored and
 * no state changes.
 */
package app.frame.task

import common.Logger
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.databinding.ItemEditVideoCountBinding

class EditVideoFrameItemClick(private val activity: EditVideoActivity) : ((String, ItemEditVideoCountBinding, Int) -> Unit) {
    override fun invoke(item: String, binding: ItemEditVideoCountBinding, position: Int) {
        Logger.print(activity.tag, "frameAdapter setOnItemClickListener:" + position)
    }
}
