/*
 * Shows a QR code for adding a member to a device, driven by setQrcode. setQrcode first checks
 * connectivity and either shows the offline view or starts a loading state and asks RequestUtil
 * for the server time. A positive time is handed to QrcodeRefresher on the image's message queue.
 * dismiss undoes this work by removing the pending hide runnable, stopping the loading view and
 * calling RequestUtil.removeCurrentTime. The view fields stay null until onCreate runs, so calls
 * made before the dialog is created touch no views.
 */
package dialog

import common.Logger
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.request.RequestUtil
import com.minerex.frame.R
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.view.LoadingView
import qrcode.QrcodeRefresher

class AddMemberDialog(activity: FramesDetailsActivity) : Dialog(activity, R.style.dialog) {
    private val TAG = "AddMemberDialog"
    var qrcodeImage: ImageView? = null
    var notWifiView: View? = null
    var loadingView: LoadingView? = null
    var qrcodeValidTime: TextView? = null
    var deviceId: String? = null
    /**
     * Posted from setQrcode to hide the code later; dismiss removes it so it cannot fire on a
     * closed dialog.
     */
    val hideQrRunnable = Runnable {
        qrcodeImage?.visibility = View.GONE
    }

    fun setQrcode(deviceId: String?) {
        Logger.log(TAG, "setQrcode deviceId:$deviceId")
        this.deviceId = deviceId
        qrcodeImage?.visibility = View.GONE

        val connectivityManager =
            context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        val isNetworkAvailable = networkInfo != null && networkInfo.isAvailable
        if (!isNetworkAvailable) {
            // 180 * 60 * 1000 ms is 10,800,000 ms, which is three hours.
            qrcodeImage?.postDelayed(hideQrRunnable, 180 * 60 * 1000L)
            notWifiView?.visibility = View.VISIBLE
            qrcodeValidTime?.text = context.getString(R.string.your_network_no_available)
            return
        }

        notWifiView?.visibility = View.GONE
        loadingView?.show()
        qrcodeValidTime?.text = ""

        //获取当前服务器的时间
        RequestUtil.getCurrentTime {
            Logger.logAt(3, "setQrcode getCurrentTime:$it", TAG)
            // A time of zero or less leaves the loading view up and the code hidden.
            if (it > 0) {
                qrcodeImage?.post(QrcodeRefresher(deviceId, it, this))
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        Logger.log(TAG, "dismiss")
        qrcodeImage?.removeCallbacks(hideQrRunnable)
        loadingView?.dismiss()
        RequestUtil.removeCurrentTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_member)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
        qrcodeImage = findViewById(R.id.qrcode_iv)
        notWifiView = findViewById(R.id.not_wifi_view)
        loadingView = findViewById(R.id.loading_view)
        qrcodeValidTime = findViewById(R.id.qrcode_valid_time)
    }

    override fun show() {
        super.show()
        Logger.log(TAG, "show")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
