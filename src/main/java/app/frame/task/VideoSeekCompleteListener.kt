/*
 * Resumes playback once a seek finishes, unless the activity reports that it is still scrolling.
 */
package app.frame.task

import android.media.MediaPlayer
import common.Logger
import com.minerex.frame.activity.EditVideoActivity

internal class VideoSeekCompleteListener(
    private val activity: EditVideoActivity,
) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer?) {
        Logger.log(activity.tag, "setOnSeekCompleteListener")
        if (!activity.isScrolling) {
            activity.playVideo()
        }
    }
}
