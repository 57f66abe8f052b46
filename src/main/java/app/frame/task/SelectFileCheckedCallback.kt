/*
 * Reacts to an item's checked change: single-select mode returns the result at once, and otherwise
 * next shows only while checked is true.
 */
package app.frame.task

import androidx.core.view.isVisible
import common.Logger
import com.minerex.frame.activity.SelectFileActivity

class SelectFileCheckedCallback(private val activity: SelectFileActivity) : ((Boolean) -> Unit) {

    override fun invoke(checked: Boolean) {
        Logger.debug(activity.tag, "setOnItemClickListener :${checked}")
        if (activity.singleSelect) { // 单选模式，直接选择后返回
            activity.selectResult()
            return
        }
        activity.binding.next.isVisible = checked
    }

}
