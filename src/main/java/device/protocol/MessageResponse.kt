/*
 * Serializable value that ties a message id and a request id to one device.
 */
package device.protocol

import java.io.Serializable

data class MessageResponse(
    val deviceId: String,
    val messageId: String,
    val requestId: String
) : Serializable
