/*
 * Serializable record of a device id with type, num and count values.
 */
package device.protocol

import java.io.Serializable

data class SyncFileResponse(
    val deviceId: String,
    val type: Int,
    val num: Int,
    val count: Int
) : Serializable
