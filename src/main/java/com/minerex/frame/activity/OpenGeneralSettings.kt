/*
 * Function object that opens GeneralSettingsActivity through the given activity's navigateTo.
 */
package com.minerex.frame.activity

import com.minerex.frame.activity.more.GeneralSettingsActivity

class OpenGeneralSettings(
    private val activity: FramesDetailsActivity
) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(GeneralSettingsActivity::class.java)
    }
}
