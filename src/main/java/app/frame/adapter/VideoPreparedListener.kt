/*
 * Starts looping playback of an item's video once its MediaPlayer is prepared, and switches the
 * play button to the pause icon. The holder's binding must be a video item binding, or the cast
 * throws.
 */
package app.frame.adapter

import android.media.MediaPlayer
import app.base.FileBindingAdapter
import com.minerex.frame.R
import com.minerex.frame.databinding.ItemFileDetailVideoBinding
import common.Logger

class VideoPreparedListener(val holder: FileBindingAdapter.BindingViewHolder) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        Logger.log(
            3,
            "setOnPreparedListener",
            "UploadHistoryAdapter"
        )
        // Looping is set on the prepared player before start, so the clip restarts by itself when
        // it ends.
        mp.isLooping = true
        val bindingT = holder.binding as ItemFileDetailVideoBinding
        bindingT.videoView.start()
        bindingT.play.setImageResource(R.drawable.icon_video_pause_selector)
    }
}
