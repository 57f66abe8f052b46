/*
 * A click listener for the two account-profile buttons, chosen by type. Its companion logout is
 * also called by DeleteAccountCallback with clearData set. Logout first clears the token and posts
 * the service event, then clears data if asked, finishes every activity and starts the login
 * screen.
 */
package listener

import android.view.View
import app.database.DatabaseManager
import app.upload.AppManager
import app.util.IntentUtils
import app.util.KvStore
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.more.AccountProfileActivity
import device.protocol.ServiceEvent
import org.greenrobot.eventbus.EventBus

/**
 * 账号资料页按钮：0 返回，1 退出登录
 */
class ActionClickListener(private val activity: AccountProfileActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any type other than 0 logs out.
        when (type) {
            0 -> activity.finish()
            else -> logout(activity)
        }
    }

    companion object {
        /**
         * Clears the stored token, closes the device link and returns to the login screen.
         * With clearData the local records of this account are removed as well.
         */
        fun logout(activity: AccountProfileActivity, clearData: Boolean = false) {
            // The token is overwritten with an empty string, not removed.
            KvStore.putString("token", "")
            EventBus.getDefault().post(ServiceEvent(52, ""))
            if (clearData) {
                // The clear runs on a separate thread, and finishAll and the login start below do
                // not wait for it to finish.
                Thread { DatabaseManager.clearAll() }.start()
            }
            // Every open activity is finished before the login screen starts, so Back cannot
            // return to a signed-in screen.
            AppManager.finishAll()
            IntentUtils.startActivityWithExtras(activity, LoginActivity::class.java, null)
        }
    }
}
