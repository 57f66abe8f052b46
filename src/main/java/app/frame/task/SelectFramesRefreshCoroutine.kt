/*
 * Applies a new frame list to the selection screen. It drops hidden files from each frame,
 * optionally removes the excluded device and compares the result with what the adapter shows. Only
 * when they differ does it update the empty state, trim the selection to frames still present and
 * set the adapter's items.
 */
package app.frame.task

import app.frame.adapter.FramesAdapter
import common.Logger
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.bean.FramesBean

internal class SelectFramesRefreshCoroutine(
    private val activity: SelectFramesActivity,
    private val frames: List<FramesBean>,
) {

    fun run() {
        Logger.log(activity.tag, "getAllFrame:${frames.size}")
        frames.forEach { bean ->
            val files = bean.fileList
            // This changes the beans in place, keeping only files whose isShow is true; a null
            // file list stays null.
            bean.fileList = files?.filterTo(ArrayList()) { it.isShow }
        }

        val displayFrames = if (activity.uploadOtherFrames) {
            frames.filterTo(ArrayList()) {
                it.deviceId != activity.excludeDeviceId
            }
        } else {
            frames
        }

        // The UI is only left alone when the shown list matches the new one item by item
        val current = activity.frameAdapter?.items
        var needRefreshUi = true

        // A size change, or an empty old or new list, leaves needRefreshUi true without any
        // comparison.
        if (displayFrames.isNotEmpty() && !current.isNullOrEmpty() && current.size == displayFrames.size) {
            var differ = false
            displayFrames.forEachIndexed { i, bean ->
                val old = current.getOrNull(i)
                val nameDiff = bean.deviceName != old?.deviceName
                val typeDiff = bean.deviceType != old?.deviceType
                val newPreview = activity.frameAdapter?.let { FramesAdapter.findPreviewPath(bean) }
                val oldPreview = FramesAdapter.findPreviewPath(old)
                // Frames match by name, type and preview path at the same index;
                // return@forEachIndexed only skips to the next index, so the loop still visits
                // every frame.
                if (nameDiff || typeDiff || newPreview != oldPreview) {
                    differ = true
                    return@forEachIndexed
                }
            }
            needRefreshUi = differ
        }

        Logger.log(activity.tag, "getAllFrame needRefreshUi:$needRefreshUi")
        if (!needRefreshUi) return

        if (displayFrames.isNotEmpty()) {
            SelectFramesActivity.updateEmptyState(activity, true)
            activity.frameAdapter?.let { adapter ->
                if (adapter.frameList.isNotEmpty()) {
                    val kept = ArrayList<FramesBean>()
                    displayFrames.forEach { bean ->
                        if (adapter.indexOfDevice(bean) >= 0) kept.add(bean)
                    }
                    adapter.frameList.clear()
                    adapter.frameList.addAll(kept)
                }
            }
            activity.frameAdapter?.setItems(displayFrames)
        } else {
            SelectFramesActivity.updateEmptyState(activity, false)
        }
    }
}
