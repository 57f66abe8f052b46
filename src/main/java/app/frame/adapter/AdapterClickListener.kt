/*
 * Routes a tap on a row's check view to its adapter's bindAction, casting adapter, holder and item
 * by type: 0 means a FramesAdapter row with an ItemFramsBinding and a FramesBean, and any other
 * value means a MediaSelectAdapter row with an ItemSelectFileImageBinding and a MediaBean.
 */
package app.frame.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.base.BaseRecyclerAdapter
import common.Logger
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.databinding.ItemFramsBinding
import com.minerex.frame.databinding.ItemSelectFileImageBinding

/**
 * position is the index captured at bind time and is not re-read from the holder on click. A type
 * that doesn't match the given adapter throws ClassCastException.
 */
class AdapterClickListener(val adapter: RecyclerView.Adapter<*>, val item: Any, val holder: RecyclerView.ViewHolder, val position: Int, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = adapter as FramesAdapter
                val holder = holder as BaseRecyclerAdapter.BaseViewHolder
                val bean: FramesBean = item as FramesBean
                Logger.debug(
                    "FramesAdapter",
                    "setOnClickListener check"
                )
                adapter.bindAction?.invoke(bean, holder.binding as ItemFramsBinding, position)
            }
            else -> {
                val adapter = adapter as MediaSelectAdapter
                val holder = holder as BaseListAdapter.ViewHolder<ItemSelectFileImageBinding>
                val bean: MediaBean = item as MediaBean
                Logger.debug(
                    "SelectFileAdapter",
                    "setOnClickListener check"
                )
                adapter.bindAction?.invoke(bean, holder.binding, position)
            }

        }
    }


}
