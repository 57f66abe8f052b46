/*
 * The default type 1 falls into the last branch. owner and holder are cast on each click to the
 * classes that match type, so a pair that does not match throws ClassCastException when tapped.
 * The item is passed through unchanged, except in the upload branch, which needs a non-null
 * UploadHistoryBean.
 */
package app.frame.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseRecyclerAdapter
import app.base.FileBindingAdapter
import com.minerex.frame.bean.UploadHistoryBean

/**
 * type 0 and 3 hand the tap to a BaseRecyclerAdapter's bindAction, 2 to a FileBindingAdapter's
 * bindAction, and any other value cancels an UploadHistoryAdapter record.
 */
class ItemClickListener(
    val owner: Any,
    val item: Any?,
    val holder: RecyclerView.ViewHolder,
    private val type: Int = 1
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            0, 3 -> {
                val adapter = owner as BaseRecyclerAdapter<Any?, ViewBinding>
                val viewHolder = holder as BaseRecyclerAdapter.BaseViewHolder
                // The position is read at click time, so it reflects any moves since binding. If
                // bindAction is null, the tap does nothing.
                adapter.bindAction?.invoke(item, viewHolder.binding, viewHolder.bindingAdapterPosition)
            }
            2 -> {
                val adapter = owner as FileBindingAdapter<Any?>
                val viewHolder = holder as FileBindingAdapter.BindingViewHolder
                adapter.bindAction?.invoke(item, viewHolder.binding, viewHolder.bindingAdapterPosition)
            }
            else -> {
                // A new UploadLayoutClickLambda is built for every click and invoked at once with
                // the clicked view.
                UploadLayoutClickLambda(owner as UploadHistoryAdapter, item as UploadHistoryBean, holder.itemView)
                    .invoke(v)
            }
        }
    }
}
