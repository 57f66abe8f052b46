/*
 * Holds raw request bytes for an optional device, with a retry counter and timers tied to that
 * request.
 */
package device.protocol

class RequestBuffer(
    val requestData: ByteArray,
    val deviceId: String?
) {
    var retryCount = 0
    @Volatile
    var timers = ArrayList<java.util.Timer?>()

    object BindNameBuilder {
        @JvmStatic
        fun joinBindName(vararg parts: String): String =
            StringBuffer("bind_device").apply {
                // No parts gives just the prefix; each part adds an underscore and then the part,
                // so ("a", "b") gives bind_device_a_b.
                parts.forEach {
                    append("_")
                    append(it)
                }
            }.toString()
    }
}
