/*
 * Observer for the user-info update request that turns every outcome into one call of the Boolean?
 * callback. onNext means success, onError means failure, and onOther sorts the server codes.
 */
package app.net.request

import android.util.Log
import common.Logger
import com.minerex.frame.bean.TimeBean
import com.base.net.base.DataResponse
import observer.BaseObserver
import app.net.request.RequestUtil.showOtherDeviceLogin
import app.net.request.RequestUtil.updateUserInfo

/**
 * callback receives true on success, false on failure, and null only for code 502.
 */
class UpdateUserInfoCallback(
    val userName: String,
    val headId: String,
    val callback: ((Boolean?) -> Unit)?,
    val retry: Boolean
) : BaseObserver<TimeBean>() {
    override fun onError(e: Throwable) {
        Logger.log(Log.WARN, "doError:" + e.message, "RequestUtil")
        callback?.invoke(false);
    }

    override fun onNext(t: TimeBean) {
        Logger.info("RequestUtil", "doNext:$t");
        callback?.invoke(true);
    }

    override fun onOther(t: DataResponse<*>?) {
        Logger.log(Log.WARN, "doOther:" + t, "RequestUtil")
        // On 6005 the server time is stored and, when retry is set, the update is sent once more
        // with retry false.
        val forceSyncTime = "6005" == t?.code;
        if (forceSyncTime) {
            val serverTime = t?.msg;
            TimeBean.setServerTimeDiffer(serverTime);
            // The repeat is sent with retry false, so a second 6005 ends in false instead of
            // looping.
            if (retry) {
                // The same callback is passed on, so the caller gets the repeat's result. The
                // return stops this call from also answering.
                updateUserInfo(userName, headId, callback, false);
                return
            }
        } else if ("502" == t?.code) {
            // null tells the caller this was a login on another device, not an ordinary failure.
            showOtherDeviceLogin();
            callback?.invoke(null);
            return;
        }
        // Reached for every other code, and for 6005 when retry is already false.
        callback?.invoke(false);
    }
}
