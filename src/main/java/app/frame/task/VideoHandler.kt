/*
 * Receives extracted video frame thumbnails as messages and appends their paths to the edit
 * screen's frame strip. It holds the activity weakly and ignores messages for other videos. When
 * the strip is not selectable, it pads the strip with a frame_padding entry at each end.
 */
package app.frame.task

import android.util.Log
import android.os.Handler
import android.os.Message
import common.Logger
import app.video.VideoFrameInfo
import com.minerex.frame.activity.EditVideoActivity
import java.lang.ref.WeakReference

internal class VideoHandler(activity: EditVideoActivity) : Handler() {
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || msg.what != 0) return
        val info = msg.obj as? VideoFrameInfo ?: return
        if (info.videoPath != activity.currentPath) {
            Logger.logWithLevel(Log.WARN, "videoPath:${info.videoPath} ", activity.tag)
            return
        }
        val path = info.path
        if (path.isNullOrEmpty()) return
        val adapter = activity.frameAdapter ?: return
        val selectable = adapter.selectable
        if (!selectable && adapter.itemCount == 0) {
            adapter.addItem("frame_padding")
        }
        adapter.addItem(path)
        // With itemHeight 10, the trailing pad is added when the count reaches 11, that is, the
        // leading pad plus 10 frames.
        if (!selectable && adapter.itemCount == adapter.itemHeight + 1) {
            adapter.addItem("frame_padding")
        }
        // Once the count is itemHeight plus 2, the strip is scrolled by scrollPosition divided by
        // msPerPixel pixels.
        if ((activity.frameAdapter?.itemCount ?: 0) == (activity.frameAdapter?.itemHeight
                ?: 0) + 2
        ) {
            val scrollX =
                (activity.scrollPosition / activity.msPerPixel).toInt()
            Logger.log(
                activity.tag,
                "scrollX:$scrollX ,,scrollPos:${activity.scrollPosition}"
            )
            activity.binding.recyclerViewFrame.scrollBy(scrollX, 0)
        }
    }
}
