/*
 * Lists file details and picks a video or picture row layout for each item from its file name. It
 * can also switch every tracked item view between two bottom margins. The layout resource id
 * itself serves as the view type.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.base.FileBindingAdapter
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import app.media.MediaSaver
import app.util.AppContextHolder

class FileDetailAdapter(
    val context: Context
) : FileBindingAdapter<FileBean>(context) {

    override fun getItemViewType(position: Int): Int {
        val file = items.getOrNull(position)
        // A position outside items or a null path falls back to the picture layout.
        val isVideo =
            file?.path?.let { MediaSaver.isVideoName(it) } ?: false
        return if (isVideo) R.layout.item_file_detail_video else R.layout.item_file_detail_pic
    }

    /**
     * The set keeps insertion order and ignores duplicates; setCompact changes the margin of every
     * view in it.
     */
    val attachedViews = LinkedHashSet<View>()

    @JvmField
    var compact = true

    // Updates the bottom margin of every tracked item view: 130dp when set, 6dp otherwise
    fun setCompact(compact: Boolean) {
        this.compact = compact
        for (itemView in attachedViews) {
            // Each tracked view must have MarginLayoutParams, or the cast throws. For example,
            // 130dp at a density of 3 gives 390px.
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (compact) 130f else 6f,
                AppContextHolder.context.resources.displayMetrics
            ).toInt()
            itemView.setLayoutParams(layoutParams)
        }
    }
}
