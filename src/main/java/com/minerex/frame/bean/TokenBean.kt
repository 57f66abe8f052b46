/*
 * Holds a user id, an isOk flag string and an ip alongside the inherited timeMillis, and can be
 * serialized.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class TokenBean(
    var userId: String,
    var isOk: String,
    var ip: String
): TimeBean(), Serializable {
    /**
     * Hash and equality use the three constructor fields only, ignoring timeMillis.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + isOk.hashCode()
        result = 31 * result + ip.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenBean) return false
        if (userId != other.userId) return false
        if (isOk != other.isOk) return false
        if (ip != other.ip) return false
        return true
    }


}
