/*
 * Collects static entry points for device and account requests. Device queries, picture requests,
 * binding and time lookups are posted to the default EventBus as ServiceEvent objects. Each
 * carries a numeric code and, where a reply is expected, a callback that receives it. The account
 * calls saveBind and updateUserInfo build a parameter map with the stored token, add a sign from
 * RsaParamCodec, and subscribe an observer to the ApiClient service call. refreshUserInfo and
 * updateUserInfo first check the token or the active network and report failure at once.
 * showOtherDeviceLogin clears the token and sends the user to LoginActivity.
 */
package app.net.request

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import api.ApiClient
import app.security.RsaParamCodec
import app.upload.AppManager
import app.util.IntentUtils
import app.util.KvStore
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.bean.FramesBean
import common.CoroutineUtils
import common.Logger
import device.protocol.BindDeviceRequest
import device.protocol.DeviceOnLineRequest
import device.protocol.DeviceProtocolCallback
import device.protocol.ObtainPictureRequest
import device.protocol.RequestBuffer
import device.protocol.ServiceEvent
import dialog.TipDialog
import org.greenrobot.eventbus.EventBus
import json.JsonHelper

/**
 * 网络请求
 */
object RequestUtil {

    private const val TAG = "RequestUtil"
    
    /**
     * 通过id获取设备的网络状态
     */
    @JvmStatic
    fun requestDevicesById(msgId: String, ids: String, call: ((Map<String, String>) -> Unit)?) {
        Logger.log(TAG, "getNetWorkById msgId:$msgId,ids:$ids")
        val callback = RequestDevicesCallback(ids, call)
        EventBus.getDefault().post(
            ServiceEvent(
                4,
                DeviceOnLineRequest(ids, msgId, callback)
            )
        )
    }

    /**
     * 查询一个设备是否在线
     */
    @JvmStatic
    fun queryNetwork(msgId: String, deviceId: String, call: (Boolean) -> Unit) {
        // Yields true only when the map holds exactly Y for deviceId; a missing key gives null,
        // which is false, as does any other value.
        requestDevicesById(msgId, deviceId) { call(it[deviceId] == "Y") }
    }

    /**
     * 向在线的设备请求图片
     */
    @JvmStatic
    fun sendRequest(request: ObtainPictureRequest) {
        EventBus.getDefault().post(ServiceEvent(7, request))
    }

    /**
     * 不再等待获取时间的回调
     */
    @JvmStatic
    fun removeCurrentTime() {
        // Event code 51 is shared with removeBindDevice and notifyDeviceOnline; the string payload
        // tells the three apart, here the fixed name current_time.
        EventBus.getDefault().post(ServiceEvent(51, "current_time"))
    }

    /**
     * 不再等待绑定设备的回调
     */
    @JvmStatic
    fun removeBindDevice(bindCode: String, type: Int) {
        // The type is passed as its decimal string, e.g. type 2 becomes 2, and is joined with
        // bindCode by RequestBuffer.BindNameBuilder.
        EventBus.getDefault().post(ServiceEvent(51, RequestBuffer.BindNameBuilder.joinBindName(bindCode, type.toString())))
    }

    /**
     * 通知设备上线/在线状态
     * @param msgId 消息ID
     */
    @JvmStatic
    fun notifyDeviceOnline(msgId: String) {
        // The payload is device_on_line_ followed by msgId, e.g. msgId 42 gives device_on_line_42.
        EventBus.getDefault().post(
            ServiceEvent(
                51,
                "device_on_line_$msgId"
            )
        )
    }

    /**
     * 向服务器发送同步信息，用于服务器数据同步
     *
     * @param type       同步类型
     * @param deviceId   设备通讯ID (deviceId)
     * @param requestId  请求Id
     */
    @JvmStatic
    fun saveBind(type: Int, deviceId: String, requestId: String, retryOnFailure: Boolean) {
        Logger.log(TAG, "saveBind deviceId:$deviceId ,type:$type")
        // retryOnFailure goes to the observer, which on code 6005 calls saveBind again with false,
        // so one call leads to at most one repeat.
        val callback = DeviceBindCallback(type, deviceId, requestId, retryOnFailure)
        val params = HashMap<String, String>()
        val userId = MyApplication.getUserId()
        params["userId"] = userId
        params["deviceId"] = deviceId
        params["type"] = type.toString()
        params["requestId"] = requestId
        val token = KvStore.getInstance().getString("token")
        // A missing token is sent as an empty string, so the token key is always present in the
        // map.
        params["token"] = token ?: ""
        // The sign is computed from the five entries above, before the sign entry itself is added.
        val sign = RsaParamCodec.encodeNetParam(params)
        params["sign"] = sign
        Logger.subscribe(ApiClient.service().saveBind(params), callback)
    }

    /**
     * 更新用户信息，无token或无网络时直接回调失败
     */
    @JvmStatic
    fun refreshUserInfo(func: (Boolean, String) -> Unit, retryOnFailure: Boolean) {
        Logger.log(TAG, "updateUserInfo")
        val token = KvStore.getInstance().getString("token") ?: ""
        // With no stored token, or an empty one, func gets false and an empty string, and no
        // network check is made.
        if (token.length == 0) {
            func(false, "")
            return
        }

        // A missing application context, or a service that is not a ConnectivityManager, leaves
        // networkInfo null, which is treated as offline.
        val connectivityManager = MyApplication.appContext?.applicationContext?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager

        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isAvailable) {
            func(false, "")
            return
        }

        // Past this point the result reaches func only through selectToken, which runs on the
        // scope held in apiLazy.
        CoroutineUtils.launch(apiLazy.value) { selectToken(token, func, retryOnFailure) }
    }

    /**
     * 其他设备登录：清除token，弹窗提示，确认后跳转到登录
     */
    @JvmStatic
    fun showOtherDeviceLogin() {
        val token = KvStore.getInstance().getString("token", "")
        // Returning when the token is already empty turns every later call into a no-op, so at
        // most one dialog appears per stored token.
        if (token.isNullOrEmpty()) return

        // Clearing the token here, before anything else, is what lets the check above stop later
        // calls, such as a second 502 reply arriving while the dialog is open.
        KvStore.putString("token", "")
        EventBus.getDefault().post(ServiceEvent(52, ""))
        val activityStack = AppManager.activityStack
        // The last entry of AppManager.activityStack is taken as the current activity. An empty
        // stack or a null from get() skips the dialog, even though the token is already cleared.
        val currentActiveActivity: Activity? =
            if (activityStack.size > 0) activityStack[activityStack.size - 1].get() else null

        if (currentActiveActivity != null && !currentActiveActivity.isFinishing) {
            val tipDialog = TipDialog(currentActiveActivity)
            tipDialog.show()
            // Setting the title or content is skipped when the dialog's view for it is null.
            tipDialog.titleView?.setText(currentActiveActivity.getString(R.string.login_other_device_title))
            tipDialog.contentView?.setText(currentActiveActivity.getString(R.string.login_other_device_content))

            // On confirm, every activity tracked by AppManager is finished, and LoginActivity is
            // started from the activity that showed the dialog.
            tipDialog.onOkClick = {
                AppManager.finishAll()
                IntentUtils.startActivityWithExtras(currentActiveActivity, LoginActivity::class.java, null)
            }
        }
    }

    /**
     * 向服务器发送同步信息，用于服务器数据同步
     *
     * @param userName  昵称
     * @param headId    头像id
     * @param notify    结果回调
     * @param retryOnFailure 失败重新调用一次接口
     */
    @JvmStatic
    fun updateUserInfo(userName: String, headId: String, notify: ((Boolean?) -> Unit)?, retryOnFailure: Boolean) {
        Logger.log(TAG, "updateUserInfo userName:$userName headId:$headId")
        val connectivityManager = MyApplication.appContext?.applicationContext?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager

        val networkInfo = connectivityManager?.activeNetworkInfo
        // Since notify is nullable, an offline call may report nothing at all, and no request is
        // sent.
        if (networkInfo == null || !networkInfo.isAvailable) {
            notify?.invoke(false)
            return
        }

        // The observer gets the original userName and headId along with retryOnFailure.
        val callback = UpdateUserInfoCallback(userName, headId, notify, retryOnFailure)
        val params = HashMap<String, String>()
        val userId = MyApplication.getUserId()
        params["userId"] = userId
        params["userName"] = userName
        params["headId"] = headId
        val token = KvStore.getInstance().getString("token")
        params["token"] = token ?: ""
        val sign = RsaParamCodec.encodeNetParam(params)
        params["sign"] = sign
        // Same signing rule as saveBind: sign is added last, after all other params.
        Logger.subscribe(ApiClient.service().updateUserInfo(params), callback)
    }


    /**
     * 绑定设备
     */
    @JvmStatic
    fun bindDevice(bindCode: String, type: Int, requestId: String, callback: ((FramesBean?) -> Unit)?) {
        Logger.log(TAG, "bindDevice bindCode:$bindCode ,bindType:$type")
        val deviceCallback = object : DeviceProtocolCallback {
            override fun onResponse(data: String?) {
                Logger.log(TAG, "bindDevice data:$data")
                var framesBean: FramesBean? = null
                try {
                    // Null, empty and unparseable data all reach the callback as null, so null
                    // covers every failure case.
                    if (!data.isNullOrEmpty()) {
                        try {
                            framesBean = JsonHelper().fromJson(FramesBean::class.java, data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                callback?.invoke(framesBean)
            }
        }

        // The reply to this request arrives through onResponse above.
        EventBus.getDefault().post(ServiceEvent(5, BindDeviceRequest(bindCode, type, requestId, deviceCallback)))
    }

    /**
     * 获取设备当前时间戳
     */
    @JvmStatic
    fun getCurrentTime(func: (Long) -> Unit) {
        Logger.log(TAG, "getCurrentTime")
        val deviceCallback = object : DeviceProtocolCallback {
            override fun onResponse(data: String?) {
                Logger.log(TAG, "getCurrentTime data:$data")
                // Defaults to 0, so null, empty or non-numeric data such as abc (toLong throws)
                // all yield 0, while 12345 yields 12345.
                var result: Long = 0
                try {
                    if (!data.isNullOrEmpty()) {
                        result = data.toLong()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                func(result)
            }
        }

        // Unlike bindDevice, the payload here is the callback alone, with no request object.
        EventBus.getDefault().post(ServiceEvent(8, deviceCallback))
    }

    /**
     * Scope used by refreshUserInfo, obtained through CoroutineUtils.lazyInit from createScope.
     */
    private val apiLazy = CoroutineUtils.lazyInit { CoroutineUtils.createScope() }
}
