/*
 * Binds list rows that each hold a header string and up to five files, with the first tile at full
 * screen width and the others at half width, a Glide thumbnail with rounded corners, and a
 * duration label. Selection state lives in selectedFiles and is matched by bean id. While
 * selectMode is on, bindItem records each check icon in checkViews so clearSelection can reset
 * them without rebinding. Taps are handed to FileCheckClickListener, FileCheckLongClickListener
 * and SelectClickListener, which each receive this adapter, the bean and its check icon.
 * selectMode must be set before rows are bound for their check icons to appear.
 */
package app.frame.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseListAdapter
import app.util.AppContextHolder
import common.CoroutineUtils
import display.DisplayUtil
import app.util.RoundedBitmapTransformation
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.databinding.ItemFrameDetailsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FrameDetailAdapter(
    private val context: Context
) : BaseListAdapter<Pair<String, List<FileBean>>, ItemFrameDetailsBinding>(context) {

    /**
     * When true, bindItem shows and wires each tile's check icon; nothing here rebinds rows, so a
     * change only affects rows bound afterwards.
     */
    var selectMode = false

    /**
     * Read once at construction and used for tile widths, e.g. 1080 px gives the first tile 1080
     * and the others 540.
     */
    private val screenWidth = AppContextHolder.context.resources.displayMetrics.widthPixels
    /**
     * Membership is tested by id through indexOfSelected, so two beans with the same id count as
     * one selection.
     */
    val selectedFiles by lazy { ArrayList<FileBean>() }
    /**
     * Recycled rows rebind the same ImageViews, so the contains check keeps each view listed only
     * once.
     */
    val checkViews by lazy { ArrayList<ImageView>() }

    var clickListener: ((FileBean, ImageView) -> Unit)? = null

    var longClickListener: ((FileBean, ImageView) -> Unit)? = null

    /**
     * Compares counts only, not which beans: groups of 3 and 2 files need 5 selections, and an
     * empty list with nothing selected gives 0 == 0, which is true.
     */
    val isAllSelected
        get() = selectedFiles.size == currentList.sumOf { it.second.size }

    override fun onBindItem(
        holder: ViewHolder<ItemFrameDetailsBinding>,
        position: Int,
        item: Pair<String, List<FileBean>>
    ) {
        val header = item.first
        // An empty header string hides the time label instead of showing a blank line.
        if (header.isEmpty()) {
            holder.binding.time.visibility = View.GONE
        } else {
            holder.binding.time.visibility = View.VISIBLE
            holder.binding.time.text = header
        }

        val files = item.second
        // 第一项
        val bean1 = files.getOrNull(0)
        // getOrNull passes null for missing entries, so a group of 2 files hides slots three to
        // five, and files past the fifth are never shown.
        bindItem(
            0,
            bean1,
            holder.binding.item1,
            holder.binding.check1,
            holder.binding.pic1,
            holder.binding.duration1
        )

        // 第二项
        val bean2 = files.getOrNull(1)
        bindItem(
            1,
            bean2,
            holder.binding.item2,
            holder.binding.check2,
            holder.binding.pic2,
            holder.binding.duration2
        )

        // 第三项
        val bean3 = files.getOrNull(2)
        bindItem(
            2,
            bean3,
            holder.binding.item3,
            holder.binding.check3,
            holder.binding.pic3,
            holder.binding.duration3
        )

        // 第四项
        val bean4 = files.getOrNull(3)
        bindItem(
            3,
            bean4,
            holder.binding.item4,
            holder.binding.check4,
            holder.binding.pic4,
            holder.binding.duration4
        )

        // 第五项
        val bean5 = files.getOrNull(4)
        bindItem(
            4,
            bean5,
            holder.binding.item5,
            holder.binding.check5,
            holder.binding.pic5,
            holder.binding.duration5
        )

        // Only the last row gets the 84dp bottom margin; the other rows are reset to 0 so a
        // recycled holder does not keep the margin from its previous position.
        val margin = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams)
        if (position == currentList.size - 1) {
            margin.bottomMargin = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 84f).toInt()
        } else {
            margin.bottomMargin = 0
        }
    }

    /**
     * 绑定项目
     */
    fun bindItem(
        position: Int,
        bean: FileBean?,
        itemLayout: FrameLayout,
        checkView: ImageView,
        pic: ImageView,
        duration: TextView
    ) {
        // A missing bean hides the tile and skips all later binding, including the click
        // listeners.
        if (bean == null) {
            itemLayout.visibility = View.GONE
            return
        }
        //显示内容
        val params = itemLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Slot 0 spans the full screen width and every other slot gets half of it; params is
        // assigned back to the view so the new width is applied.
        if (position != 0) {
            params.width = (screenWidth / 2.0).toInt()
        } else {
            params.width = screenWidth
        }
        itemLayout.layoutParams = params
        itemLayout.visibility = View.VISIBLE

        // Durations of zero or less hide the label, so still images show no time.
        if (bean.duration > 0) {
            duration.visibility = View.VISIBLE
            duration.text = CoroutineUtils.formatDuration(bean.duration)
        } else {
            duration.visibility = View.GONE
        }

        if (selectMode) {
            checkView.visibility = View.VISIBLE

            if (!checkViews.contains(checkView)) {
                checkViews.add(checkView)
            }
            // The icon is chosen from selectedFiles by id, so rebinding a recycled row restores
            // the correct checked state.
            checkView.setImageResource(
                if (indexOfSelected(bean) >= 0) {
                    R.drawable.icon_check_box_select_selector
                } else {
                    R.drawable.icon_check_box_selector
                }
            )

            checkView.setOnClickListener(SelectClickListener(this, bean, checkView, 0))
        } else {
            checkView.visibility = View.GONE
        }

        //显示图片
        Glide.with(context)
            .load(bean.path)
            .apply(RequestOptions.bitmapTransform(RoundedBitmapTransformation(DisplayUtil.applyDimension(AppContextHolder.context,
                TypedValue.COMPLEX_UNIT_DIP, 8f).toInt())))
            .error(R.drawable.icon_photo_error)
            .into(pic)

        //设置点击事件
        itemLayout.setOnClickListener(FileCheckClickListener(this, bean, checkView))
        // The long press is always consumed.
        itemLayout.setOnLongClickListener(FileCheckLongClickListener(this, bean, checkView))
    }

    /**
     * A null item does nothing. The bean is found by id, so a different instance with the same id
     * is deselected rather than added a second time.
     */
    fun toggleSelection(item: FileBean?, view: ImageView) {
        if (item == null) {
            return
        }
        val index = indexOfSelected(item)
        if (index >= 0) {
            view.setImageResource(R.drawable.icon_check_box_selector)
            selectedFiles.removeAt(index)
        } else {
            view.setImageResource(R.drawable.icon_check_box_select_selector)
            selectedFiles.add(item)
        }
    }

    fun indexOfSelected(item: FileBean): Int {
        return selectedFiles.indexOfFirst { it.id == item.id }
    }

    /**
     * Resets every recorded icon to unchecked, including views that are now bound to other rows;
     * this is consistent because the selection is now empty.
     */
    fun clearSelection() {
        selectedFiles.clear()
        for (view in checkViews) {
            view.setImageResource(R.drawable.icon_check_box_selector)
        }
    }
}
