/*
 * Scans a QR code from the camera or from a picked photo, decrypts the decoded text into a device
 * id and passes it to RequestUtil.bindDevice. Both sources end in resultAndFinish, which checks
 * connectivity, shows the loading layout, and races a server-time request against a ten-second
 * timer. The timer path calls bindDevice directly, while the server-time path hands its result to
 * ResultAndFinishContinuation on the main scope. The bindInProgress flag is set in resultAndFinish
 * and cleared by the first bindDevice call, so only one bind starts per attempt. pendingBindCode
 * marks a bind still in flight so onDestroy can drop it together with the time request.
 */
package com.minerex.frame.activity

import analyze.ScanConfig
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.util.Log
import kotlinx.coroutines.delay
import app.database.DatabaseManager
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher
import app.frame.task.ClickDispatcher2
import app.frame.task.QRCodeDismissListener
import app.frame.task.QRCodeScanDismissListener
import app.frame.task.parsePhoto
import app.net.request.RequestUtil
import app.security.RsaParamCodec
import app.util.PermissionUtils
import barcode.QrResult
import capture.CameraController
import com.minerex.frame.R
import com.minerex.frame.view.LoadingLayout
import common.CoroutineUtils
import common.Logger
import decode.ScanStrategy
import dialog.HelpDialog
import dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import scan.BaseScanActivity
import scan.ScanConfigBuilder
import scan.ScanType

class QRCodeScanActivity : BaseScanActivity() {
    companion object { 

        const val ZERO_CODE: Int = 0
    }

    private var closeImage: ImageView? = null
    private var questionImage: ImageView? = null
    private var galleryButton: TextView? = null
    @JvmField var loadingLayout: LoadingLayout? = null
    var helpDialog: HelpDialog? = null
    private var failureDialog: TipDialog? = null

    /**
     * Created on the first getScope call and then shared by every coroutine this activity
     * launches.
     */
    private val scopeLazy by lazy { CoroutineUtils.createScope() }
    private var decodeJob: Job? = null
    /**
     * Set when resultAndFinish starts an attempt and cleared by the first bindDevice call, so a
     * later second caller returns without sending another request.
     */
    private var bindInProgress: Boolean = false
    @JvmField var needToFrame: Boolean = true
    /**
     * Holds the decrypted id while RequestUtil.bindDevice is outstanding; empty means there is
     * nothing to remove in onDestroy.
     */
    private var pendingBindCode: String = ""

    override fun createScanConfig(): ScanConfig<QrResult> {
        val builder = ScanConfigBuilder()
        builder.scanType = ScanType.DEFAULT
        builder.isPlayBeep = false
        builder.viewfinderRatio = 0.80F

        builder.frameLeft = 0
        builder.frameTop = 0

        return ScanStrategy(builder)
    }

    override fun configureCamera(cameraController: CameraController) {
        super.configureCamera(cameraController)
        // Runs after the base setup so decoding is switched on over whatever the base configured;
        // a null decodeConfig is left as it is.
        cameraController.decodeConfig?.enabled = true
    }

    override fun getLayoutId(): Int = R.layout.activity_qrcode_scan

    override fun initView() {
        super.initView()
        cameraController?.autoFocus = true

        // A missing extra keeps the current value, which starts as true.
        needToFrame = intent.getBooleanExtra("NEED_TO_FRAME", needToFrame)

        closeImage = findViewById<ImageView>(R.id.close_iv)
        questionImage = findViewById<ImageView>(R.id.question_iv)
        galleryButton = findViewById<TextView>(R.id.form_gallery_btn)
        loadingLayout = findViewById<LoadingLayout>(R.id.loading_layout)

        closeImage?.setOnClickListener(ActionClickListener(this, 6))
        questionImage?.setOnClickListener(ClickDispatcher(this, 7))
        galleryButton?.setOnClickListener(ClickDispatcher2(7, this))
    }

    fun resultAndFinish(decodeText: String?) {
        Logger.d("QRCodeScanActivity", "resultAndFinish text:$decodeText")

        // Connectivity is checked before anything else; with no ConnectivityManager or no active
        // network, the else branch shows the network-unavailable dialog instead of binding.
        var connect = applicationContext?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        var networkInfo = connect?.activeNetworkInfo

        if (networkInfo != null && networkInfo!!.isAvailable) {
            // Set before both branches so that the empty-text branch below still passes the guard
            // in bindDevice and shows the verify-failed dialog.
            bindInProgress = true
            if (!decodeText.isNullOrEmpty()) {
                loadingLayout?.let { ui ->
                    if (ui.visibility != View.VISIBLE) {
                        ui.visibility = View.VISIBLE
                        ui.loadingView?.show()
                    }
                }
                // Falls back to the local time if the server time does not arrive within 10 seconds
                decodeJob = CoroutineUtils.launchJob(getScope()) {
                    delay(10 * 1000L)
                    Logger.log(5, "resultAndFinish timeOut", "QRCodeScanActivity")
                    // Timer path: decrypts with the device clock. If the server time arrives
                    // during the delay, this job is cancelled and never reaches this line.
                    val decodeId: String = RsaParamCodec.decryptDeviceId(System.currentTimeMillis(), decodeText)
                    val boundDeviceId = DatabaseManager.getDao().findRequestId(decodeId)
                    CoroutineUtils.launchMain(getScope()) {
                        bindDevice(decodeId, boundDeviceId)
                    }
                }

                RequestUtil.getCurrentTime { time ->
                    Logger.log(3, "resultAndFinish getCurrentTime:$time", "QRCodeScanActivity")
                    // Cancels the timer; if it has already fired, bindInProgress stops the second
                    // bindDevice call.
                    decodeJob?.cancel()

                    // Server-time path: decrypts with the returned time and looks up any stored
                    // request id before switching back to the main scope.
                    val decodeId: String = RsaParamCodec.decryptDeviceId(time!!, decodeText)
                    val boundDeviceId = DatabaseManager.getDao().findRequestId(decodeId)

                    CoroutineUtils.launchMain(getScope(),
                        ResultAndFinishContinuation(this@QRCodeScanActivity, decodeId, boundDeviceId, null)
                    )
                }
            } else {
                bindDevice("", "")
            }
        } else {
            //当前没有网络
            if (!isFinishing) {
                // The dialog is created once and reused, so its title, text and dismiss listener
                // are set again on each show; showVerifyFailed writes different ones into the same
                // instance.
                if (failureDialog == null) {
                    failureDialog = TipDialog(this@QRCodeScanActivity)
                }
                failureDialog?.show()
                failureDialog?.titleView?.setText(getString(R.string.network_unavailable))
                failureDialog?.contentView?.setText(getString(R.string.network_unavailable_text))
                failureDialog?.setOnDismissListener(QRCodeScanDismissListener(this@QRCodeScanActivity))
            }
        }
    }

    /**
     * Only the first call after resultAndFinish does anything. A non-empty id is stored in
     * pendingBindCode and sent with the looked-up request id, or with the current time in
     * milliseconds as a string when the lookup gave null or empty. The callback clears
     * pendingBindCode and passes the outcome to BindDeviceResultContinuation on the main scope. An
     * empty id hides the loading layout and shows the verify-failed dialog instead.
     */
    fun bindDevice(text: String?, bindId: String?) {
        Logger.d("QRCodeScanActivity", "bindDevice decodeText:$text ,bindId:$bindId")
        if (!bindInProgress) {
            return
        }
        bindInProgress = false

        if (!text.isNullOrEmpty()) {
            pendingBindCode = text
            val bindIdSafe = if (bindId.isNullOrEmpty()) System.currentTimeMillis().toString() else bindId
            RequestUtil.bindDevice(text, 1, bindIdSafe) { info ->
                pendingBindCode = ""
                Logger.d("QRCodeScanActivity", "resultAndFinish bindDevice:$info")
                CoroutineUtils.launchMain(getScope(),
                    BindDeviceResultContinuation(this@QRCodeScanActivity, info, text, bindIdSafe, null)
                )
            }
        } else {
            loadingLayout?.let {
                it.visibility = View.GONE
                it.loadingView?.dismiss()
            }
            showVerifyFailed()
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it reuses failureDialog with the
     * verify-failed texts and QRCodeDismissListener.
     */
    fun showVerifyFailed() {
        if (isFinishing) {
            return
        }
        if (failureDialog == null) {
            failureDialog = TipDialog(this@QRCodeScanActivity)
        }
        failureDialog?.show()
        failureDialog?.titleView?.setText(getString(R.string.verify_qrcode_failed))
        failureDialog?.contentView?.setText(getString(R.string.verify_failed_hint))
        failureDialog?.setOnDismissListener(QRCodeDismissListener(this@QRCodeScanActivity))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.log(Log.DEBUG, "onActivityResult requestCode:$requestCode resultCode:$resultCode", "QRCodeScanActivity")

        when (requestCode) {
            // Result from SelectFileActivity: only the first URI of uri_list is used, and a
            // cancelled pick or an empty list changes nothing.
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var uriList: ArrayList<Uri>? = data?.getSerializableExtra("uri_list") as? ArrayList<Uri>
                    val uri = uriList?.getOrNull(0)
                    Logger.d("QRCodeScanActivity", "==uri:$uri")

                    if (uri != null) {
                        Logger.d("QRCodeScanActivity", "parsePhoto:$uri")
                        loadingLayout?.let { ui ->
                            if (ui.visibility != View.VISIBLE) {
                                ui.visibility = View.VISIBLE
                                ui.loadingView?.show()
                            }
                        }
                        // The photo is decoded in the activity scope, and its text goes through
                        // the same resultAndFinish path as a camera scan.
                        CoroutineUtils.launchJob(getScope()) {
                            parsePhoto(uri) {
                                resultAndFinish(it)
                            }
                        }
                    }
                }
            }

            // Return from the settings screen opened with request code 400: the media permission
            // is checked again and, if it is now granted, the single-image picker opens.
            400 -> {
                if (PermissionUtils.hasMediaPermission(this)) {
                    // The single_select and select_type extras are the keys SelectFileActivity
                    // reads in initViews; its answer comes back under request code 200.
                    startActivityForResult(Intent(this, SelectFileActivity::class.java).apply {
                        putExtra("single_select", true)
                        putExtra("select_type", 1)
                    }, 200)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        helpDialog?.dismiss()
        failureDialog?.dismiss()
        cameraController?.autoFocus = false
        loadingLayout?.let {
            it.visibility = View.GONE
            it.loadingView?.dismiss()
        }
        // A non-empty pendingBindCode means the bind callback has not arrived yet, so that request
        // is removed along with the pending time request.
        if (pendingBindCode.isNotEmpty()) {
            RequestUtil.removeBindDevice(pendingBindCode, 1)
        }
        RequestUtil.removeCurrentTime()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On denial the app settings screen opens with request code 400, which onActivityResult
        // handles by checking the permission again.
        if (requestCode == 100) {
            if (PermissionUtils.allGranted(this, permissions, grantResults)) {
                startActivityForResult(Intent(this, SelectFileActivity::class.java).apply {
                    putExtra("single_select", true)
                    putExtra("select_type", 1)
                }, 200)
            } else {
                Logger.d("QRCodeScanActivity", "请打开相册权限")
                PermissionUtils.openAppSettings(this, 400)
            }
        }
    }

    fun getScope(): CoroutineScope = scopeLazy
}
