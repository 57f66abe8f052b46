/*
 * Sends UploadHistoryActivity to GeneralSettingsActivity through the activity's navigateTo helper
 * each time it is invoked.
 */
package app.frame.task

import com.minerex.frame.activity.UploadHistoryActivity
import com.minerex.frame.activity.more.GeneralSettingsActivity

class OpenGeneralSettingsAction(private val activity: UploadHistoryActivity) : (() -> Unit) {
    override fun invoke() {
        activity.navigateTo(GeneralSettingsActivity::class.java)
    }
}
