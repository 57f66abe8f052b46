package app.frame.task

import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.activity.UploadHistoryActivity

class UploadNetworkStateTask(private val isAvailable: Boolean, private val activity: UploadHistoryActivity): Runnable {

    override fun run() {
        if (!isAvailable) {
            // The popup is kept in noNetworkPopup so that a later available state can dismiss it.
            activity.noNetworkPopup = SnackBarUtils.showIconPopupDefaults(activity, activity.binding.root, activity.getString(R.string.the_network_no_available_hint), duration = -1L)
        } else {
            val filterPopup = activity.noNetworkPopup
            if (filterPopup != null && filterPopup.isShowing) {
                filterPopup.dismiss()
            }
        }
    }

}
