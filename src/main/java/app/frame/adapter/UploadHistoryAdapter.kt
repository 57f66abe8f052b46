/*
 * Shows upload history as one flat list of title rows, record rows and frame rows, where frame
 * rows appear only beneath the one record whose id is in expandedRecordId. submitRecords builds
 * that list from records, and bindItem fills each row by its view type. The click listeners made
 * in bindItem receive this adapter and change its expand state. statusViews maps file ids to the
 * status TextViews of bound frame rows and is emptied on every submitRecords.
 */
package app.frame.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.MultiTypeListAdapter
import app.base.MultiTypeListAdapter.ListViewHolder
import com.minerex.frame.R
import com.minerex.frame.bean.UploadHistoryBean
import com.minerex.frame.databinding.ItemUploadHistoryBinding
import com.minerex.frame.databinding.ItemUploadHistoryFrameBinding
import com.minerex.frame.databinding.ItemUploadHistoryTitleBinding
import com.bumptech.glide.Glide

class UploadHistoryAdapter(val context: Context, private val showFileCancel: Boolean) :
    MultiTypeListAdapter<UploadHistoryBean>(context) {
    /**
     * Called by UploadItemClickListener with the tapped record's bind-time position, after that
     * record is expanded.
     */
    var onExpandChanged: ((position: Int) -> Unit)? = null
    /**
     * The unflattened record list last passed to submitRecords; the click listener resubmits it to
     * collapse or rebuild the list.
     */
    var records: List<UploadHistoryBean>? = null
    /**
     * Filled only for frame rows with a non-null file id, and only when showFileCancel is set; a
     * later bind for the same id replaces the stored view.
     */
    val statusViews: HashMap<String, TextView> = HashMap()
    /**
     * An empty string means no record is expanded.
     */
    var expandedRecordId: String = ""
    /**
     * The arrow of the expanded record row, kept so the click listener can turn it back to 0 when
     * another record is tapped.
     */
    var expandedIcon: ImageView? = null
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // A non-empty title gives a title row (0). Otherwise a null or empty frameList gives a
        // frame row (2), so any bean without frames binds as a frame row, and every other bean
        // gives a record row (1).
        return if (item.title.isNotEmpty()) 0 else if (item.frameList.isNullOrEmpty()) 2 else 1
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            0 -> ItemUploadHistoryTitleBinding.inflate(inflater, parent, false)
            1 -> ItemUploadHistoryBinding.inflate(inflater, parent, false)
            else -> ItemUploadHistoryFrameBinding.inflate(inflater, parent, false)
        }
    }

    override fun bindItem(
        holder: ListViewHolder,
        position: Int,
        item: UploadHistoryBean
    ) {
        val binding = holder.binding
        if (binding is ItemUploadHistoryTitleBinding) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = item.title
        } else if (binding is ItemUploadHistoryBinding) {
            binding.fileCancel.visibility = if (showFileCancel) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A record row's arrow is flipped only while it is the expanded record.
            binding.downWard.rotationX = if (expandedRecordId == item.recordId) 180f else 0f
            Glide.with(context).load(item.filePath)
                .error(R.drawable.icon_photo_default)
                .into(binding.fileIcon)
            if (item.fileTitle.isEmpty()) {
                binding.fileTitle.visibility = View.GONE
            } else {
                binding.fileTitle.visibility = View.VISIBLE
                binding.fileTitle.text = item.fileTitle
            }
            val fileStatus = item.fileStatus
            // A first value of 1 shows the text as is; any other value, or a null pair, parses it
            // as HTML, with null giving empty text.
            if (fileStatus?.first == 1) {
                binding.fileStatus.text = fileStatus.second
            } else {
                binding.fileStatus.text = Html.fromHtml(fileStatus?.second ?: "")
            }
            // A first value of 2 picks the offline background selector.
            holder.itemView.setBackgroundResource(
                if (fileStatus?.first == 2) {
                    R.drawable.bg_item_upload_history_offline_selector
                } else {
                    R.drawable.bg_item_upload_history_selector
                }
            )
            // The position captured here is what onExpandChanged later receives, even if rows move
            // before the tap.
            holder.itemView.setOnClickListener(UploadItemClickListener(this, item, holder, position))
            binding.fileCancel.setOnClickListener(ItemClickListener(this, item, holder))
        } else if (binding is ItemUploadHistoryFrameBinding) {
            val fileStatus = item.fileStatus
            holder.itemView.setBackgroundResource(
                if (fileStatus?.first == 2) {
                    R.drawable.bg_item_upload_history_offline_selector
                } else {
                    R.drawable.bg_item_upload_history_selector
                }
            )
            holder.itemView.setOnClickListener(ActionClickListener(1, item, this))
            // The divider closes a record's group: it shows when the next row has a different
            // recordId or there is no next row. For example, with frames a1 and a2 of record A
            // followed by record B, a1 hides it and a2 shows it.
            val next = currentList.getOrNull(position + 1)
            binding.divider.visibility =
                if (next?.recordId != item.recordId) View.VISIBLE else View.GONE
            binding.frameName.text = item.frameName
            if (showFileCancel) {
                val fileId = item.fileBean?.id
                if (fileId != null) {
                    statusViews[fileId] = binding.frameStatus
                }
            }
            // status code of the frame's upload decides icon, color and text
            binding.frameStatus.text = when(item.status) {
                // Status 1 shows the progress as a percent, e.g. a progress of 42 gives "42%".
                1 -> {
                    binding.frameIcon.visibility = View.INVISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.blue_enable_color)
                    )
                    item.progress.toString() + "%"
                }
                2 -> {
                    binding.frameIcon.visibility = View.INVISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.blue_enable_color)
                    )
                    context.getString(R.string.prepare)
                }
                // Statuses 4 and 5 are the only ones that show the icon; the other branches hide
                // it with INVISIBLE, which keeps its space in the layout.
                4 -> {
                    binding.frameIcon.setImageResource(R.drawable.icon_wifi_off_24px)
                    binding.frameIcon.visibility = View.VISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.color_warning)
                    )
                    context.getString(R.string.retrying)
                }
                5 -> {
                    binding.frameIcon.setImageResource(R.drawable.icon_link_off_24px)
                    binding.frameIcon.visibility = View.VISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.text_content_color)
                    )
                    context.getString(R.string.failed)
                }
                6 -> {
                    binding.frameIcon.visibility = View.INVISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.text_content_color)
                    )
                    context.getString(R.string.finished)
                }
                7 -> {
                    binding.frameIcon.visibility = View.INVISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.text_content_color)
                    )
                    context.getString(R.string.failed)
                }
                else -> {
                    binding.frameIcon.visibility = View.INVISIBLE
                    binding.frameStatus.setTextColor(
                        context.getColor(R.color.blue_enable_color)
                    )
                    context.getString(R.string.waiting)
                }
            }
        }
    }

    /**
     * Flattens records into the shown list: each record, then its frames, but only for the
     * expanded record. For example, records A (frames a1, a2) and B with A expanded give [A, a1,
     * a2, B]. Each frame gets its record's fileStatus copied, so frame rows pick the same
     * background as their record. A null list submits an empty one.
     */
    fun submitRecords(newRecords: List<UploadHistoryBean>?,) {
        records = newRecords
        val newList = mutableListOf<UploadHistoryBean>()
        // Cleared before the new list binds, so only views bound after this call are in the map.
        statusViews.clear()
        records?.forEach { record ->
            newList.add(record)
            if (expandedRecordId == record.recordId) {
                /**
                 * An expanded record with a null frameList adds only itself; return@forEach moves
                 * on to the next record.
                 */
                val frameList = record.frameList ?: return@forEach
                for (frame in frameList) {
                    frame.fileStatus = record.fileStatus
                    newList.add(frame)
                }
            }
        }
        submitList(newList)
    }

    override fun bindClickListeners(
        item: UploadHistoryBean,
        holder: ListViewHolder
    ) {
    }
}
