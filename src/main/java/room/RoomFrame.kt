package room

/**
 * Data class, so equality and hashCode cover all eight constructor fields.
 */
data class RoomFrame(
    val deviceId: String,
    val mobileId: String?,
    val status: Int,
    val admin: Int,
    val deviceName: String?,
    val requestId: String,
    val deviceType: String,
    val time: Long
)
