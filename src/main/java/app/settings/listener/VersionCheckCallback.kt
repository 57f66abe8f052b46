/*
 * Receives the reply to the latest-version request started by UpdateDialogClickListener and
 * updates the activity's current update dialog. When isVersionNewer reports the server version
 * newer than the installed one, the dialog switches to an update offer. Its action button
 * dismisses the dialog and opens the store through WifiAboutClickListener, and its cancel button
 * dismisses it through AnalyticsClickListener. A request error, or a version that is not newer,
 * hands off to GeneralSettingsActivity.showUpdateDialog instead.
 */
package app.settings.listener

import android.view.View
import observer.BaseObserver
import common.Logger
import common.CoroutineUtils
import app.util.AppInstallChecker
import com.minerex.frame.R
import com.minerex.frame.activity.more.GeneralSettingsActivity
import com.minerex.frame.bean.VersionBean

class VersionCheckCallback(private val activity: GeneralSettingsActivity) : BaseObserver<VersionBean?>() {
    override fun onError(e: Throwable) {
        Logger.d(activity.tag, "doError:" + e.message)
        GeneralSettingsActivity.showUpdateDialog(activity)
    }

    override fun onNext(t: VersionBean?) {
        val last = t as VersionBean?
        Logger.d(activity.tag, "doNext:$last")
        val oldVersion = AppInstallChecker.getVersionName()
        // A null reply gives a null newVersion, which is passed to isVersionNewer unchanged.
        val newVersion = last?.version
        Logger.d(
            activity.tag,
            "newVersion:$newVersion ,,local oldVersion:$oldVersion"
        )
        if (CoroutineUtils.isVersionNewer(
                oldVersion, newVersion
            )
        ) {
            Logger.log(5, "The version update", activity.tag)
            // Only fields of the existing dialog are changed here; no new dialog is created, so
            // this relies on the dialog stored by UpdateDialogClickListener.
            activity.updateDialog?.run dialog@{
                titleView.text = activity.resources.getString(R.string.update_available)
                messageView.text = activity.resources.getString(R.string.update_available_text)
                progressView.visibility = View.VISIBLE
                actionText.text = activity.resources.getString(R.string.update_now)
                setActionsVisible(true, true)
                // Type 2 reaches WifiAboutClickListener's else branch, which dismisses this dialog
                // and then opens the store page.
                actionButton.setOnClickListener(
                    WifiAboutClickListener(
                        activity, 2
                    )
                )
                // Type 2 reaches AnalyticsClickListener's else branch, which only dismisses this
                // dialog.
                cancelButton.setOnClickListener(
                    AnalyticsClickListener(
                        activity, 2
                    )
                )
            }
        } else {
            Logger.d(activity.tag, "The version not update")
            GeneralSettingsActivity.showUpdateDialog(activity)
        }
    }
}
