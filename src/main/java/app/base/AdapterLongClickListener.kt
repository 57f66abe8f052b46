package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterLongClickListener(
    val owner: RecyclerView.Adapter<*>,
    val item: Any?,
    val holder: RecyclerView.ViewHolder,
    val type: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // type selects the adapter types: 0 expects FileBindingAdapter, and anything else expects
        // BaseRecyclerAdapter. A mismatch throws ClassCastException. The long click is always
        // consumed.
        return when (type) {
            0 -> {
                owner as FileBindingAdapter<*>
                holder as FileBindingAdapter.BindingViewHolder
                true
            }
            else -> {
                owner as BaseRecyclerAdapter<*, *>
                holder as BaseRecyclerAdapter.BaseViewHolder
                true
            }
        }
    }
}
