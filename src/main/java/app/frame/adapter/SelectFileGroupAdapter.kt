package app.frame.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseRecyclerAdapter
import app.base.BaseRecyclerAdapter.BaseViewHolder
import com.minerex.frame.R
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.databinding.ItemSelectFileGroupBinding
import kotlin.jvm.internal.Ref

/**
 * Groups media under a time heading, each group with its own grid adapter. Selections are merged
 * across groups here.
 */
class SelectFileGroupAdapter(
    private val context: Context,
    private val spanCount: Int,
    val allowMultiple: Boolean
) : BaseRecyclerAdapter<Pair<String, List<MediaBean>>, ItemSelectFileGroupBinding>(context) {
    /**
     * Child adapters are keyed by group position, so rebinding a group reuses its adapter and
     * keeps its selection.
     */
    private val adapters: HashMap<Int, MediaSelectAdapter> = HashMap()
    val selectedMedia = hashSetOf<MediaBean>()
    var onSelectAllChanged: ((Boolean) -> Unit)? = null

    override fun bindItem(
        holder: BaseViewHolder,
        position: Int,
        item: Pair<String, List<MediaBean>>
    ) {
        val time = item.first
        val binding = holder.binding as ItemSelectFileGroupBinding
        if (time.isEmpty()) {
            binding.time.visibility = View.GONE
        } else {
            binding.time.visibility = View.VISIBLE
            binding.time.text = time
        }
        binding.selectAll.visibility = if (!allowMultiple) View.VISIBLE else View.GONE
        var adapter = adapters[position]
        if (adapter == null) {
            adapter = MediaSelectAdapter(context, spanCount, allowMultiple)
            adapters[position] = adapter
            // restore the selection kept from earlier group adapters
            val selected = mutableListOf<MediaBean>()
            for (bean in selectedMedia) {
                for (it in item.second) {
                    // Matching relies on MediaBean equality, so an equal bean from a reloaded list
                    // counts as selected.
                    if (bean == it) {
                        selected.add(it)
                        break
                    }
                }
            }
            adapter.selectedMedia.addAll(selected)
        }
        binding.gridView.adapter = adapter
        binding.gridView.layoutManager = GridLayoutManager(context, spanCount)
        adapter.submitList(item.second)
        val icon = if (adapter.isAllSelected) R.drawable.icon_select_all_selector
        else R.drawable.icon_unselect_all_selector
        binding.selectAll.setImageResource(icon)
        val adapterRef = Ref.ObjectRef<MediaSelectAdapter>().also { it.element = adapter }
        adapter.bindAction = GroupItemClickHandler(item, adapterRef, this, holder)
        binding.selectAll.setOnClickListener(SelectClickListener(adapterRef, this, holder, 1))
    }

    override fun bindClickListeners(
        item: Pair<String, List<MediaBean>>,
        holder: BaseViewHolder
    ) {
    }

    /**
     * Before the child adapters are dropped, their selections are folded into selectedMedia so the
     * new adapters built in bindItem can restore them. A child adapter's selection replaces what
     * selectedMedia held for its group, so an unticked bean is dropped.
     */
    override fun setItems(newItems: List<Pair<String, List<MediaBean>>>?) {
        adapters.values.forEach {
            selectedMedia.removeAll(it.currentList)
            selectedMedia.addAll(it.selectedMedia)
        }
        adapters.clear()
        super.setItems(newItems)
    }

    /**
     * Returns a fresh list. Because it is built from a HashSet, it holds each bean once, in no set
     * order. Each child adapter's selection replaces what selectedMedia held for its group.
     */
    fun getSelectedMedia(): ArrayList<MediaBean> {
        val selected = mutableListOf<MediaBean>()
        adapters.values.forEach {
            selectedMedia.removeAll(it.currentList)
            selectedMedia.addAll(it.selectedMedia)
        }
        selected.addAll(selectedMedia)
        return ArrayList(selected)
    }
}
