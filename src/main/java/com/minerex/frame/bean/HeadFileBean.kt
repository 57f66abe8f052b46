/*
 * Holds the metadata for one file exchanged with a device. It is built either from a local path or
 * from an existing FileBean, and it converts back to a FileBean. The file's bytes load from path
 * on the first read of fileData and stay cached after that.
 */
package com.minerex.frame.bean

import common.Logger
import app.util.AppInstallChecker
import app.util.MiscUtil
import com.minerex.frame.MyApplication
import java.io.File
import java.io.Serializable

data class HeadFileBean(var id: String,var deviceId: String,var mobileId: String,var deviceName: String,var mobileUserName: String,
                        var fileId: String, var fileName: String, var fileSize: Long, var fileMd5: String, var sender: Int,
                        var fileTitle: String, var fileContent: String, var fileInteraction: String, var fileType: Int, var fileAttr: Int,
                        var mobileIp: String, var fileMobileId: String, var fileMobileName: String, var fileOffset: Int,
                        var path: String,var status: Int,var time: Long, var createTime: Long) : Serializable {

    companion object {
        private val TAG = "HeadFileBean"
        fun create(srcFileId:String,path: String,deviceId:String,deviceName:String,status:Int,fileType: Int): HeadFileBean {
            var fileName = path
            // For "/a/b/c.jpg" the last slash is at index 4, so fileName becomes "c.jpg". A path
            // with no slash is used whole as the name.
            val index = path.lastIndexOf("/")
            if (index != -1) {
                fileName = path.substring(index + 1, path.length)
            }
            var fileId = srcFileId
            // An empty srcFileId gets the id "userId-fileName", so the same user sending the same
            // name gets the same fileId.
            if (srcFileId.isEmpty()) {
                fileId = MyApplication.getUserId() + "-" + fileName
            }
            // With deviceId "d1" and fileId "u7-c.jpg", id is "d1-u7-c.jpg".
            val id = deviceId + "-" + fileId
            val mobileId = MyApplication.getUserId()
            val mobileName = MyApplication.getUserName()
            return HeadFileBean(
                id, deviceId, mobileId, deviceName, mobileName, fileId,
                fileName, 0, "", 1,
                "", "", "", fileType,FileBean.ATTR_ORIGINAL,
                AppInstallChecker.getIpAddress(),MyApplication.getUserId(), MyApplication.getUserName(),0,
                path,status,System.currentTimeMillis(),System.currentTimeMillis()
            )
        }

        /**
         * Copies every field as is, except fileMobileName, which is replaced by the current user
         * name.
         */
        fun create(bean: FileBean): HeadFileBean {
            return HeadFileBean(
                bean.id, bean.deviceId, bean.mobileId, bean.deviceName, bean.mobileUserName, bean.fileId,
                bean.fileName, bean.fileSize, bean.fileMd5, bean.sender,
                bean.fileTitle, bean.fileContent, bean.fileInteraction, bean.fileType,bean.fileAttr,
                bean.mobileIp,bean.fileMobileId, MyApplication.getUserName(),bean.fileOffset,
                bean.path,bean.status,bean.time,bean.createTime
            )
        }
    }

    // Read from path on first access.
    var fileData: ByteArray? = null
        get() {
            // If the read yields null, the field stays null and the next access reads the file
            // again.
            if (field == null) {
                field = MiscUtil.readFileBytes(path)
                Logger.log(TAG, "fileData size:" + field?.size)
            }
            return field
        }
    fun isExists():Boolean{
        return File(path).exists()
    }
    fun isUpload():Boolean{
        // Prepare, wait and upload states all count as uploading.
        return status == FileBean.STATUS_UPLOAD || status == FileBean.STATUS_PREPARE || status == FileBean.STATUS_WAIT
    }
    fun isWifiOff():Boolean{
        return status == FileBean.STATUS_WIFI_OFF
    }
    fun toFileBean():FileBean{
        // fileId is passed twice, and time fills both final positions, so this bean's createTime
        // is not carried over.
        return FileBean(
            id , deviceId, deviceName, mobileId,
            mobileUserName, fileId,fileId, fileName, fileSize, fileMd5,
            sender, fileTitle, fileContent,  fileInteraction, fileType,fileAttr,
            mobileIp, fileMobileId, fileMobileName, fileOffset,
            path,"0",status,0,0,
            time,time
        )
    }
}
