/*
 * A Runnable that renders the invite QR code into the dialog's image view and arms its hiding. It
 * stops at once if the image view is gone. Otherwise it encodes the content, logs, closes the
 * loading view and stops if the content is empty. It then draws a 400 by 400 bitmap, shows it with
 * the validity text and restarts the dialog's hide timer.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.security.RsaParamCodec
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.minerex.frame.R
import common.Logger
import dialog.AddMemberDialog

/**
 * 画出邀请成员的二维码：内容为加密的 "<deviceId>/<服务器时间>"，180 分钟后隐藏
 */
class QrcodeRefresher(private val deviceId: String?, private val time: Long, private val dialog: AddMemberDialog) : Runnable {
    override fun run() {
        // When the view is gone the loading view is left as it is.
        val imageView = dialog.qrcodeImage ?: return
        val content = RsaParamCodec.encodeDeviceId(deviceId, time)
        Logger.log("AddMemberDialog", "refresh qrcode deviceId:$deviceId time:$time")
        dialog.loadingView?.dismiss()
        // An empty string from the encoder means there is nothing to draw; the loading view is
        // already closed.
        if (content.isEmpty()) return
        val size = SIZE
        // MARGIN 1 keeps a quiet border of one module around the code.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Pixels are stored row by row, so x 3, y 2 lands at index 2 * 400 + 3 = 803.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        imageView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
        imageView.visibility = View.VISIBLE
        dialog.qrcodeValidTime?.text = dialog.context.getString(R.string.qrcode_valid_time)
        // 二维码 3 小时后失效，到时隐藏
        imageView.removeCallbacks(dialog.hideQrRunnable)
        // 180 * 60 * 1000 = 10,800,000 ms.
        imageView.postDelayed(dialog.hideQrRunnable, 180 * 60 * 1000L)
    }

    companion object {
        private const val SIZE = 400
    }
}
