/*
 * Wraps a single status string for which the companion offers four constant values; two beans are
 * equal exactly when their status strings are equal.
 */
package com.minerex.frame.bean

data class SyncPictureBean(
    var status: String
){
    companion object{
        const val SYNC_START = "sync_start"
        const val SYNC_END = "sync_end"
        const val SYNC_SUCCESS = "sync_success"
        const val SYNC_FAIL = "sync_fail"
    }
    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncPictureBean) return false
        if (status != other.status) return false
        return true
    }
}
