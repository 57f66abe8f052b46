/*
 * A no-argument callback that opens GeneralSettingsActivity through the detail activity's
 * navigateTo.
 */
package app.frame.task

import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.activity.more.GeneralSettingsActivity

class OpenSettingsAction(private val activity: FileDetailsActivity) : () -> Unit {
  override fun invoke() {
    activity.navigateTo(GeneralSettingsActivity::class.java)
  }
}
