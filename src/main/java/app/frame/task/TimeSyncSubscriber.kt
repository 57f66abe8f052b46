/*
 * Receives the server time reply during login and records the difference between server and local
 * time through TimeBean. Errors are only logged.
 */
package app.frame.task

import android.util.Log
import common.Logger
import observer.BaseObserver
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.bean.TimeBean
import com.base.net.base.DataResponse

class TimeSyncSubscriber(private val activity: LoginActivity): BaseObserver<TimeBean>() {
    override fun onError(e: Throwable) {
        Logger.log(Log.WARN, "doError:${e.message}", activity.TAG)
    }

    override fun onNext(res: TimeBean) {
        Logger.debug(activity.TAG,"doNext:${res}")
        TimeBean.setServerTimeDiffer(res.timeMillis)
    }

    override fun onOther(res: DataResponse<*>?) {
        Logger.log(Log.WARN, "doOther:${res}", activity.TAG)
        // Code 1004 does nothing, like any code not listed. For 6005 the message text is passed as
        // the time value. The res!! cannot throw there, because matching a code means res is not
        // null.
        when(res?.code) {
            "1004" -> {}
            "6005" -> TimeBean.setServerTimeDiffer(res!!.msg)
        }
    }
}
