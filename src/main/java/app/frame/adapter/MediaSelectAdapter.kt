/*
 * Binds square media tiles for a picker. Each tile loads a rounded thumbnail and, for videos,
 * fetches the duration off the main thread. Unless multiSelect is set, each tile shows a check
 * icon that toggles the item in selectedMedia, matched by path. checkViewMap remembers the check
 * icon bound at each position, so toggleSelection can update it directly before notifyItemChanged
 * rebinds the row.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseListAdapter
import app.util.AppContextHolder
import common.CoroutineUtils
import display.DisplayUtil
import app.util.FileUtils
import app.util.RoundedBitmapTransformation
import com.minerex.frame.R
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.databinding.ItemSelectFileImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MediaSelectAdapter(
    private val context: Context,
    private val itemSize: Int,
    private val multiSelect: Boolean // 多选
) : BaseListAdapter<MediaBean, ItemSelectFileImageBinding>(context) {

    /**
     * Keyed by adapter position; when a recycled holder is bound at a new position, its view is
     * stored under the new key while the old key still points to the same view.
     */
    val checkViewMap by lazy { HashMap<Int, ImageView>() }

    val selectedMedia = ArrayList<MediaBean>()

    /**
     * 是否全选所有媒体
     *
     * @return
     */
    val isAllSelected: Boolean
        get() = selectedMedia.size == currentList.size

    override fun onBindItem(holder: ViewHolder<ItemSelectFileImageBinding>, position: Int, item: MediaBean) {
        // The size is applied only when itemSize is positive and the params are
        // MarginLayoutParams; otherwise the layout's own size is kept.
        if (itemSize > 0) {
            holder.itemView.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    width = itemSize
                    height = itemSize
                }
            }
        }

        //图片回显
        Glide.with(context)
            .load(item.path)
            .apply(RequestOptions.bitmapTransform(
                RoundedBitmapTransformation(DisplayUtil.applyDimension(AppContextHolder.context,
                    TypedValue.COMPLEX_UNIT_DIP, 4f).toInt()))
            )
            .error(R.drawable.icon_photo_default)
            .into(holder.binding.image)

        // The tag records which path the holder currently shows, so the asynchronous duration
        // callback can tell whether the holder was rebound in the meantime.
        holder.binding.durationLayout.tag = item.path
        //判断是否是视频
        if (item.mimeType?.startsWith("video") == true) {
            // The label stays hidden until the fetched duration arrives.
            holder.binding.durationLayout.visibility = View.GONE
            CoroutineUtils.launchIn(lazyScope) {
                val duration = FileUtils.getVideoDuration(item.path)
                CoroutineUtils.launchOnMain(lazyScope) {
                    // The bean keeps the fetched duration even if the view has moved on; the label
                    // is shown only while the tag still equals this item's path.
                    item.duration = duration
                    if (item.path == holder.binding.durationLayout.tag) {
                        holder.binding.durationLayout.visibility = View.VISIBLE
                        holder.binding.duration.text = CoroutineUtils.formatDuration(duration)
                    }
                }
            }
        } else {
            holder.binding.durationLayout.visibility = View.GONE
        }

        // When multiSelect is true, no check icon is shown or wired, so tiles cannot be toggled
        // through this adapter.
        if (multiSelect) {
            holder.binding.check.visibility = View.GONE
        } else {
            checkViewMap[position] = holder.binding.check
            holder.binding.check.visibility = View.VISIBLE
            holder.binding.check.setImageResource(
                if (indexOfSelected(item) >= 0) {
                    R.drawable.icon_check_box_select_selector
                } else {
                    R.drawable.icon_check_box_selector
                }
            )
            holder.binding.check.setOnClickListener {
                toggleSelection(item, position)
                // toggleSelection first updates the icon directly, then notifyItemChanged rebinds
                // the row so it reflects selectedMedia.
                notifyItemChanged(position)
            }
        }
    }

    private fun toggleSelection(item: MediaBean, position: Int) {
        // If no icon was recorded for this position, nothing changes, and the selection stays as
        // it was.
        val checkView = checkViewMap[position] ?: return
        val index = indexOfSelected(item)
        if (index >= 0) {
            selectedMedia.removeAt(index)
            checkView.setImageResource(R.drawable.icon_check_box_selector)
        } else {
            selectedMedia.add(item)
            checkView.setImageResource(R.drawable.icon_check_box_select_selector)
        }
    }

    fun indexOfSelected(item: MediaBean): Int {
        // Returns -1 when the item is absent; distinct beans that share a path count as the same
        // selection.
        return selectedMedia.indexOfFirst { it.path == item.path }
    }

}
