/*
 * Shows the frames-offline tip on the frames screen for the given duration, with an action that
 * opens upload history for key, and keeps it in offlinePopup.
 */
package app.frame.task

import com.minerex.frame.R
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.UploadHistoryLauncher
import util.showIconPopup

class FramesOfflineTipRunnable(private val activity: FramesActivity, private val duration: Int, private val key: String) : Runnable {
    override fun run() {
        activity.offlinePopup = activity.showIconPopup(
            activity.binding.root, activity.getText(R.string.there_are_frame_offline_tip), duration, -1L, R.drawable.icon_next_red_selector,
            UploadHistoryLauncher(key, activity)
        )
    }
}
