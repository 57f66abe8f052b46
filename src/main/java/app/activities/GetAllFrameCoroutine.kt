/*
 * Loads every frame from the database and applies it to FramesFragment on the main thread. Each
 * frame's file list is first narrowed to files whose isShow is true. The result is then compared
 * with the adapter's items and applied only when something visible differs. A non-empty list shows
 * the content and upload views and hides the hint; an empty list does the reverse.
 */
package app.activities

import android.view.View
import common.CoroutineUtils
import common.Logger
import app.database.DatabaseManager
import app.frame.adapter.FramesAdapter
import com.minerex.frame.bean.FramesBean
import kotlinx.coroutines.CoroutineScope

/**
 * 获取所有的画框
 */
class GetAllFrameCoroutine(private val fragment: FramesFragment) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Runs in the caller's coroutine before switching to main, so the UI work waits for the
        // query.
        val list = DatabaseManager.getDao().findAllFrames()
        CoroutineUtils.launchOnMain(coroutineScope) {
            Logger.log(fragment.TAG, "getAllFrame:${list.size}")
            list.forEach {
                // A null fileList stays null; otherwise it is replaced by the filtered list.
                it.fileList = it.fileList?.filter { file ->
                    file.isShow == true
                }
            }

            val needRefreshUi = needsRefreshUi(list)
            Logger.log(fragment.TAG, "getAllFrame needRefreshUi:$needRefreshUi")
            if (!needRefreshUi) {
                // An unchanged list returns here, leaving the visibility and the adapter as they
                // are.
                return@launchOnMain
            }

            if (list.isNotEmpty()) {
                fragment.binding.connectedHintLayout.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
                fragment.binding.upload.visibility = View.VISIBLE
            } else {
                fragment.binding.connectedHintLayout.visibility = View.VISIBLE
                fragment.binding.contentLayout.visibility = View.GONE
                fragment.binding.upload.visibility = View.GONE
            }

            // 更新画框列表
            fragment.adapter?.setItems(list)
        }
    }

    /**
     * 是否需要刷新页面
     */
    private fun needsRefreshUi(list: List<FramesBean>): Boolean {
        // An empty result always counts as changed so the empty state is shown. For example, 3
        // loaded frames against 2 shown return true.
        if (list.isEmpty() || fragment.adapter?.items.isNullOrEmpty() || list.size != fragment.adapter?.items?.size) {
            return true
        }

        // Compared position by position, so the same frames in a new order count as a change.
        list.forEachIndexed { index, item ->
            // 条件1：改名需要刷新
            if (item.deviceName != fragment.adapter?.items?.getOrNull(index)?.deviceName) {
                return true
            }

            // 条件2：画框类型更改需要刷新
            if (item.deviceType != fragment.adapter?.items?.getOrNull(index)?.deviceType) {
                return true
            }

            // 条件3：图片信息有变，需要刷新
            val previewPath = fragment.adapter?.let { FramesAdapter.findPreviewPath(item) }
            val shownPreviewPath = fragment.adapter?.let { FramesAdapter.findPreviewPath(it.items?.getOrNull(index)) }
            if (previewPath != shownPreviewPath) {
                return true
            }

        }

        // Every position matched in name, type and preview path, so the current display is kept.
        return false
    }
}
