/*
 * Reads a map of device ids to status strings for FileDetailsActivity. It clears the activity's
 * requestId, logs the result, and passes to onStatusResult whether this device maps to "Y".
 */
package app.frame.task

import android.util.Log
import common.Logger
import com.minerex.frame.activity.FileDetailsActivity

class FileDeviceStatusCallback(
    private val activity: FileDetailsActivity,
    private val deviceId: String, private val onStatusResult: (Boolean) -> Unit): (Map<String, String>) -> Unit {

    override fun invoke(map: Map<String, String>) {
        activity.requestId = ""
        // "Y" marks the device as online
        val isOnline = map[deviceId] == "Y"
        if (isOnline) Logger.log(Log.DEBUG, "device=$deviceId 在线", activity.tag) else Logger.log(Log.WARN, "device=$deviceId 不在线", activity.tag)
        onStatusResult(isOnline)
    }
}
