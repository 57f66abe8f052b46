// Stand-in for the QR scanning library (ZXingLite family, not served): decodes the scan frame of each camera image with ZXing core.
package decode

import analyze.ScanConfig
import androidx.camera.core.ImageProxy
import barcode.QrResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import scan.ScanConfigBuilder

class ScanStrategy(builder: ScanConfigBuilder) : ScanConfig<QrResult>(builder) {
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to builder.scanType.formats,
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.CHARACTER_SET to "UTF-8"
            )
        )
    }

    override fun analyze(image: ImageProxy): QrResult? {
        val width = image.width
        val height = image.height
        // The Y plane is the grey image; rows may be padded, so copy them row by row.
        val plane = image.planes[0]
        val buffer = plane.buffer
        val data = ByteArray(width * height)
        for (row in 0 until height) {
            buffer.position(row * plane.rowStride)
            buffer.get(data, row * width, width)
        }
        val size = (minOf(width, height) * builder.viewfinderRatio).toInt()
        val left = ((width - size) / 2 + builder.frameLeft).coerceIn(0, width - size)
        val top = ((height - size) / 2 + builder.frameTop).coerceIn(0, height - size)
        val source = PlanarYUVLuminanceSource(data, width, height, left, top, size, size, false)
        return try {
            QrResult(reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))))
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
