/*
 * Maps the selectToken response onto callback as (success, ip): a TokenBean whose isOk is "Y"
 * succeeds with its ip, and other outcomes report false with an empty string, except a code 6005
 * retry.
 */
package app.net.request

import android.util.Log
import common.Logger
import com.minerex.frame.bean.TimeBean
import com.minerex.frame.bean.TokenBean
import com.base.net.base.DataResponse
import observer.BaseObserver
import app.net.request.RequestUtil.refreshUserInfo
import app.net.request.RequestUtil.showOtherDeviceLogin

class TokenCallback(val callback: (Boolean, String) -> Unit, val retry: Boolean) : BaseObserver<TokenBean>() {
    override fun onError(e: Throwable) {
        Logger.log(Log.WARN, "doError:" + e.message, "RequestUtil")
        callback(false, "");

    }

    override fun onNext(t: TokenBean) {
        Logger.info("RequestUtil", "doNext:$t");
        // Any isOk other than exactly "Y", including null, counts as failure and also calls
        // showOtherDeviceLogin.
        val isLoginSuc = "Y" == t.isOk;
        if (isLoginSuc) {
            callback(true, t.ip);
        } else {
            callback(false, "");
            showOtherDeviceLogin()
        }
    }

    override fun onOther(t: DataResponse<*>?) {
        Logger.log(Log.WARN, "doOther:" + t, "RequestUtil")
        val forceSyncTime = "6005" == t?.code;
        if (forceSyncTime) {
            val serverTime = t?.msg;
            TimeBean.setServerTimeDiffer(serverTime);
            // On retry, the callback is left to refreshUserInfo and is not called here; without
            // retry, code 6005 still ends in a failure report.
            if (retry) {
                refreshUserInfo(callback, false);
                return
            }
        }
        callback(false, "");
    }

}
