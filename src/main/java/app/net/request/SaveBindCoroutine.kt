/*
 * Stores the bound device's type in the local database. run is suspend, so it must be called from
 * a coroutine.
 */
package app.net.request

import app.database.DatabaseManager
import com.minerex.frame.bean.SaveBindBean

/**
 * 绑定成功后保存服务器返回的设备类型
 */
class SaveBindCoroutine(private val deviceId: String, private val bindBean: SaveBindBean) {
    suspend fun run() {
        DatabaseManager.getDao().updateDeviceType(deviceId, bindBean.deviceType)
    }
}
