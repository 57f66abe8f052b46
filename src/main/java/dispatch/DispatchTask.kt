/*
 * A Runnable that carries its own action code, so one class can be posted to a thread or a handler
 * for two unrelated jobs. Code 7 passes a frame's request payload to the SocketReceiver that read
 * it, and code 23 asks the service to drop a device's socket. Each public constructor fills only
 * the fields its code needs.
 */
package dispatch

import app.device.SocketReceiver
import com.minerex.frame.service.MyService

/**
 * 按编号分发的任务：
 * 7  在串行线程中处理相框发来的 file_param_request / file_data_request；
 * 23 P2P心跳30秒未续期，移除该设备的P2P连接。
 */
class DispatchTask private constructor(
    private val code: Int,
    private val service: MyService,
    private val receiver: SocketReceiver?,
    private val key: String,
    private val payload: ByteArray?
) : Runnable {

    /**
     * Used for code 23: the key is the device id, and there is no receiver or payload.
     */
    constructor(code: Int, service: MyService, deviceId: String) : this(code, service, null, deviceId, null)

    /**
     * Used for code 7: the key is the request state, and the service is taken from the receiver.
     */
    constructor(receiver: SocketReceiver, state: String, payload: ByteArray, code: Int) :
            this(code, receiver.service, receiver, state, payload)

    override fun run() {
        when (code) {
            7 -> {
                // Every state other than file_data_request goes to the parameter handler.
                if (key == "file_data_request") {
                    receiver!!.handleFileDataRequest(payload!!)
                } else {
                    receiver!!.handleFileParamRequest(payload!!)
                }
            }
            // Any other code does nothing.
            23 -> service.removeDeviceSocket(key)
        }
    }
}
