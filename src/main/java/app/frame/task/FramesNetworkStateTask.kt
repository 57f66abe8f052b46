/*
 * A Runnable that matches the no-network popup to the network state it was given. When offline it
 * shows a popup unless one is already showing; when online it dismisses any popup that is showing.
 * The popup is kept in activity.tipPopup between runs.
 */
package app.frame.task

import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity

class FramesNetworkStateTask(
    private val activity: FramesDetailsActivity,
    private val isNetworkAvailable: Boolean
) : Runnable {
    override fun run() {
        if (!isNetworkAvailable) {
            val tipPopup = activity.tipPopup
            // This check stops a second popup from stacking when the offline state is reported
            // more than once.
            if (tipPopup == null || !tipPopup.isShowing) {
                activity.tipPopup = SnackBarUtils.showIconPopupDefaults(
                    activity, activity.binding.root, activity.getString(R.string.network_no_available), duration = -1L
                )
            }
        } else {
            val tipPopup = activity.tipPopup
            if (tipPopup != null && tipPopup.isShowing) {
                tipPopup.dismiss()
            }
        }
    }
}
