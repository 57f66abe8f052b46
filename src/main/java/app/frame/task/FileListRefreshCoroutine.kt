/*
 * Applies a freshly queried file list to FileDetailsActivity. When the screen was opened from a
 * message, only the file with the activity's fileId is kept. The pager and the selection are
 * rebuilt only when the list differs from what the adapter already shows.
 */
package app.frame.task

import android.util.Log
import common.Logger
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.FileBean

internal class FileListRefreshCoroutine(
    private val activity: FileDetailsActivity,
    private val files: List<FileBean>
) {
    fun refresh() {
        // When opened from a message with no matching file, the list becomes null and the method
        // returns with loading still showing. A non-message list always hides loading.
        val list = if (activity.fromMessage) files.filter { it.fileId == activity.fileId }.also {
            if (it.isNotEmpty()) activity.showLoading(false)
        }.let { if (it.isEmpty()) null else it } else files.apply { activity.showLoading(false) }
        list ?: return
        
        // For example, three files with the same paths in the same order as the adapter items
        // means no refresh. A different size or any path mismatch means a refresh.
        val needRefreshUi = if (activity.files == null || list.size != activity.files?.size) true else list.withIndex().any { (index, file) -> file.path != activity.pagerAdapter?.items?.getOrNull(index)?.path }
        Logger.log(Log.DEBUG, "queryFileList needRefreshUi:$needRefreshUi", activity.tag)
        if (!needRefreshUi) return
        
        // If fileId is not in the list, indexOfFirst gives -1, which is raised to 0 so the first
        // file is selected.
        activity.currentPosition = list.indexOfFirst { it.fileId == activity.fileId }.coerceAtLeast(0)
        activity.files = list
        activity.currentFile = list.getOrNull(activity.currentPosition)
        activity.pagerAdapter?.let {
            it.items.clear()
            it.items.addAll(list)
            it.notifyDataSetChanged()
        }
        Logger.log(Log.DEBUG, "queryFileList filePosition:${activity.currentPosition}", activity.tag)
        activity.binding.viewPager.setCurrentItem(activity.currentPosition, false)
        FileDetailsActivity.bindUserInfo(activity)
    }
}
