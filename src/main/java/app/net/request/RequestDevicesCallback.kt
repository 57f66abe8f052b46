/*
 * Turns a device-protocol reply into a map of device id to online state.
 */
package app.net.request

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.Logger
import device.protocol.DeviceProtocolCallback

/**
 * 设备在线状态的回调: data 为 {设备id: "Y"/"N"}，超时为 null（这时 ids 里的设备都算离线），
 * 结果在主线程交给 call
 */
class RequestDevicesCallback(private val ids: String, private val call: ((Map<String, String>) -> Unit)?) :
    DeviceProtocolCallback {

    override fun onResponse(data: String?) {
        Logger.log("RequestUtil", "getNetWorkById ids:$ids,data:$data")
        val result = HashMap<String, String>()
        // Every requested id starts as "N". For example, ids "a, b" with the reply {"a":"Y"} give
        // a=Y and b=N.
        for (id in ids.split(",")) {
            result[id.trim()] = "N"
        }
        if (!data.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                // Values are turned into text with toString, so a null value becomes "null".
                // Entries for ids that were not requested are added too.
                Gson().fromJson<Map<String, Any?>>(data, type).forEach { (id, online) -> result[id.trim()] = online.toString() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Posting defers the call to the main thread even when onResponse already runs there.
        Handler(Looper.getMainLooper()).post { call?.invoke(result) }
    }
}
