/*
 * Shows one of three icon popups over the frames details screen, chosen by type, and stores each
 * popup on the activity. Type 0 shows a Wi-Fi-only sync tip whose action opens general settings.
 * Type 1 shows a sync-failed popup, but only while syncStatus is "sync_fail". Any other type shows
 * a sync wait popup.
 */
package app.frame.task

import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.activity.OpenGeneralSettings
import util.showIconPopup

class FramesDetailsTipRunnable(private val activity: FramesDetailsActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // 如果已经显示，就不在重新显示
                if (activity.noticePopup == null || activity.noticePopup?.isShowing == false) {
                    activity.noticePopup = activity.showIconPopup(
                        activity.binding.root, activity.getString(R.string.your_wifi_only_sync_tip),
                        iconRight = R.drawable.icon_close_right,
                        action = OpenGeneralSettings(activity)
                    )
                }
            }

            1 -> {
                if (activity.syncStatus == "sync_fail") {
                    if (activity.syncFailPopup == null || activity.syncFailPopup?.isShowing == false) {
                        activity.syncFailPopup = activity.showIconPopup(
                            activity.binding.root, activity.getString(R.string.sync_failed),
                            duration = -1,
                            iconRight = R.drawable.icon_close_red_selector,
                        )
                    }
                }
            }

            else -> {
                activity.syncPopup = activity.showIconPopup(
                    activity.binding.root, activity.getString(R.string.sync_data_wait),
                    duration = -1
                )
            }
        }

    }
}
