/*
 * Holds one device record; @JvmField exposes each value to Java as a plain field.
 */
package room

data class RoomFrame(
    @JvmField val deviceId: String,
    @JvmField val mobileId: String?,
    @JvmField val status: Int,
    @JvmField val admin: Int,
    @JvmField val deviceName: String?,
    @JvmField val requestId: String,
    @JvmField val deviceType: String,
    @JvmField val time: Long
)
