/*
 * Base ListAdapter for RecyclerView lists whose rows may use different ViewBindings. A subclass
 * supplies createBinding for each view type and bindItem for the content. onCreateViewHolder wraps
 * each binding in a ListViewHolder, and onBindViewHolder installs the default click and long-click
 * listeners before it calls bindItem. Changes between lists are diffed with the DiffItemCallback
 * passed to the ListAdapter constructor.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.frame.adapter.SelectClickListener
import common.CoroutineUtils

/**
 * The unchecked cast works because the callback only calls equals, which accepts any T.
 */
abstract class MultiTypeListAdapter<T>(context: Context) :
    ListAdapter<T, RecyclerView.ViewHolder>(
        DiffItemCallback() as DiffUtil.ItemCallback<T>
    ) {
    /**
     * Built through CoroutineUtils.synchronizedLazy from createContext. Each adapter instance
     * holds its own.
     */
    val lazyScope = CoroutineUtils.synchronizedLazy { CoroutineUtils.createContext() }
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var itemAction: ((T, ViewBinding, Int) -> Unit)? = null
    abstract fun bindItem(holder: ListViewHolder, position: Int, item: T)

    abstract fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ListViewHolder(createBinding(parent, viewType))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only creates ListViewHolder, so this cast always holds.
        val viewHolder = holder as ListViewHolder
        // Listeners run before bindItem, so bindItem can replace listeners set here. getItem reads
        // the list ListAdapter currently shows.
        bindClickListeners(getItem(position), viewHolder)
        bindItem(viewHolder, position, getItem(position))
    }

    /**
     * Open so subclasses can replace the default click and long-click handlers for each bound
     * item.
     */
    open fun bindClickListeners(
        item: T,
        holder: ListViewHolder
    ) {
        // Each listener receives the adapter, the item and the holder together with a code: 3 for
        // the click and 1 for the long click. This runs on every bind, so a recycled row gets
        // listeners for its new item.
        holder.itemView.setOnClickListener(SelectClickListener(this, item, holder, 3))
        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(
                this,
                item,
                holder,
                1
            )
        )
    }


    /**
     * Keeps the binding that createBinding returned, whose root becomes the row view, so bindItem
     * can reach the row's views.
     */
    class ListViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
