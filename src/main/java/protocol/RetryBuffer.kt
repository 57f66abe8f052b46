/*
 * Holds the upload packets of one device until they are acknowledged, together with a retry
 * counter and the timers that belong to them.
 */
package protocol

import java.util.Timer
import java.util.concurrent.ConcurrentHashMap

/**
 * 一台设备待确认的上传包：文件ID -> (包名 -> 字节)，包名为 "file_param"、数据包结束偏移或 "check_picture"
 */
class RetryBuffer(val buffers: ConcurrentHashMap<String, ConcurrentHashMap<String, ByteArray>>) {
    /**
     * Volatile so that a change made by one thread is seen by the others.
     */
    @Volatile
    var retryCount = 0

    /**
     * A plain ArrayList, so the list itself is not synchronized.
     */
    val timers = ArrayList<Timer?>()
}
