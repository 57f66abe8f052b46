/*
 * Holds items for a RecyclerView and builds each row's ViewBinding by reflection, so subclasses
 * just name the binding type and implement bindItem. onCreateViewHolder calls the static
 * inflate(LayoutInflater, ViewGroup, Boolean) of the superclass's second type argument, and
 * onBindViewHolder sets the listeners before calling bindItem.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.frame.adapter.ItemClickListener
import java.lang.reflect.ParameterizedType
import common.CoroutineUtils

open abstract class BaseRecyclerAdapter<T, VB : ViewBinding>(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // The lazy instance is created but never read
        CoroutineUtils.synchronizedLazy { CoroutineUtils.createContext() }
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val items = ArrayList<T>()
    var bindAction: ((T, VB, pos: Int) -> Unit)? = null
    /**
     * Runs after the click listeners are set, and the holder's binding must be cast to VB here.
     */
    abstract fun bindItem(holder: BaseViewHolder, position: Int, item: T)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        //利用反射获取泛型的真实类型，根据泛型ViewBinding中的inflate方法生成对应的binding
        val binding = (javaClass.genericSuperclass as? ParameterizedType)?.let {
            (it.actualTypeArguments[1] as Class<*>).getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).invoke(null, inflater, parent, false) as VB
        }
        // Requires the concrete class to extend this one directly with concrete type arguments, or
        // else binding is null and this throws.
        return BaseViewHolder(binding!!)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as BaseViewHolder
        // Set on every bind so a recycled row's listeners refer to its current item.
        bindClickListeners(items[position], viewHolder)
        bindItem(viewHolder, position, items[position])
    }

    open fun bindClickListeners(
        item: T,
        holder: BaseViewHolder
    ) {
        holder.itemView.setOnClickListener(ItemClickListener(this, item, holder, 3))
        holder.itemView.setOnLongClickListener(AdapterLongClickListener(this, item, holder, 1))
    }

    override fun getItemCount(): Int = items.size

    fun addItem(item: T) {
        items.add(item)
        // The new item sits at the last index, so a size of 3 after adding means position 2.
        notifyItemInserted(items.size - 1)
    }

    open fun setItems(items: List<T>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }


    class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
