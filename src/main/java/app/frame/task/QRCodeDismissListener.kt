package app.frame.task

import android.content.DialogInterface
import com.minerex.frame.activity.QRCodeScanActivity

/**
 * Any dismissal re-enables scanning; if cameraController is null, nothing happens.
 */
class QRCodeDismissListener(private val activity: QRCodeScanActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        //手动关闭后允许继续扫描
        activity.cameraController?.canScan = true
    }
}
