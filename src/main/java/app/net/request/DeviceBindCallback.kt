/*
 * Handles the server reply to a saveBind request. Errors and unexpected responses are logged. A
 * successful reply for bind type 1 starts SaveBindCoroutine on a newly created scope. A reply with
 * code 6005 updates the server time offset and may send the request once more.
 */
package app.net.request

import android.util.Log
import com.minerex.frame.bean.SaveBindBean
import com.minerex.frame.bean.TimeBean
import com.base.net.base.DataResponse
import common.CoroutineUtils
import common.Logger
import observer.BaseObserver

private const val TAG = "RequestUtil"

/**
 * 设备绑定回调观察者
 */
class DeviceBindCallback(
    private val bindType: Int,
    private val deviceId: String,
    private val requestId: String,
    private val retryOnFailure: Boolean
) : BaseObserver<SaveBindBean>() {
    
    override fun onError(e: Throwable) {
        Logger.print(Log.WARN, "doError:" + e.message, TAG)
    }
    
    override fun onNext(saveBindBean: SaveBindBean) {
        Logger.log(TAG, "doNext:$saveBindBean")
        // Replies for any other bind type are only logged.
        if (bindType == 1) {
            CoroutineUtils.launch(CoroutineUtils.createScope()) { SaveBindCoroutine(deviceId, saveBindBean).run() }
        }
    }
    
    override fun onOther(dataResponse: DataResponse<*>?) {
        Logger.print(Log.WARN, "doOther:$dataResponse", TAG)
        if (dataResponse != null && "6005" == dataResponse.code) {
            TimeBean.setServerTimeDiffer(dataResponse.msg)
            // The repeat passes false, so a request first sent with retryOnFailure true goes out
            // at most twice: the original and one repeat.
            if (retryOnFailure) {
                RequestUtil.saveBind(bindType, deviceId, requestId, false)
            }
        } else if ("502" == dataResponse?.code) {
            RequestUtil.showOtherDeviceLogin()
        }
    }
}
