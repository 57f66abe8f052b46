/*
 * Serializable request with device ids, a message id and a required callback.
 */
package device.protocol

import java.io.Serializable

data class DeviceOnLineRequest(
    val deviceIds: String,
    val msgId: String,
    val callback: DeviceProtocolCallback
) : Serializable
