/*
 * Function object that opens UploadHistoryActivity through the activity's navigateTo.
 */
package com.minerex.frame.activity

class OpenUploadHistory(
    private val activity: FramesDetailsActivity
) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(UploadHistoryActivity::class.java)
    }
}
