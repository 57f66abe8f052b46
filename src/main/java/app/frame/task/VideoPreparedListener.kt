/*
 * Sizes the video surface when the player is ready. It stores the video's size and falls back to
 * the surface's measured size when no viewport size is set. It then scales the surface to fit
 * inside the viewport while keeping the video's aspect ratio.
 */
package app.frame.task

import android.media.MediaPlayer
import android.view.ViewGroup
import common.Logger
import com.minerex.frame.activity.EditVideoActivity

internal class VideoPreparedListener(
    private val activity: EditVideoActivity,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        Logger.log(activity.tag, "setOnPreparedListener duration:${mp.duration}")
        activity.videoWidth = mp.videoWidth
        activity.videoHeight = mp.videoHeight
        val videoLayoutParams: ViewGroup.LayoutParams = activity.binding.surfaceView.layoutParams
        if (activity.viewportWidth <= 0) {
            activity.viewportWidth = activity.binding.surfaceView.measuredWidth
        }
        if (activity.viewportHeight <= 0) {
            activity.viewportHeight = activity.binding.surfaceView.measuredHeight
        }
        Logger.log(
            activity.tag,
            "viewWidth:${activity.viewportWidth} ==viewHeight:${activity.viewportHeight}",
        )
        // For example, a 1080x1920 viewport and a 1920x1080 video give ratios 0.5625 and about
        // 1.78, so the width fills 1080 and the height becomes 607.
        val initVideoRatio: Float = activity.viewportWidth * 1.0f / activity.videoWidth
        val surfaceRatio: Float = activity.viewportHeight * 1.0f / activity.videoHeight
        // The smaller ratio is used, so the video never grows past either side of the viewport.
        if (initVideoRatio > surfaceRatio) {
            videoLayoutParams.width = (surfaceRatio * activity.videoWidth).toInt()
            videoLayoutParams.height = activity.viewportHeight
        } else {
            videoLayoutParams.width = activity.viewportWidth
            videoLayoutParams.height = (initVideoRatio * activity.videoHeight).toInt()
        }
        activity.binding.surfaceView.layoutParams = videoLayoutParams
        Logger.log(
            activity.tag,
            "videoWidth:${activity.videoWidth}, videoHeight:${activity.videoHeight}",
        )
    }
}
