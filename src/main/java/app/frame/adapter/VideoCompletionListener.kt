/*
 * Completion callback for a MediaPlayer; it seeks to 0 and neither restarts nor releases the
 * player.
 */
package app.frame.adapter

import android.media.MediaPlayer

/**
 * Rewinds a finished video, so the play button starts it again from the beginning.
 */
class VideoCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.seekTo(0)
    }
}
