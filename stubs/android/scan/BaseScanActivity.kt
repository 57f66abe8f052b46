// Stand-in for the QR scanning library (ZXingLite family, not served): a screen with a camera preview and scan frame that decodes codes from the camera.
package scan

import analyze.ScanConfig
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import barcode.QrResult
import capture.CameraController
import com.king.view.viewfinderview.ViewfinderView
import com.minerex.frame.R

abstract class BaseScanActivity : AppCompatActivity() {
    var cameraController: CameraController? = null

    /** Torch switch, when the layout has one. */
    var flashView: View? = null

    abstract fun createScanConfig(): ScanConfig<QrResult>

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
    }

    /**
     * This stub looks up no torch view and sets no click on flashView, whereas the library's scan
     * activity binds its flashlight view and toggles the torch when it is tapped.
     */
    open fun initView() {
        val controller = CameraController(this, findViewById<PreviewView>(R.id.previewView))
        cameraController = controller
        configureCamera(controller)
        controller.decodeConfig?.builder?.let { builder ->
            findViewById<ViewfinderView>(R.id.viewfinderView)?.setFrame(builder.viewfinderRatio, builder.frameLeft, builder.frameTop)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            controller.startCamera()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    open fun configureCamera(cameraController: CameraController) {
        cameraController.decodeConfig = createScanConfig()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Without the camera there is nothing to scan with.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraController?.startCamera()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        cameraController?.release()
        super.onDestroy()
    }

    companion object {
        const val CAMERA_PERMISSION_REQUEST_CODE = 0x86
    }
}
