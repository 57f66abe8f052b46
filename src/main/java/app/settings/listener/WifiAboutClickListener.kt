/*
 * Handles clicks on the settings screen for the Wi-Fi-only download switch, the about dialog and
 * the store update action, with the type fixed at construction choosing the action. Type 0 flips
 * the activity's Wi-Fi-only flag, repaints the switch and label, and stores the value. Type 1
 * builds a new about dialog showing the user id, app version, Android release and device name, and
 * wires its close button to PermissionSettingsClickListener. Any other type dismisses the update
 * dialog and opens the store page for this package.
 */
package app.settings.listener

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.dialog.AboutDialog
import app.util.AppContextHolder
import app.util.AppInstallChecker
import app.util.KvStore
import app.util.MiscUtil
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.activity.more.GeneralSettingsActivity

class WifiAboutClickListener(val activity: GeneralSettingsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Any value other than true counts as off, so in that case the click turns the
                // flag on.
                if (activity.wifiOnlyEnabled == true) {
                    activity.wifiOnlyEnabled = false
                    activity.binding.llNetworkSwitch.setBackgroundResource(R.drawable.icon_switch_off_selector)
                    activity.binding.tvWifiDownload.setText(R.string.wifi_download_off)
                } else {
                    activity.wifiOnlyEnabled = true
                    activity.binding.llNetworkSwitch.setBackgroundResource(R.drawable.icon_switch_on_selector)
                    activity.binding.tvWifiDownload.setText(R.string.wifi_download_on)
                }
                // The value is stored under a fixed key, so code that reads this setting must use
                // the same string.
                KvStore.getInstance().putBoolean(
                    "wifi_only_status",
                    activity.wifiOnlyEnabled
                )
            }
            1 -> {
                // Each click creates a new dialog and stores it on the activity, which is where
                // the close listener finds it to dismiss it.
                activity.aboutDialog = AboutDialog(
                    activity
                )
                activity.aboutDialog!!.nameView.text =
                    MyApplication.getUserId()
                activity.aboutDialog?.run {
                    val packageManager = AppContextHolder.context.packageManager
                    // A failed package lookup is logged and yields null instead of aborting the
                    // dialog.
                    val packageInfo: PackageInfo? = try {
                        packageManager.getPackageInfo(
                            AppContextHolder.context.packageName, 0
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        null
                    }
                    // The version name is followed by the version code in parentheses. If the
                    // lookup failed, the code shows as 0; for example, name 1.2 gives 1.2(0).
                    versionView.text =
                        (AppInstallChecker.getVersionName()
                                + '(' + (packageInfo?.versionCode ?: 0) + ')')
                }
                activity.aboutDialog?.run {
                    // The release string is followed by the numeric SDK level in parentheses.
                    androidView.text =
                        "Android " + Build.VERSION.RELEASE + '(' + Build.VERSION.SDK_INT + ')'
                }
                activity.aboutDialog?.run {
                    deviceView.text = Build.BRAND + " " + Build.MODEL
                }
                // PermissionSettingsClickListener type 1 dismisses activity.aboutDialog.
                activity.aboutDialog?.closeButton?.setOnClickListener(
                    PermissionSettingsClickListener(
                        activity, 1
                    )
                )
                activity.aboutDialog?.setCanceledOnTouchOutside(false)
                activity.aboutDialog?.show()
            }

            else -> {
                activity.updateDialog?.dismiss()
                // The store is opened for this app's own package name once the update dialog has
                // been dismissed.
                MiscUtil.openAppStore(activity.packageName)
            }
        }
    }

}
