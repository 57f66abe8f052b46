/*
 * Carries a device type plus the inherited timeMillis; equality and hash use deviceType alone, so
 * differing timeMillis values still compare equal.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class SaveBindBean(
    var deviceType: String
):TimeBean(), Serializable{
    override fun hashCode(): Int {
        return deviceType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveBindBean) return false
        if (deviceType != other.deviceType) return false
        return true
    }
}
