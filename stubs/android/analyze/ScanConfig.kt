// Stand-in for the QR scanning library (ZXingLite family, not served): a decoder of camera frames and the settings it was built from.
package analyze

import androidx.camera.core.ImageProxy
import scan.ScanConfigBuilder

abstract class ScanConfig<T>(val builder: ScanConfigBuilder) {
    /** Frames are decoded only while this is on. */
    var enabled: Boolean = false

    /** Decodes one camera frame; null when no code is found. */
    abstract fun analyze(image: ImageProxy): T?
}
