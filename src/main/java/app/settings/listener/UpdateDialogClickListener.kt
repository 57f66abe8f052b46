/*
 * Drives the manual update check on the settings screen, with the type given at construction
 * choosing the action. Type 1 records and shows the time of the check and builds a fresh update
 * dialog. When a network is available, it starts the latest-version request, and
 * VersionCheckCallback later fills in that same dialog. Without a network, it shows a notice whose
 * action button dismisses the dialog. Type 0 finishes the activity, and type 2 and any other type
 * dismiss the update dialog.
 */
package app.settings.listener

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.dialog.UpdateDialog
import common.Logger
import api.ApiClient
import app.util.KvStore
import com.minerex.frame.R
import com.minerex.frame.activity.more.GeneralSettingsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateDialogClickListener(val activity: GeneralSettingsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.finish()
            1 -> {
                val currentTime = System.currentTimeMillis()
                // If formatting throws, the trace is printed and a blank time is both stored and
                // shown.
                val formattedTime = try {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                        .format(Date(currentTime))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                KvStore.putString("update_version_time", formattedTime)
                activity.binding.tvUpdateTime.text = " $formattedTime"
                // Each click replaces any earlier dialog. The cancel listeners and the version
                // callback all reach the dialog through this activity field, so it must be set
                // before the request starts.
                activity.updateDialog =
                    UpdateDialog(activity)
                val cm: ConnectivityManager? =
                    activity.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val networkInfo: NetworkInfo? = cm?.activeNetworkInfo
                if (networkInfo != null && networkInfo.isAvailable) {
                    activity.updateDialog?.run dialog@{
                        titleView.text = activity.resources.getString(R.string.in_progress)
                        messageView.text = activity.resources.getString(R.string.check_version)
                        setActionsVisible(true, false)
                        // PermissionSettingsClickListener with type 2 lands in its else branch,
                        // which dismisses this update dialog.
                        cancelButton.setOnClickListener(
                            PermissionSettingsClickListener(
                                activity, 2
                            )
                        )
                    }
                    Logger.d(activity.tag, "getLastVersion")
                    // The response goes to VersionCheckCallback, which edits the dialog built
                    // above; the dialog is shown below without waiting for the reply.
                    Logger.subscribe(
                        ApiClient.service().getLastVersion(), VersionCheckCallback(activity)
                    )
                } else {
                    activity.updateDialog?.run dialog@{
                        titleView.text =
                            activity.resources.getString(R.string.network_unavailable)
                        messageView.text =
                            activity.resources.getString(R.string.network_unavailable_text)
                        setActionsVisible(false, true)
                        // Type 3 matches no case here, so it falls to the else branch and only
                        // dismisses the dialog.
                        actionButton.setOnClickListener(
                            UpdateDialogClickListener(activity, 3)
                        )
                    }
                }
                // Tapping outside does not close the dialog, so it is closed through its buttons.
                activity.updateDialog?.setCanceledOnTouchOutside(false)
                activity.updateDialog?.show()

            }

            2 -> activity.updateDialog?.dismiss()
            else -> activity.updateDialog?.dismiss()
        }
    }
}
