/*
 * Handles a delete click on the frame details screen by launching the file deletion, then at once
 * showing a snackbar and leaving edit mode.
 */
package app.frame.task

import android.view.View
import app.util.SnackBarUtils
import app.media.launchIO as launchInActivity
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean

internal class DeleteFilesClickAction(
    private val activity: FramesDetailsActivity,
    private val files: ArrayList<FileBean>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.launchInActivity { DeleteFilesCoroutine(files, activity).run() }
        SnackBarUtils.showSnackBar(
            activity,
            activity.binding.root,
            activity.getString(R.string.deleted_photos_forever),
            0,
            24
        )
        // This runs right after the launch call returns, so edit mode ends whether or not the
        // deletion has finished.
        activity.enterEditMode(false)
    }
}
