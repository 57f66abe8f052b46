/*
 * Runs one delayed notice, chosen by mode: 0 shows a sync popup with duration -1, 1 shows a
 * connected snackbar, and any other value shows a no-network loading popup.
 */
package app.frame.task

import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import app.util.SnackBarUtils

class FramesDetailsDelayedRunnable(private val activity: FramesDetailsActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Skips if the sync has moved past sync_start or a popup is already showing, so
                // repeated posts never stack popups.
                if (activity.syncStatus != "sync_start" || activity.syncPopup?.isShowing == true) {
                    return
                }
                // The popup is kept in syncPopup, which the check above reads on later runs.
                activity.syncPopup = SnackBarUtils.showIconPopupDefaults(
                    activity,
                    activity.binding.root,
                    activity.getString(R.string.sync_data_frame),
                    duration = -1L
                )
            }

            1 -> {
                // The connected snackbar appears only while the activity is resumed.
                if (!activity.isResumed) {
                    return
                }
                SnackBarUtils.showSnackBar(activity, activity.binding.root, activity.getString(R.string.you_have_connected))
            }

            else -> {
                SnackBarUtils.showIconPopupDefaults(
                    activity,
                    activity.binding.root,
                    activity.getString(R.string.loading_data_not_network),
                )
            }
        }
    }
}
