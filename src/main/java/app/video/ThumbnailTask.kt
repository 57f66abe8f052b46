/*
 * Each start() runs a new thread that takes evenly spaced frames from one video, saves each as a
 * file in cacheDir and reports it through the handler. The worker field points only at the latest
 * Worker. Its cancelled flag stops that thread between frames. A second start() does not stop an
 * earlier thread unless that one was cancelled first.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Handler
import app.util.BitmapUtils
import java.io.File

/**
 * 视频缩略图：在后台线程按等间隔取 count 帧，缩放后存到 cacheDir，每帧以消息 0 (obj VideoFrameInfo) 发给 handler
 */
class ThumbnailTask(
    private val width: Int,
    private val height: Int,
    private val handler: Handler,
    private val videoPath: String?,
    private val cacheDir: String?,
    private val duration: Long,
    private val count: Int
) {
    var worker: Worker? = null

    fun start() {
        val task = Worker()
        worker = task
        Thread(task, "ThumbnailTask").start()
    }

    inner class Worker : Runnable {
        /**
         * Set when another video is loaded or the screen closes; the frames not yet taken are skipped.
         */
        @Volatile
        var cancelled = false

        override fun run() {
            // With no path, no cache directory or no frames requested, nothing is reported at all.
            if (videoPath.isNullOrEmpty() || cacheDir.isNullOrEmpty() || count <= 0) return
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(videoPath)
                // Each frame is taken from the middle of its slice, e.g. 30 s in 12 frames: 1.25 s, 3.75 s ...
                val step = duration / count
                for (i in 0 until count) {
                    if (cancelled) return
                    val timeUs = (step * i + step / 2) * 1000
                    // Frames the retriever cannot return are skipped, so fewer than count messages
                    // may arrive.
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    val thumbnail = ThumbnailUtils.extractThumbnail(frame, width, height)
                    // Names come from the path's hash and the index, so running again for the same
                    // video overwrites the same files.
                    val file = File(cacheDir, "${videoPath.hashCode()}_$i.jpg")
                    BitmapUtils.saveBitmap(thumbnail, file)
                    // This second check keeps a frame from being reported after a cancel that came
                    // while it was being saved.
                    if (cancelled) return
                    handler.obtainMessage(0, VideoFrameInfo(videoPath, file.absolutePath)).sendToTarget()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Failures in release are caught here as well, so none escapes from the thread.
                try {
                    retriever.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
