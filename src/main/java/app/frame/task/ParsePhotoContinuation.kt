/*
 * Decodes a QR code from an image URI, trying QrDecoder first and QrFallbackDecoder when that
 * yields nothing, then passes the text or null to the callback on the main scope.
 */
package app.frame.task

import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import common.CoroutineUtils
import common.Logger
import app.util.QrDecoder
import app.util.QrFallbackDecoder
import com.minerex.frame.activity.QRCodeScanActivity

fun QRCodeScanActivity.parsePhoto(uri: Uri, callback: ((String?) -> Unit)?) {
    // 解析图片中的二维码
    var url: String? = null
    try {
        val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        url = QrDecoder.decodeQrCode(bitmap)?.toString()
        // 首选解码失败时换用备用解码
        if (url.isNullOrEmpty()) {
            url = QrFallbackDecoder.decode(bitmap)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.log(Log.WARN, "parsePhoto error", "QRCodeScanActivity")
    }
    CoroutineUtils.launchMain(getScope()) {
        callback?.invoke(url)
    }
}
