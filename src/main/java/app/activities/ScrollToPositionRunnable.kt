/*
 * Smoothly scrolls the upload history list to the item after position.
 */
package app.activities

/**
 * 上传历史列表移动到 position 的下一项
 */
class ScrollToPositionRunnable(private val fragment: UploadHistoryFragment, private val position: Int) : Runnable {
    override fun run() {
        fragment.binding.recyclerView.smoothScrollToPosition(position + 1)
    }
}
