// Stand-in for the QR scanning library (ZXingLite family, not served): runs the CameraX preview and frame analysis of a scan screen and hands decoded codes to it.
package capture

import analyze.ScanConfig
import android.media.Ringtone
import android.media.RingtoneManager
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.zxing.Result
import com.minerex.frame.activity.QRCodeScanActivity
import barcode.QrResult
import scan.BaseScanActivity
import java.util.concurrent.Executors

class CameraController(private val activity: BaseScanActivity, private val previewView: PreviewView) {
    var decodeConfig: ScanConfig<QrResult>? = null
    var camera: Camera? = null

    /** Frames are analysed only while this is on; the screen turns it off once it has a result. */
    var canScan = true
    var handlingResult = false
    var beepPlayer: Ringtone? = null
    var resultListener: BaseScanActivity? = activity

    /** On: focus on the centre of the preview now; off: back to the camera's own focus. */
    var autoFocus = false
        set(value) {
            field = value
            focus()
        }

    private val results = MutableLiveData<QrResult?>()
    private val executor = Executors.newSingleThreadExecutor()
    private var provider: ProcessCameraProvider? = null

    init {
        // Results arrive on the analysis thread and are handled on the main thread.
        results.observe(activity) {
            val scanner = this
            val scanResult = it
            if (scanResult != null) {
                // The lock and handlingResult let only one result be handled at a time,
                // and none while scanning is disabled.
                synchronized(scanner) {
                    if (!scanner.handlingResult && scanner.canScan) {
                        scanner.handlingResult = true
                        scanner.beepPlayer?.play()
                        val listener = scanner.resultListener
                        if (listener != null) {
                            // In this stub the listener must be a QRCodeScanActivity and gets the
                            // text through resultAndFinish, so any other BaseScanActivity fails
                            // the cast; the library hands results to a callback interface instead.
                            val activity = listener as QRCodeScanActivity
                            // Scanning is disabled before the text is handed over, so
                            // later frames are skipped.
                            activity.cameraController?.canScan = false
                            activity.resultAndFinish((scanResult.result as Result).text)
                        }
                        // canScan on activity.cameraController stays false, so only
                        // handlingResult is reset here.
                        scanner.handlingResult = false
                    }
                }
            } else {
                scanner.resultListener
            }
        }
    }

    fun startCamera() {
        if (decodeConfig?.builder?.isPlayBeep == true) {
            beepPlayer = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            // A phone without a (back) camera keeps the screen without a preview, as the library does.
            try {
                val cameraProvider = future.get()
                provider = cameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(executor) { image ->
                    image.use {
                        val config = decodeConfig
                        if (canScan && config != null && config.enabled) {
                            config.analyze(it)?.let { result -> results.postValue(result) }
                        }
                    }
                }
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                focus()
            } catch (e: Exception) {
                Log.e("CameraController", "startCamera: " + e.message)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    fun isTorchOn(): Boolean = camera?.cameraInfo?.torchState?.value == TorchState.ON

    fun release() {
        provider?.unbindAll()
        executor.shutdown()
    }

    private fun focus() {
        val control = camera?.cameraControl ?: return
        if (autoFocus) {
            val point = previewView.meteringPointFactory.createPoint(previewView.width / 2f, previewView.height / 2f)
            control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        } else {
            control.cancelFocusAndMetering()
        }
    }
}
