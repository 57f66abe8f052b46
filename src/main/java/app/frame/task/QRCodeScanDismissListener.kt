/*
 * Closes the scan screen whenever the attached dialog is dismissed, by any means.
 */
package app.frame.task

import android.content.DialogInterface
import com.minerex.frame.activity.QRCodeScanActivity

class QRCodeScanDismissListener(private val activity: QRCodeScanActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
