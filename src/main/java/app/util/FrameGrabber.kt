package app.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 视频缩略帧
 */
object FrameGrabber {

    /**
     * 取视频第一个关键帧，缩放到长边不超过 200 像素（与 BitmapUtils.scaleBitmap 相同）
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O_MR1)
    fun getScaledFrame(retriever: MediaMetadataRetriever): Bitmap? =
        retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 200, 200)
}
