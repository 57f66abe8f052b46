/*
 * Primary QR reader. It copies the bitmap's pixels into a ZXing luminance source, binarizes them
 * with HybridBinarizer and decodes with MultiFormatReader, limited by hints.
 */
package app.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * 从图片中识别二维码
 */
object QrDecoder {
    /** QR codes only, read the hard way, text as UTF-8; the fallback reads with the same hints. */
    val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )

    /**
     * Returns the decoded code, or null when the picture holds no readable QR code.
     */
    fun decodeQrCode(bitmap: Bitmap): Result? {
        val width = bitmap.width
        val height = bitmap.height
        // One int per pixel, so a 4000x3000 photo needs 12 million ints, about 48 MB.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: ReaderException) {
            null
        }
    }
}
