/*
 * Describes one upload history entry: file details, a status code from the companion constants, a
 * progress text, and optionally nested frame entries in frameList and a FileBean. All constructor
 * parameters have defaults, so an empty entry can be built with no arguments.
 */
package com.minerex.frame.bean

import kotlin.Pair

data class UploadHistoryBean(
    var title: String = "",
    var filePath: String = "",
    var fileTitle: String = "",
    var fileStatus: Pair<Int, String>? = null,
    var recordId: String = "",
    var time: Long = 0L,
    var frameList: ArrayList<UploadHistoryBean>? = null,
    var frameName: String = "",
    var progress: String = "",
    var status: Int = 0,
    var fileBean: FileBean? = null
){
    companion object{
        const val STATUS_UPLOAD = 1 // 上传中
        const val STATUS_WIFI_OFF = 2 // wifi断开
        const val STATUS_FINISH = 3 // 上传完成
        const val STATUS_FINISH_LINK_OFF = 4 // 上传完成,连接已断开
    }

    /**
     * frameList and fileBean are left out of the hash, matching equals, so entries with different
     * nested frames or files can still be equal.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileTitle.hashCode()
        // A null fileStatus contributes 0 to the hash.
        result = 31 * result + (fileStatus?.hashCode() ?: 0)
        result = 31 * result + recordId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + frameName.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and objects of any other class.
        if (javaClass != other?.javaClass) return false
        other as UploadHistoryBean
        if (title != other.title) return false
        if (filePath != other.filePath) return false
        if (fileTitle != other.fileTitle) return false
        if (fileStatus != other.fileStatus) return false
        if (recordId != other.recordId) return false
        if (time != other.time) return false
        if (frameName != other.frameName) return false
        if (progress != other.progress) return false
        if (status != other.status) return false
        return true
    }
}
