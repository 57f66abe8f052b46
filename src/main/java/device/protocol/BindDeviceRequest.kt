/*
 * Serializable request with a bind code, bind type, request id and optional callback.
 */
package device.protocol

import java.io.Serializable

data class BindDeviceRequest(
    val bindCode: String,
    val bindType: Int,
    val requestId: String,
    val callback: DeviceProtocolCallback?
) : Serializable
