/*
 * Handles clicks that open this app's system settings page or close the settings dialogs, with the
 * type fixed at construction choosing the action. Type 0 builds one of two intents. On Android O
 * and later it targets the app details page for this package. On older releases it targets the
 * notification settings page, passing the package name and uid as extras. If starting that intent
 * throws, it retries with the app details page. Type 1 dismisses the about dialog, and any other
 * type dismisses the update dialog.
 */
package app.settings.listener

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.view.View
import com.minerex.frame.activity.more.GeneralSettingsActivity

class PermissionSettingsClickListener(val activity: GeneralSettingsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val localIntent = Intent()
                try {
                    when {
                        VERSION.SDK_INT >= VERSION_CODES.O -> {
                            localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                            localIntent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                            localIntent.data = Uri.fromParts(
                                "package", activity.packageName, null
                            )
                        }
                        else -> {
                            localIntent.action = ACTION_APP_NOTIFICATION_SETTINGS
                            localIntent.putExtra("app_package", activity.packageName)
                            localIntent.putExtra("app_uid", activity.applicationInfo.uid)
                        }
                    }
                    // The return keeps the fallback below from running after a successful start.
                    activity.startActivity(localIntent)
                    return
                } catch (e: Exception) {
                    //抛出异常就直接打开设置页面
                    localIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    localIntent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                    localIntent.data = Uri.fromParts(
                        "package", activity.packageName, null
                    )
                    // The fallback first checks that some activity can handle the intent. If none
                    // can, nothing is started and the click is silently dropped, so it does not
                    // throw a second time.
                    if (localIntent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(localIntent)
                    }
                }
            }

            1 -> activity.aboutDialog?.dismiss()
            else -> activity.updateDialog?.dismiss()
        }
    }

}
