/*
 * Opens the service's main socket on requestExecutor-independent threads when the current one is
 * missing, closed or unconnected, and leaves a usable socket alone. A new connection falls back to
 * a built-in host when addr is empty, schedules the first heartbeat, and starts a max-priority
 * SocketReceiver thread in place of the old one. It then queues a "login" write. Any exception
 * waits 10 seconds, closes and nulls the main socket, and calls loginRequest again.
 */
package com.minerex.frame.service

import android.text.TextUtils
import android.util.Log
import com.minerex.frame.service.MyService.Companion.TAG
import app.device.LinkSettings
import app.device.SocketReceiver
import app.device.TcpWriter
import common.Logger
import java.net.Socket

class LoginRunnable(private val service: MyService,private val addr: String?) : Runnable {

    override fun run() {
        var address = addr
        try {
            val socket = service.socket
            if (socket != null && !socket.isClosed && socket.isConnected) {
                Logger.println(Log.DEBUG, "loginRequest socket 可用", TAG)
            } else {
                // Cleared before reconnecting, so initService skips the upload fetch while no
                // connection exists.
                service.serviceReady = false

                if (TextUtils.isEmpty(address)) {
                    address = "doc.photoframe.example"
                }

                service.socket = Socket(address, LinkSettings.linkPort)
                Logger.log(TAG, "新建一个链接:$address")
                service.handler.postDelayed(service.heartbeatTask, 60000L)
                // The previous reader is flagged to stop before the field points at the reader for
                // the new socket.
                service.socketReader?.stopped = true

                service.socketReader = SocketReceiver(
                    service,
                    service.socket!!
                )

                val thread = Thread(service.socketReader)
                thread.priority = Thread.MAX_PRIORITY
                thread.start()

                service.requestExecutor.submit(TcpWriter(service, "login"))

                Logger.log(TAG, "loginRequest end")
            }
        } catch (e: Exception) {
            Logger.println(Log.WARN, "Exception:${e.message}", TAG)
            e.printStackTrace()
            try {
                // This sleep blocks the calling thread, spacing failed connection attempts at
                // least 10 seconds apart.
                Thread.sleep(10 * 1000)
                service.socket?.let {
                    it.close()
                    service.socket = null
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            service.loginRequest()
        }
    }
}
