/*
 * Binds a strip of thumbnails whose items are image sources given as strings. The special item
 * frame_padding maps to a bundled drawable. In selectable mode each thumbnail defaults to 80dp
 * wide and is dimmed unless it is at selectedPosition; otherwise the default width is 48dp and
 * nothing is dimmed.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import app.base.BaseRecyclerAdapter
import app.base.BaseRecyclerAdapter.BaseViewHolder
import com.minerex.frame.R
import com.minerex.frame.databinding.ItemEditVideoCountBinding
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import display.DisplayUtil
import app.util.AppContextHolder

class EditCountAdapter(
    val context: Context,
    val selectable: Boolean
) : BaseRecyclerAdapter<String, ItemEditVideoCountBinding>(context) {

    /**
     * This is read only during binding. After changing it, the caller must notify the affected
     * items for the dimming to move.
     */
    var selectedPosition = 0
    /**
     * Zero or less means the dp default for the current mode is used.
     */
    var itemWidth = 0
    var itemHeight = 0

    fun clearAll() {
        items.clear()
        // A full data-set refresh is used because every position is removed at once.
        notifyDataSetChanged()
    }

    override fun bindItem(
        holder: BaseViewHolder,
        position: Int,
        item: String
    ) {
        val binding = holder.binding
        if (selectable) {
            val view = binding as ItemEditVideoCountBinding
            val layoutParams = view.image.layoutParams
            var width = itemWidth
            if (width <= 0) {
                width = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 80F).toInt()
            }
            layoutParams.width = width
            // Items other than the selected one are dimmed
            view.image.foreground =
                ContextCompat.getDrawable(
                    context,
                    if (selectedPosition == position) R.color.transparent else R.color.white70
                )
        } else {
            val view = binding as ItemEditVideoCountBinding
            val layoutParams = view.image.layoutParams
            var width = itemWidth
            if (width <= 0) {
                width = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 48F).toInt()
            }
            layoutParams.width = width
        }
        try {
            // Only real source strings get the icon_photo_default error drawable; the bundled
            // padding drawable is loaded without one.
            val request = if (item == "frame_padding") {
                Glide.with(context)
                    .load(R.drawable.icon_frame_padding)
            } else {
                Glide.with(context)
                    .load(item)
                    .error(R.drawable.icon_photo_default)
            }
            request.into((binding as ItemEditVideoCountBinding).image)
        } catch (e: Exception) {
            // An exception while building the request is printed, and the thumbnail is left as it
            // was.
            e.printStackTrace()
        }
    }
}
