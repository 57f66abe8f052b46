package scratchbind

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.security.RsaParamCodec
import app.util.QrDecoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchBindTest {
    @Test
    fun t() {
        val content = RsaParamCodec.encodeDeviceId("5A-3C-11-7E-90-01", System.currentTimeMillis())
        println("XX content ${content.length}")
        val size = 400
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size)
        for (y in 0 until size) for (x in 0 until size) pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        val b = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        println("XX b ${Integer.toHexString(b.getPixel(0,0))} ${Integer.toHexString(b.getPixel(30,30))} direct=${QrDecoder.decodeQrCode(b) != null}")
        val png = ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val b2 = BitmapFactory.decodeByteArray(png, 0, png.size)
        println("XX b2 ${Integer.toHexString(b2.getPixel(0,0))} ${Integer.toHexString(b2.getPixel(30,30))} png=${QrDecoder.decodeQrCode(b2) != null}")
    }
}
