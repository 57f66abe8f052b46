/*
 * Stops the progress animation when its dialog closes; the animator repeats forever, so otherwise
 * it would keep running.
 */
package dialog

import android.util.Log
import common.Logger
import android.content.DialogInterface

class ProgressDismissListener(val progressDialog: TipProgressDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        Logger.logAt(Log.DEBUG, "setOnDismissListener", "TipProgressDialog")
        progressDialog.progressAnimator?.cancel()
    }
}
