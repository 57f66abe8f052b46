package app.base

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ItemLongClickListener(
    val owner: ListAdapter<*, *>,
    val item: Any?,
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // type selects the adapter types: 0 expects BaseListAdapter types,
        // and anything else expects MultiTypeListAdapter. A mismatch throws ClassCastException. The
        // long click is always consumed.
        return when (type) {
            0 -> {
                owner as BaseListAdapter<*, *>
                holder as BaseListAdapter.ViewHolder<*>
                true
            }
            else -> {
                owner as MultiTypeListAdapter<*>
                holder as MultiTypeListAdapter.ListViewHolder
                true
            }
        }
    }
}
