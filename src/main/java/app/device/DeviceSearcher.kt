/*
 * Announces this device once to a multicast group by sending a JSON object that holds a user id
 * and a port, on an IO coroutine. send checks its inputs, drops calls made within 5 seconds of the
 * last scheduled one, and cancels any earlier job. The new job then retries building the socket
 * and packet every 500 ms until that succeeds, sends once and closes the socket. The fields are
 * shared state across calls, and destroy cancels the job and closes the socket.
 */
package app.device

import android.util.Log
import com.google.gson.Gson
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.CoroutineUtils
import common.Logger
import util.SynchronizedLazy

object DeviceSearcher {
    @JvmField
    var job: Job? = null
    @JvmField
    var socket: MulticastSocket? = null
    @JvmField
    var port = 0
    @JvmField
    var lastSendTime: Long = 0

    @JvmField
    val scopeLazy = SynchronizedLazy {
        CoroutineUtils.newScope()
    }

    @JvmStatic
    fun send(port: Int, userId: String) {
        if (port == 0) {
            Logger.log(Log.WARN, "send port is 0", TAG)
            return
        }
        // The port is stored before the userId check, so a call with an empty userId still updates
        // it.
        this.port = port
        if (userId.isEmpty()) {
            Logger.log(Log.WARN, "send userId is null", TAG)
            return
        }
        val now = System.currentTimeMillis()
        // With lastSendTime at 10_000 and now at 14_999, the gap of 4_999 is under 5_000, so the
        // call is dropped. lastSendTime moves only when a send is scheduled.
        if (now - lastSendTime < 5_000) {
            Logger.log(Log.WARN, "send invalid", TAG)
            return
        }
        lastSendTime = now
        // Only the newest job is kept. The retry loop's delay is a suspension point, so cancelling
        // the job ends its retries.
        job?.cancel()
        // 网络发送不能在主线程
        job = scopeLazy.value.launch(Dispatchers.IO) {
            var packet: DatagramPacket? = null
            // Retry creating the socket and packet every 500 ms until it succeeds
            while (true) {
                try {
                    socket?.close()
                    Logger.log(Log.DEBUG, "create send", TAG)
                    socket = MulticastSocket()
                    val group = InetAddress.getByName(LinkSettings.multicastHost)
                    val map = HashMap<String, String>()
                    map["userId"] = userId
                    map["port"] = port.toString()
                    val json = Gson().toJson(map)
                    val bytes = json.toByteArray()
                    packet = DatagramPacket(bytes, bytes.size, group, LinkSettings.multicastPort)

                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    delay(500)
                    continue
                }
            }
            try {
                Logger.debug(TAG, "start send")
                // The loop is left only through break after packet is assigned, so packet is
                // non-null here.
                socket?.send(packet)
            } catch (e: Exception) {
                Logger.log(Log.WARN, "send:" + e.message, TAG)
                e.printStackTrace()
            } finally {
                try {
                    socket?.close()
                    socket = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 服务销毁时调用：取消正在进行的发送并关闭socket
     */
    @JvmStatic
    fun destroy() {
        job?.cancel()
        job = null
        try {
            socket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        socket = null
    }

    private const val TAG = "DeviceSearcher"
}
