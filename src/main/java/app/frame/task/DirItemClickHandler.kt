/*
 * Handles a tap on a directory in the file picker by showing the tapped name and refilling the
 * adapter with that folder's files grouped by date.
 */
package app.frame.task

import android.util.Log
import common.Logger
import com.minerex.frame.activity.SelectFileActivity

class DirItemClickHandler(private val activity: SelectFileActivity) : (String, Int) -> Unit {
    override operator fun invoke(dirName: String, position: Int) {
        Logger.log(Log.DEBUG, "setDirItemClickListener:$position", activity.TAG)
        // Tapping the directory already shown does nothing, and an out-of-range position passes
        // null to groupByDate.
        if (activity.binding.selectDir.text != dirName) {
            activity.binding.selectDir.text = dirName
            // 更新数据 - 直接设置 items 数据
            activity.adapter?.setItems(
                SelectFileActivity.groupByDate(
                    activity.folders?.getOrNull(position)?.data
                )
            )
        }
    }
}
