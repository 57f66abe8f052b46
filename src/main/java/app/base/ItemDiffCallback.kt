/*
 * Both checks use equals, so equal items always count as unchanged, and an edited item shows as
 * removal plus insertion.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil

/**
 * 数据差分对比回调
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.equals(newItem)
    }
}
