/*
 * Serializable record of a device's file id, attribute and status code.
 */
package device.protocol

import java.io.Serializable

data class CheckFileResponse(
    val deviceId: String,
    val fileId: String,
    val fileAttr: Int,
    val status: Int
) : Serializable
