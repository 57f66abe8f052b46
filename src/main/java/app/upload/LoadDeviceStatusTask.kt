/*
 * Background helpers: the status query reads every stored device id from the DAO and sends them to
 * RequestUtil in one request.
 */
package app.upload

import app.database.DatabaseManager
import app.net.request.RequestUtil
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * 查询全部已绑定相框的在线状态，回调 设备ID -> "Y"/"N"（查询超时都为 "N"）；没有相框时回调空表
 */
fun loadDeviceStatus(callback: (Map<String, String>) -> Unit) {
    val deviceIds = DatabaseManager.getDao().findAllDeviceIds()
    if (deviceIds.isEmpty()) {
        callback(emptyMap())
        return
    }
    // Ids are sent joined by commas, e.g. [a, b] becomes "a,b".
    RequestUtil.requestDevicesById(System.currentTimeMillis().toString(), deviceIds.joinToString(","), callback)
}

/**
 * 数据库与文件操作使用的协程上下文
 */
fun ioContext(): CoroutineContext = Dispatchers.IO
