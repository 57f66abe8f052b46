package app.frame.task

import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.activity.UploadHistoryActivity

class UploadNetworkStateTask(private val isAvailable: Boolean, private val activity: UploadHistoryActivity): Runnable {

    override fun run() {
        if (!isAvailable) {
            // The popup is kept in filterPopup so that a later available state can dismiss it.
            activity.filterPopup = SnackBarUtils.showIconPopupDefaults(activity, activity.binding.root, activity.getString(R.string.the_network_no_available_hint), duration = -1L)
        } else {
            val filterPopup = activity.filterPopup
            if (filterPopup != null && filterPopup.isShowing) {
                filterPopup.dismiss()
            }
        }
    }

}
