/*
 * Shows file entries as picture or video rows and picks the binding by view type:
 * R.layout.item_file_detail_pic inflates a picture row, and any other value a video row. Binding
 * sets the click and long-click listeners, then treats this adapter as a FileDetailAdapter and
 * every item as a FileBean. Pictures load through Glide with a placeholder. Videos get a play
 * button with a density-scaled bottom margin and a click dispatcher, plus prepared and completion
 * listeners and the file path.
 */
package app.base

import android.util.Log
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.frame.adapter.FileDetailAdapter
import app.frame.adapter.ItemClickListener
import app.frame.adapter.VideoCompletionListener
import app.frame.adapter.VideoPreparedListener
import app.frame.task.ClickDispatcher2
import app.util.AppContextHolder
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.databinding.ItemFileDetailPicBinding
import com.minerex.frame.databinding.ItemFileDetailVideoBinding
import com.bumptech.glide.Glide
import common.CoroutineUtils
import common.Logger

abstract class FileBindingAdapter<T>(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // The lazy instance is created but never read
        CoroutineUtils.synchronizedLazy { CoroutineUtils.createContext() }
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val items = ArrayList<T>()
    var bindAction: ((T, ViewBinding, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than the picture layout id yields a video row.
        val binding: ViewBinding = if (viewType == R.layout.item_file_detail_pic) {
            ItemFileDetailPicBinding.inflate(inflater, parent, false)
        } else {
            ItemFileDetailVideoBinding.inflate(inflater, parent, false)
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as BindingViewHolder
        val item = items[position]
        // Listeners are rebuilt on each bind so they carry the current item and holder.
        viewHolder.itemView.setOnClickListener(ItemClickListener(this, item, viewHolder, 2))
        viewHolder.itemView.setOnLongClickListener(AdapterLongClickListener(this, item, viewHolder, 0))

        // Item binding is done for the file detail subclass
        val adapter = this as FileDetailAdapter
        val bean = items[position] as FileBean
        Logger.log(Log.DEBUG, "bindData:$position ==item:$bean", "UploadHistoryAdapter")
        val binding = viewHolder.binding
        if (binding is ItemFileDetailPicBinding) {
            Glide.with(adapter.context).load(bean.path).placeholder(R.drawable.icon_photo_default)
                .into(binding.pic)
        } else if (binding is ItemFileDetailVideoBinding) {
            adapter.attachedViews.add(binding.play)
            val params = binding.play.layoutParams as ViewGroup.MarginLayoutParams
            // The bottom margin is 130dp in compact mode and 6dp otherwise, converted to pixels,
            // so a density of 2.0 gives 260 or 12 px.
            val margin = if (adapter.compact) 130f else 6f
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                margin,
                AppContextHolder.context.resources.displayMetrics
            ).toInt()
            // Reassigning the params makes the view apply the changed margin.
            binding.play.layoutParams = params
            binding.play.setOnClickListener(ClickDispatcher2(13, viewHolder))
            binding.videoView.setOnPreparedListener(VideoPreparedListener(viewHolder))
            binding.videoView.setOnCompletionListener(VideoCompletionListener())
            // The path is set after the listeners so they are in place when the video prepares.
            binding.videoView.setVideoPath(bean.path)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
