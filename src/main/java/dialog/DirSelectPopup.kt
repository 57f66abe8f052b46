/*
 * Shows a list of directory names in a fixed-size popup and reports which one was picked. The
 * adapter's bindAction routes each row tap to DirItemSelectHandler. That handler reads
 * onItemSelected only when a tap happens, so callers can assign the callback after construction
 * and change it later.
 */
package dialog

import android.util.TypedValue
import display.DisplayUtil
import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.util.AppContextHolder
import com.minerex.frame.activity.SelectFileActivity
import com.minerex.frame.databinding.ItemFileDirBinding
import com.minerex.frame.databinding.PopSeleteFileDirBinding

class DirSelectPopup(activity: SelectFileActivity) : PopupWindow() {
    var adapter: DirAdapter? = null

    init {
        val binding = PopSeleteFileDirBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        // Sizes are given in dp and converted to pixels; for example, 200 dp is 400 px at density
        // 2.0.
        width = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 200f).toInt()
        height = DisplayUtil.applyDimension(AppContextHolder.context, TypedValue.COMPLEX_UNIT_DIP, 496f).toInt()
        // Being both focusable and outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        adapter = DirAdapter(activity)
        binding.dirList.adapter = adapter
        binding.dirList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter?.bindAction = DirItemSelectHandler(this)
    }

    var onItemSelected: ((String, Int) -> Unit)? = null

    inner class DirAdapter(context: Context) : BaseRecyclerAdapter<String, ItemFileDirBinding>(context) {
        override fun bindItem(holder: BaseViewHolder, position: Int, item: String) {
            val view = holder.binding as ItemFileDirBinding
            view.name.text = item
        }
    }
}
