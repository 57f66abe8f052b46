/*
 * Uses equals for both checks, so an edited item diffs as a removal plus insertion rather than a
 * change.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil

class DiffItemCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        //判断是否是同一个Item
        return oldItem == newItem
    }
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        //判断是否是同一个内容
        return oldItem == newItem
    }
}
