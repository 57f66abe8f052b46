/*
 * Models one file-transfer record between this phone user and a target device, keeping its
 * identity, metadata, transfer status and a lazily loaded copy of the file's bytes. The two create
 * factories build a fresh record for a device. One starts from a FileInfoBean and the other copies
 * an existing FileBean. Both stamp the current user, the local IP and the current time, and reset
 * size, md5, offset and progress. Ids are nested: id is "deviceId-fileId", fileId is
 * "userId-fileName" and fileName is "time-name", which buildId rebuilds on its own. The status
 * constants feed the isUpload, isWifiOff and isShow checks. equals and hashCode are written by
 * hand over a shared subset of fields.
 */
package com.minerex.frame.bean

import app.util.AppInstallChecker
import app.util.MiscUtil
import common.Logger
import com.minerex.frame.MyApplication
import java.io.File
import java.io.Serializable

data class FileBean(
    var id: String,
    var deviceId: String,
    var deviceName: String,
    var mobileId: String,
    var mobileUserName: String,
    var fileId: String,
    var recordId: String,//数据记录时使用的唯一标识，命名方式为时间戳+路径
    var fileName: String,
    var fileSize: Long,
    var fileMd5: String,
    var sender: Int,
    var fileTitle: String,//标题
    var fileContent: String,//内容
    var fileInteraction: String,
    var fileType: Int,
    var fileAttr: Int,
    var mobileIp: String,
    var fileMobileId: String,
    var fileMobileName: String,
    var fileOffset: Int,
    var path: String,
    var progress: String,
    var status: Int,
    var startPosition: Long,
    var duration: Long,
    var time: Long,
    var createTime: Long,
) : Serializable {
    companion object {
        private const val TAG = "FileBean"

        /**
         * fileType values. create from a FileInfoBean always sets TYPE_FILE, while the copying
         * create keeps the source's type.
         */
        const val TYPE_FILE = 1
        const val TYPE_HEAD_FIRST = 2
        const val TYPE_HEAD_UPDATE = 3


        const val ATTR_THUMBNAIL = 1
        const val ATTR_ORIGINAL = 2

        /**
         * Status codes are split into ranges. Values 1 to 7 follow the upload side and 10 to 12
         * the download and history side.
         */
        const val STATUS_DELETE = -1


        const val STATUS_UPLOAD = 1//即将上传
        const val STATUS_PREPARE = 2

        const val STATUS_WAIT = 3
        const val STATUS_WIFI_OFF = 4
        const val STATUS_LINK_OFF = 5
        const val STATUS_COMPLETE = 6
        const val STATUS_FILE_LOSE = 7

        const val STATUS_DOWNLOAD = 11
        const val STATUS_DOWNLOAD_COMPLETE = 12
        const val STATUS_HIDE_HISTORY = 10


        /**
         * The name falls back to ".jpg" when null, and "/" becomes "*" so the name carries no path
         * separator. For example, time 1700 and name "a/b.png" give fileName "1700-a*b.png", then
         * fileId "<userId>-1700-a*b.png", then id "<deviceId>-<userId>-1700-a*b.png".
         */
        fun create(infoBean: FileInfoBean, deviceId:String, deviceName :String, status: Int): FileBean {
            val fileName = "${infoBean.time}-${(infoBean.name ?: ".jpg").replace("/", "*")}"
            val fileId = "${MyApplication.getUserId()}-$fileName"
            val recordId = "${infoBean.time}${infoBean.path}"
            return FileBean(

                id = "$deviceId-$fileId",
                deviceId = deviceId,
                deviceName = deviceName,
                mobileId = MyApplication.getUserId(),
                mobileUserName = MyApplication.getUserName(),
                fileId = fileId,
                recordId = recordId,
                fileName = fileName,
                fileSize = 0,
                fileMd5 = "",
                fileTitle = "",
                fileContent = "",
                fileInteraction = "",
                fileType = TYPE_FILE,
                fileAttr = ATTR_ORIGINAL,
                mobileIp = AppInstallChecker.getLocalIp(),
                fileMobileId = MyApplication.getUserId(),
                fileMobileName = MyApplication.getUserName(),
                fileOffset = 0,
                path = infoBean.path ?: "",
                progress = "0",
                sender = 1,
                status = status,
                startPosition = infoBean.startPosition,
                duration = infoBean.duration,
                time = System.currentTimeMillis(),
                createTime = System.currentTimeMillis(),
            )
        }

        /**
         * Builds a new record for another device from an existing one. Title, content,
         * interaction, type, attr, path and duration carry over, and startPosition restarts at 0.
         */
        fun create(
            bean: FileBean,
            deviceId: String,
            deviceName :String,
            status: Int
        ): FileBean {

            // The text after the first "-" survives, so the old prefix is dropped and a name that
            // itself holds a "-" is kept: "5-my-pic.jpg" becomes "<time>-my-pic.jpg".
            val fileName = "${bean.time}-${bean.fileName.substringAfter("-")}"
            // Only the user prefix is rebuilt. The rest comes from the rewritten fileName, so
            // resending a record keeps the same name tail under a new time prefix.
            val fileId = "${MyApplication.getUserId()}-$fileName"
            // Uses the source bean's time, not the current time, so the record key stays tied to
            // the original record's timestamp.
            val recordId = "${bean.time}${bean.path}"
            return FileBean(
                id = "$deviceId-$fileId",
                deviceId = deviceId,
                deviceName = deviceName,
                mobileId = MyApplication.getUserId(),
                mobileUserName = MyApplication.getUserName(),
                fileId = fileId,
                recordId = recordId,
                fileName = fileName,
                fileSize = 0,
                fileMd5 = "",
                fileTitle = bean.fileTitle,
                fileContent = bean.fileContent,
                fileInteraction = bean.fileInteraction,
                fileType = bean.fileType,
                fileAttr = bean.fileAttr,
                mobileIp = AppInstallChecker.getLocalIp(),
                fileMobileId = MyApplication.getUserId(),
                fileMobileName = MyApplication.getUserName(),
                fileOffset = 0,
                path = bean.path,
                progress = "0",
                sender = 1,
                status = status,
                startPosition = 0,
                duration = bean.duration,
                time = System.currentTimeMillis(),
                createTime = System.currentTimeMillis(),
            )
        }


        /**
         * Yields the same "deviceId-fileId" form that both create methods assign to id, so a
         * record can be looked up from those two parts.
         */
        fun buildId(deviceId :String, fileId:String):String{
            return "$deviceId-$fileId"
        }

    }

    /**
     * Declared outside the constructor, so this and packageCountSet are left out of copy,
     * toString, equals and hashCode.
     */
    var packageCount: Int = 0
    var packageCountSet: MutableSet<Int>? = null

    /** 首次访问时从path读取文件内容 */
    var fileData: ByteArray? = null
        get() {
            // A null result from readFileBytes leaves the field null, so each later access reads
            // the file again. Assigning null also forces a fresh read on the next access.
            if (field == null) {
                field = MiscUtil.readFileBytes(path)
                Logger.debug(TAG, "fileData size:${field?.size}")
            }
            return field
        }

    /**
     * Counts the three states before completion (1, 2 and 3) as an upload in progress. Wi-Fi and
     * link loss (4 and 5) are not included.
     */
    val isUpload: Boolean
        get() = status == STATUS_UPLOAD || status == STATUS_PREPARE || status == STATUS_WAIT

    val isWifiOff: Boolean
        get() = status == STATUS_WIFI_OFF

    val isShow: Boolean
        get() {
            // Checks the file system on every call, so a completed record stops showing once its
            // file at path is deleted.
            return (status == STATUS_COMPLETE || status == STATUS_DOWNLOAD_COMPLETE || status == STATUS_HIDE_HISTORY) && File(path).exists()
        }

    /**
     * Uses the same fields as equals, so equal records hash alike. deviceName, recordId, progress,
     * startPosition and createTime are skipped, so changing them keeps a record's hash. Changing
     * status, time or fileSize does change the hash, which matters while the record sits in a
     * hashed collection.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + mobileId.hashCode()
        result = 31 * result + mobileUserName.hashCode()
        result = 31 * result + fileId.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileMd5.hashCode()
        result = 31 * result + sender
        result = 31 * result + fileTitle.hashCode()
        result = 31 * result + fileContent.hashCode()
        result = 31 * result + fileInteraction.hashCode()
        result = 31 * result + fileType
        result = 31 * result + fileAttr
        result = 31 * result + mobileIp.hashCode()
        result = 31 * result + fileMobileId.hashCode()
        result = 31 * result + fileMobileName.hashCode()
        result = 31 * result + fileOffset
        result = 31 * result + path.hashCode()
        result = 31 * result + status
        result = 31 * result + duration.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FileBean

        // The id comparison runs first because id embeds deviceId, the user id and fileName, so
        // most unequal records return false here.
        if (id != other.id) return false
        if (deviceId != other.deviceId) return false
        if (mobileId != other.mobileId) return false
        if (mobileUserName != other.mobileUserName) return false
        if (fileId != other.fileId) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (fileMd5 != other.fileMd5) return false
        if (sender != other.sender) return false
        if (fileTitle != other.fileTitle) return false
        if (fileContent != other.fileContent) return false
        if (fileInteraction != other.fileInteraction) return false
        if (fileType != other.fileType) return false
        if (fileAttr != other.fileAttr) return false
        if (mobileIp != other.mobileIp) return false
        if (fileMobileId != other.fileMobileId) return false
        if (fileMobileName != other.fileMobileName) return false
        if (fileOffset != other.fileOffset) return false
        if (path != other.path) return false
        if (status != other.status) return false
        if (duration != other.duration) return false
        if (time != other.time) return false

        return true
    }


}
