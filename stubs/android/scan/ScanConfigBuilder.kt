// Stand-in for the QR scanning library (ZXingLite family, not served): the settings a scan screen picks before the camera starts.
package scan

class ScanConfigBuilder {
    var scanType: ScanType = ScanType.DEFAULT
    var isPlayBeep: Boolean = true

    /** Side of the scan frame as a part of the shorter side of the preview. */
    var viewfinderRatio: Float = 0.8f

    /** Shift of the scan frame from the centre, in pixels. */
    var frameLeft: Int = 0
    var frameTop: Int = 0
}
