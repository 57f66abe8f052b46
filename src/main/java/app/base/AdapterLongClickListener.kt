package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterLongClickListener(
    val owner: RecyclerView.Adapter<*>,
    val item: Any?,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // position selects types: 0 expects FileBindingAdapter, and anything else expects
        // BaseRecyclerAdapter. A mismatch throws ClassCastException. The long click is always
        // consumed.
        return when (position) {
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
