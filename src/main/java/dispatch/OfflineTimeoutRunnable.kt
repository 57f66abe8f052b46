/*
 * A Runnable that removes one device id from the service's offlineDeviceIds when it runs.
 */
package dispatch

import com.minerex.frame.service.MyService

/**
 * 设备被标记离线75秒后取消标记
 */
class OfflineTimeoutRunnable(private val service: MyService, private val deviceId: String) : Runnable {
    override fun run() {
        service.offlineDeviceIds.remove(deviceId)
    }
}
