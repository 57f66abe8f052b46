// Stand-in for the QR scanning library (ZXingLite family, not served): one decoded code, as the ZXing result.
package barcode

import com.google.zxing.Result

class QrResult(val result: Result)
