/*
 * Shows picked files behind a leading add tile: position 0 inflates the add-file layout and every
 * later position inflates an image preview. bindItem checks the binding type and sizes the tile
 * square when itemSize is positive. For previews it also loads a rounded thumbnail, marks videos
 * with their duration and wires the close button. The close button hands the item and this adapter
 * to ActionClickListener, which submits a list without the item and calls selectionCallback.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.base.MultiTypeListAdapter
import app.base.MultiTypeListAdapter.ListViewHolder
import androidx.viewbinding.ViewBinding
import com.minerex.frame.R
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.databinding.ItemAddFileBinding
import com.minerex.frame.databinding.ItemAddFileImageBinding
import com.bumptech.glide.Glide
import common.CoroutineUtils
import com.bumptech.glide.request.RequestOptions
import app.media.MediaSaver
import display.DisplayUtil
import app.util.AppContextHolder
import app.util.RoundedBitmapTransformation

class AddFileAdapter(
    val context: Context,
    val itemSize: Int
) : MultiTypeListAdapter<FileInfoBean>(context) {

    /**
     * The screen sets this. ActionClickListener calls it after a removal with whether more than
     * one entry remains and with the list from before the removal.
     */
    var selectionCallback: ((Boolean, List<FileInfoBean>) -> Unit)? = null

    override fun bindItem(
        holder: ListViewHolder,
        position: Int,
        item: FileInfoBean
    ) {
        val binding = holder.binding
        val dimension = itemSize
        val itemView = holder.itemView
        if (binding is ItemAddFileImageBinding) {
            // A non-positive itemSize keeps the size from the layout. If the item's params are not
            // MarginLayoutParams, the safe cast gives null and the resize is skipped.
            if (dimension > 0) {
                val marginLayoutParams =
                    itemView.layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.width = dimension
                marginLayoutParams?.height = dimension
            }
            // Corners are rounded by 4dp converted to pixels, for example 8px at a density of 2.
            Glide.with(context)
                .load(item.path)
                .apply(RequestOptions.bitmapTransform(RoundedBitmapTransformation(DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 4F).toInt())))
                .error(R.drawable.icon_photo_error)
                .into(binding.image)
            val path = item.path
            // Video detection depends only on the file name; a null path counts as a picture.
            val isVideo = path?.let { MediaSaver.isVideoName(it) } ?: false
            if (isVideo) {
                binding.videoLayout.visibility = View.VISIBLE
                binding.duration.text = CoroutineUtils.formatDuration(item.duration)
            } else {
                binding.videoLayout.visibility = View.GONE
            }
            binding.close.setOnClickListener(
                ActionClickListener(0, item, this)
            )
            // Returning here keeps preview rows out of the add-tile branch below.
            return
        }
        // The add tile only gets its size here; no image or click listener is set on it in this
        // method.
        if (binding is ItemAddFileBinding && dimension > 0) {
            val marginLayoutParams =
                itemView.layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.width = dimension
            marginLayoutParams?.height = dimension
        }
    }

    // The first position is the "add file" tile, the rest are file previews
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if (viewType == 0) {
            ItemAddFileBinding.inflate(inflater, parent, false)
        } else {
            ItemAddFileImageBinding.inflate(inflater, parent, false)
        }
    }
}
