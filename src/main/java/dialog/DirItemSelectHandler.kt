/*
 * Handles a directory row tap by closing the popup, then passing the name and position to
 * onItemSelected when it is set.
 */
package dialog

import com.minerex.frame.databinding.ItemFileDirBinding

class DirItemSelectHandler(val popup: DirSelectPopup) : Function3<String, ItemFileDirBinding, Int, Unit> {
    override fun invoke(name: String, binding: ItemFileDirBinding, position: Int) {
        popup.dismiss()
        popup.onItemSelected?.invoke(name, position)
    }
}
