// Stand-in for the QR scanning library (ZXingLite family, not served): the kinds of code a scan looks for, as ZXing formats.
package scan

import com.google.zxing.BarcodeFormat

enum class ScanType(val formats: List<BarcodeFormat>) {
    /** QR codes */
    DEFAULT(listOf(BarcodeFormat.QR_CODE))
}
