/*
 * Serializable record of one device entry: device and mobile ids, a status code, an admin value, a
 * name, a request id, a type string, a time and an optional list of FileBean entries. The
 * companion constants give named status codes and type strings. Equality and hashing cover every
 * field, including the file list. The one-argument copy builds a fresh entry without files.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class FramesBean constructor( var deviceId: String,
                                   var mobileId:String?,
                                   var status: Int, var admin:Int,
                                   var deviceName: String?,
                                   var requestId : String,
                                   var deviceType : String,
                                   var time : Long,
                                   var fileList:List<FileBean>? = null)
    :Serializable {
    /**
     * Named status codes and deviceType strings for this record; the constructor does not check
     * status or deviceType against them.
     */
    companion object {
        const val STATUS_INVALID = -1  // 无效状态
        const val STATUS_SUCCESS = 0
        const val STATUS_TEMP_HEAD = 1
        const val TYPE_FRAME = "Frame"
        const val TYPE_TABLE = "Table"
    }

    /**
     * The file list adds its List.hashCode, so lists with equal elements in the same order hash
     * alike; a null list adds 0.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + (mobileId?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + admin
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + requestId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (fileList?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FramesBean) return false

        if (deviceId != other.deviceId) return false
        if (mobileId != other.mobileId) return false
        if (status != other.status) return false
        if (admin != other.admin) return false
        if (deviceName != other.deviceName) return false
        if (requestId != other.requestId) return false
        if (deviceType != other.deviceType) return false
        if (time != other.time) return false
        // List equality is element by element and depends on order, so the same files in a
        // different order make two entries unequal.
        if (fileList != other.fileList) return false

        return true
    }

    override fun toString(): String {
        return "FramesBean(deviceId=$deviceId, mobileId=$mobileId, status=$status, admin=$admin, deviceName=$deviceName, requestId=$requestId, deviceType=$deviceType, time=$time, fileList=$fileList)"
    }

    /**
     * Reads every value from item, not from the receiver, and passes no file list, so the result
     * has fileList null even when item has files.
     */
    fun copy(item: FramesBean) = FramesBean(item.deviceId, item.mobileId, item.status, item.admin, item.deviceName, item.requestId, item.deviceType, item.time)
}
