/*
 * Handles clicks on the general settings screen, with the type fixed at construction choosing the
 * action. Type 0 flips the activity's analytics flag, repaints the switch and its label, and saves
 * the new value. Type 1 opens the privacy policy in WebViewActivity. Any other type dismisses the
 * activity's update dialog. The listener keeps no state of its own; it reads and writes the
 * activity's fields directly.
 */
package app.settings.listener

import android.view.View
import app.util.IntentUtils
import app.util.KvStore
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.activity.WebViewActivity
import com.minerex.frame.activity.more.GeneralSettingsActivity

class AnalyticsClickListener(val activity: GeneralSettingsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Comparing with true makes any value other than true count as off, so that case
                // turns the flag on.
                if (activity.analyticsEnabled == true) {
                    activity.analyticsEnabled = false
                    activity.binding.llAnalyticsSwitch.setBackgroundResource(R.drawable.icon_switch_off_selector)
                    activity.binding.tvAnalyticsText.setText(R.string.analytics_text_off)
                } else {
                    activity.analyticsEnabled = true
                    activity.binding.llAnalyticsSwitch.setBackgroundResource(R.drawable.icon_switch_on_selector)
                    activity.binding.tvAnalyticsText.setText(R.string.analytics_text_on)
                }
                // The value is saved after the switch changes, so the stored value matches what
                // the screen now shows.
                KvStore.getInstance().putBoolean(
                    "analytics_status",
                    activity.analyticsEnabled
                )
            }

            1 -> {
                // WebViewActivity receives the url and title as extras built from this map.
                val map: HashMap<String, Any> = HashMap()

                map["url"] =
                    MyApplication.getContext().getString(R.string.private_policy)
                map["title"] =
                    MyApplication.getContext().getString(R.string.private_policy_title)
                IntentUtils.startActivityWithExtras(
                    activity, WebViewActivity::class.java,
                    map
                )
            }

            else -> activity.updateDialog?.dismiss()
        }

    }

}
