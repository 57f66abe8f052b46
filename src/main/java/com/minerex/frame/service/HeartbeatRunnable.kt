/*
 * Each run calls checkConnection and queues a "heart" write. It then removes any pending copy of
 * the service's heartbeatTask and posts it again 60000 ms later, so beats repeat until removed.
 */
package com.minerex.frame.service

import app.device.TcpWriter

/**
 * 发送检测后台请求
 */
class HeartbeatRunnable(private val service: MyService) : Runnable {

    override fun run() {
        service.checkConnection()
        service.requestExecutor.submit(TcpWriter(service,"heart"))
        service.handler.removeCallbacks(service.heartbeatTask)
        service.handler.postDelayed(service.heartbeatTask, 60000L)
    }
}
