/*
 * Handles the result of the account deletion request. Success logs out with clearData set. Code
 * 6005 stores the server time difference taken from msg, and a retry is made only when this
 * callback was built with retry true. 502 shows the other-device-login notice, and every other
 * code, a null body or a failure shows the network error dialog.
 */
package listener

import com.base.net.base.DataResponse
import com.minerex.frame.activity.more.AccountProfileActivity
import com.minerex.frame.bean.TimeBean
import app.net.request.RequestUtil
import observer.BaseObserver

/**
 * deleteAccount 结果：成功后清除本地账号数据并回到登录页；6005 校准时间后重试一次
 */
class DeleteAccountCallback(
    private val activity: AccountProfileActivity,
    private val retry: Boolean
) : BaseObserver<TimeBean>() {
    override fun onNext(data: TimeBean) {
        ActionClickListener.logout(activity, true)
    }

    override fun onOther(response: DataResponse<*>?) {
        // The comparison is written constant first, so a null response falls through to the else
        // branch.
        if ("6005" == response?.code) {
            TimeBean.setServerTimeDiffer(response.msg)
            // The repeat call passes false.
            if (retry) activity.deleteAccount(false)
        } else if ("502" == response?.code) {
            RequestUtil.showOtherDeviceLogin()
        } else {
            activity.showNetworkErrorDialog()
        }
    }

    override fun onError(e: Throwable) {
        activity.showNetworkErrorDialog()
    }
}
