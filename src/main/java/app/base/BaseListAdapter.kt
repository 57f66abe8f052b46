/*
 * ListAdapter base that diffs items with ItemDiffCallback and builds each ViewHolder by reflection
 * from the binding type argument. On every bind it sets fresh click and long-click listeners for
 * the current item, then hands the holder to onBindItem.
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
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.ParameterizedType

/**
 * 基本的 RecyclerView ListAdapter
 */
abstract class BaseListAdapter<T, VB : ViewBinding>(
    context: Context,
) : ListAdapter<T, RecyclerView.ViewHolder>(ItemDiffCallback() as DiffUtil.ItemCallback<T>) {

    /**
     * Created only on first read, through NewScopeSupplier.
     */
    val lazyScope: CoroutineScope by lazy(NewScopeSupplier)
    var bindAction: ((T, VB, Int) -> Unit)? = null

    val inflater: LayoutInflater

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    init {
        inflater = LayoutInflater.from(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: VB? = null
        // 利用反射获取每个子类的类型
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 because the binding is the second type argument: FooAdapter :
            // BaseListAdapter<Foo, ItemFooBinding> yields ItemFooBinding; without a parameterized
            // superclass, binding stays null and the !! below throws.
            val vbClass = type.actualTypeArguments[1] as Class<*>
            val inflate = vbClass
                .getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    java.lang.Boolean.TYPE
                )
            // attachToParent is false so that RecyclerView adds the item view itself.
            binding = inflate.invoke(null, inflater, parent, false) as VB
        }
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder<VB>
        val item = getItem(position)
        // Listeners are replaced at each bind, so a recycled view never keeps an earlier item;
        // long-click type 0 selects the BaseListAdapter branch in ItemLongClickListener.
        viewHolder.itemView.setOnClickListener(SelectClickListener(this, item, viewHolder, 2))
        viewHolder.itemView.setOnLongClickListener(ItemLongClickListener(this,item,viewHolder,0))
        onBindItem(viewHolder, position, getItem(position))
    }

    protected abstract fun onBindItem(holder: ViewHolder<VB>, position: Int, item: T)
}
