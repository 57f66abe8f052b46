/*
 * Second QR attempt with a different pipeline from QrDecoder: downscaling, a global-histogram
 * binarizer and a multi-code reader, with the same hints.
 */
package app.util

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader

/**
 * 备用二维码识别：缩小大图并用全局直方图二值化，适合首选识别读不出的照片；
 * 多码识别器比较更多的定位图案组合，数据区里形似定位图案的码也能读出
 */
object QrFallbackDecoder {
    private const val MAX_SIDE = 1024

    fun decode(bitmap: Bitmap): String? {
        // Large photos are scaled so the longer side is at most 1024 px, e.g. 4000x3000 becomes 1024x768.
        val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // Images whose longer side is 1024 px or less are used as they are and never enlarged.
        val image = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val reader = QRCodeMultiReader()
        return try {
            // Only the text of the first code found is returned. firstOrNull gives null for an
            // empty result, and reader failures also give null.
            reader.decodeMultiple(BinaryBitmap(GlobalHistogramBinarizer(source)), QrDecoder.hints).firstOrNull()?.text
        } catch (e: ReaderException) {
            null
        }
    }
}
