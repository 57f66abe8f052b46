/*
 * Serializable per-device record with a name and an isTip flag.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class DeviceStatusBean(
    var deviceId: String,  //画框id
    var deviceName: String?,  //画框名称
    var isTip: Boolean

) : Serializable {
    /**
     * Equality uses only deviceId, and hashCode matches it, so entries differing just in name or
     * isTip are equal in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (deviceId != (other as DeviceStatusBean).deviceId) return false
        return true
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
}
