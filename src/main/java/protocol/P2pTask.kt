/*
 * Holds what belongs to one frame's P2P link: its socket, the SocketReceiver reading from it, and
 * a handler. The fields are plain JvmFields for callers to fill in and read.
 */
package protocol

import android.os.Handler
import android.os.Looper
import app.device.SocketReceiver
import java.net.Socket

/**
 * 一台相框的P2P连接：socket、读取线程，以及30秒心跳超时用的handler
 */
class P2pTask {
    @JvmField
    var socket: Socket? = null

    @JvmField
    var reader: SocketReceiver? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
