/*
 * Binds device rows that show each FramesBean's name, a type icon and label, and a rounded Glide
 * preview. Rows are laid out in a repeating five-row pattern: one full-width card, then two pairs
 * of half-width cards. When selectable, each row's check view is kept in checkViews and wired to a
 * type 0 AdapterClickListener, which hands the tap to bindAction. frameList is a separate list
 * searched by indexOfDevice, while bound rows come from the base class's items.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import display.DisplayUtil
import app.base.BaseRecyclerAdapter
import app.util.AppContextHolder
import app.util.RoundedBitmapTransformation
import com.minerex.frame.R
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.databinding.ItemFramsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FramesAdapter(val context: Context, @JvmField val selectable: Boolean) : BaseRecyclerAdapter<FramesBean, ItemFramsBinding>(context) {
    /**
     * Read once at construction, so half-width cards keep this width for the adapter's lifetime.
     */
    private val screenWidth = AppContextHolder.context.resources.displayMetrics.widthPixels
    val frameList by lazy { ArrayList<FramesBean>() }
    /**
     * Holds each distinct check view seen during binding. Because holders are recycled, it holds
     * at most one entry per created holder.
     */
    val checkViews by lazy { arrayListOf<ImageView>() }

    companion object {
        /**
         * Returns null when bean is null or has no files. Otherwise it returns the path of the
         * first file marked isShow, which is also null if no file is marked. For example, files
         * [A(isShow=false), B(isShow=true)] give B's path.
         */
        fun findPreviewPath(bean: FramesBean?): String? {
            if (bean?.fileList.isNullOrEmpty()) return null
            return bean?.fileList?.find { it.isShow }?.path
        }
    }

    override fun bindItem(
        holder: BaseViewHolder,
        position: Int,
        item: FramesBean
    ) {
        val binding = holder.binding as ItemFramsBinding
        //select 设置
        if (selectable) {
            binding.check.visibility = View.VISIBLE
            if (!checkViews.contains(binding.check)) checkViews.add(binding.check)
            binding.check.setOnClickListener(AdapterClickListener(this, item, holder, position, 0))
        }
        else {
            binding.check.visibility = View.GONE
        }


        //title
        binding.name.text = item.deviceName
        // Any other deviceType, including null, gets the generic icon and label.
        when (item.deviceType) {
            "Frame" -> {
                binding.typeIcon.setImageResource(R.drawable.icon_device_frame)
                binding.typeName.setText(R.string.device_type_frame)
            }
            "Table" -> {
                binding.typeIcon.setImageResource(R.drawable.icon_device_table)
                binding.typeName.setText(R.string.device_type_table)
            }
            else -> {
                binding.typeIcon.setImageResource(R.drawable.icon_device_other)
                binding.typeName.setText(R.string.device_type_other)
            }
        }
        val previewPath = findPreviewPath(item)
        // Without a preview file, cancel the load of the row's earlier frame, show a centred
        // placeholder and start no image load.
        if (previewPath == null) {
            Glide.with(context).clear(binding.pic)
            binding.pic.scaleType = ImageView.ScaleType.CENTER
            binding.pic.setBackgroundResource(R.drawable.bg_item_frame_default)
            binding.pic.setImageResource(R.drawable.icon_photo_error)
        }
        else {
            binding.pic.scaleType = ImageView.ScaleType.CENTER_CROP
            // Corners are rounded by 8 dp converted to pixels, and a failed load shows the same
            // error icon as the no-preview case.
            Glide.with(context)
                .load(previewPath)
                .apply(RequestOptions.bitmapTransform(
                    RoundedBitmapTransformation(DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 8f).toInt())))
                .error(R.drawable.icon_photo_error)
                .into(binding.pic)
        }
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last row gets an 88 dp bottom margin. The else resets it to 0 because a
        // recycled holder may still carry the margin from an earlier last-row bind.
        if (position == items.size - 1) {
            val bottomMarginPx =
                DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 88f).toInt()
             layoutParams.bottomMargin = bottomMarginPx
        }
        else {
            layoutParams.bottomMargin = 0
        }
        when {
            // Position 0 of each group of five is full width and 240 dp high. Positions 1 and 2
            // form a half-width pair of 240 and 317 dp, with 16 dp outer padding, and 3 and 4
            // repeat the pair with the heights swapped. For example, position 7 gives 7 % 5 = 2,
            // so on a 1080 px screen the row is 540 px wide and 317 dp high, padded 4 dp left and
            // 16 dp right.
            position % 5 == 0 -> {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = AppContextHolder.dpToPx(240f)
                binding.root.setPadding(
                    AppContextHolder.dpToPx(16f),
                    AppContextHolder.dpToPx(8f),
                    AppContextHolder.dpToPx(16f),
                    0)
            }
            position % 5 == 1 -> {
                layoutParams.width = (screenWidth / 2.0).toInt()
                layoutParams.height = AppContextHolder.dpToPx(240f)
                binding.root.setPadding(
                    AppContextHolder.dpToPx(16f),
                    AppContextHolder.dpToPx(8f),
                    AppContextHolder.dpToPx(4f),
                    0)
            }
            position % 5 == 2 -> {
                layoutParams.width = (screenWidth / 2.0).toInt()
                layoutParams.height = AppContextHolder.dpToPx(317f)
                binding.root.setPadding(
                    AppContextHolder.dpToPx(4f),
                    AppContextHolder.dpToPx(8f),
                    AppContextHolder.dpToPx(16f),
                    0)
            }
            position % 5 == 3 -> {
                layoutParams.width = (screenWidth / 2.0).toInt()
                layoutParams.height = AppContextHolder.dpToPx(317f)
                binding.root.setPadding(
                    AppContextHolder.dpToPx(16f),
                    AppContextHolder.dpToPx(8f),
                    AppContextHolder.dpToPx(4f),
                    0)
            }
            position % 5 == 4 -> {
                layoutParams.width = (screenWidth / 2.0).toInt()
                layoutParams.height = AppContextHolder.dpToPx(240f)
                binding.root.setPadding(
                    AppContextHolder.dpToPx(4f),
                    AppContextHolder.dpToPx(8f),
                    AppContextHolder.dpToPx(16f),
                    0)
            }
            else -> {}
        }
        // Assigning the params back is what applies the changed width, height and margin to the
        // view.
        binding.root.layoutParams = layoutParams
    }

    /**
     * Scans frameList, not the bound items, and returns the first index whose deviceId matches, or
     * -1 when none does.
     */
    fun indexOfDevice(bean: FramesBean): Int {
        frameList.forEachIndexed { index, deviceBean ->
            if (deviceBean.deviceId == bean.deviceId) return index
        }
        return -1
    }
}
