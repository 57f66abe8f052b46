/*
 * Handles a tap on a media tile inside a group. It toggles the bean in the child
 * MediaSelectAdapter's selection, matched by path, and toggles it again in the group adapter's own
 * selectedMedia, matched by equals. It then updates the check and select-all icons and reports
 * through onSelectAllChanged whether anything in the group list is selected. The child adapter is
 * read from the Ref at tap time, so its element must be set before the first tap.
 */
package app.frame.adapter

import app.base.BaseRecyclerAdapter
import common.Logger
import com.minerex.frame.R
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.databinding.ItemSelectFileGroupBinding
import com.minerex.frame.databinding.ItemSelectFileImageBinding
import kotlin.jvm.internal.Ref

class GroupItemClickHandler(
    private val group: Pair<String, List<MediaBean>>,
    private val adapterRef: Ref.ObjectRef<MediaSelectAdapter>,
    private val groupAdapter: SelectFileGroupAdapter,
    private val groupHolder: BaseRecyclerAdapter.BaseViewHolder
) : (MediaBean, ItemSelectFileImageBinding, Int) -> Unit {
    override fun invoke(bean: MediaBean, binding: ItemSelectFileImageBinding, pos: Int) {
        Logger.log("SelectFileGroupAdapter", "setOnItemClickListener item:" + group)
        // 选中/非选中子菜单
        val adapter = adapterRef.element
        val check = binding.check
        val index = adapter.indexOfSelected(bean)
        if (index >= 0) {
            check.setImageResource(R.drawable.icon_check_box_selector)
            adapter.selectedMedia.removeAt(index)
        } else {
            check.setImageResource(R.drawable.icon_check_box_select_selector)
            adapter.selectedMedia.add(bean)
        }
        // 判断是否为全选，设置选中状态
        val isContains = groupAdapter.selectedMedia.contains(bean)
        val selectedChildMedia = groupAdapter.selectedMedia
        if (isContains) {
            selectedChildMedia.remove(bean)
        } else {
            selectedChildMedia.add(bean)
        }
        // The select-all icon is refreshed only when allowMultiple is false, using the child
        // adapter's count-based isAllSelected.
        if (!groupAdapter.allowMultiple) {
            (groupHolder.binding as ItemSelectFileGroupBinding).selectAll.setImageResource(if (adapterRef.element.isAllSelected) {
                R.drawable.icon_select_all_selector
            } else {
                R.drawable.icon_unselect_all_selector
            })
        }
        groupAdapter.onSelectAllChanged?.invoke(groupAdapter.selectedMedia.isNotEmpty())
    }
}
