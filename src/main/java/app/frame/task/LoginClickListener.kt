/*
 * Handles two login-screen clicks. Action 0 toggles the agreement flag and its checkbox image. Any
 * other action requests an email code from the API and starts the resend countdown.
 */
package app.frame.task

import android.util.Log
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import common.Logger
import api.ApiClient
import app.security.RsaParamCodec
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity
import java.util.HashMap

internal class LoginClickListener(private val activity: LoginActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Logger.log(Log.DEBUG, "setOnClickListener check", activity.tag)
                if (activity.agreed) {
                    activity.agreed = false
                    activity.binding.check.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    activity.agreed = true
                    activity.binding.check.setImageResource(R.drawable.icon_check_box_select_selector)
                }
            }
            else -> {
                Logger.log(Log.DEBUG, "setOnClickListener getCode", activity.tag)
                // With no active network, or one that is not available, error dialog 1 is shown
                // and no request is sent.
                val info = (activity.applicationContext?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
                if (info == null || !info.isAvailable) {
                    activity.showErrorDialog(1)
                    return
                }
                
                val email = activity.binding.emailEdit.text.toString()
                
                val params = HashMap<String, String>()
                params["email"] = email
                params["type"] = "1"
                params["lang"] = activity.getString(R.string.code_lang)
                // The sign is computed over email, type and lang only, because it is added to the
                // map afterwards.
                val sign = RsaParamCodec.encodeNetParam(params)
                params["sign"] = sign
                
                // The response is handled by TimeSyncSubscriber.
                val responseSubscriber = TimeSyncSubscriber(activity)
                Logger.subscribe(ApiClient.service().getCode(params), responseSubscriber)
                // The countdown starts as soon as the request is subscribed, without waiting for
                // the response.
                activity.updateCountdown(true)
            }
        }
    }
}
