/*
 * Names one file on a device by id and attribute; data-class equality lets sets hold it once.
 */
package device.protocol

import java.io.Serializable

data class ObtainPictureRequest(
    val deviceId: String,
    val fileAttr: Int,
    val fileId: String
) : Serializable
