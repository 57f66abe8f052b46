/*
 * Builds head-update tasks for each device from loadDeviceStatus that passes the filter, replaces
 * the current user's old head tasks with them, and broadcasts the online ones for upload. Online
 * devices get a waiting HeadFileBean and a matching FileBean, and offline devices get only a
 * wifi-off HeadFileBean. Old rows and their files are deleted before the new rows are saved. The
 * broadcast follows only a successful save.
 */
package app.upload

import android.content.Context
import android.content.Intent
import android.util.Log
import app.database.DatabaseManager
import app.util.FileUtils
import com.minerex.frame.MyApplication
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.HeadFileBean
import common.CoroutineUtils
import common.Logger

/**
 * 更换头像
 *
 * @param filter 需要上传的设备
 *                      true 通过
 *                      false 不通过
 */
suspend fun updateUserIcon(
    context: Context,
    filter: ((String) -> Boolean)? = null,
    path: String,
    action: String
) {
    loadDeviceStatus { deviceMap ->
        CoroutineUtils.launch(ioContext()) {
            // 数据库操作
            val headFiles: MutableList<HeadFileBean> = mutableListOf()
            // 上传的文件
            val fileBeans: ArrayList<FileBean> = arrayListOf()
            for ((id, _) in deviceMap) {
                val deviceId = id.trim()
                // filter true 通过 ， 匹配的情况
                if (filter != null && !filter(deviceId)) {
                    Logger.print("UploadFileManager", "device=$deviceId return")
                    continue
                }

                // A device with no stored name gets an empty-string name.
                val frameName = DatabaseManager.getDao().findDeviceName(deviceId) ?: ""
                // For example, with A="Y" and B="N", two head tasks are saved, but only A's
                // FileBean is broadcast.
                if (deviceMap[deviceId] == "Y") {
                    Logger.log(Log.DEBUG, "device=$deviceId 在线", "UploadFileManager")
                    // wifi -> 上传中
                    val headFileBean = HeadFileBean.create(action, path, deviceId, frameName,  FileBean.STATUS_WAIT, FileBean.TYPE_HEAD_UPDATE)
                    headFiles.add(headFileBean)
                    fileBeans.add(headFileBean.toFileBean())

                } else {
                    Logger.log(Log.WARN, "device=$deviceId 不在线", "UploadFileManager")
                    // 上传中 -> wifi
                    val headFileBean = HeadFileBean.create(action, path, deviceId, frameName,  FileBean.STATUS_WIFI_OFF, FileBean.TYPE_HEAD_UPDATE)
                    headFiles.add(headFileBean)
                }
            }

            // 查询老的任务
            val findTasks = DatabaseManager.getDao().findHeadFilesByMobile(MyApplication.getUserId())
            // 增加老的头像任务
            DatabaseManager.getDao().deleteHeadFiles(findTasks)
            for (bean in findTasks) {
                // 删除旧头像
                FileUtils.deleteFileByPath(bean.path)
            }

            // A failed save is logged and sends no broadcast for tasks that were not stored.
            try {
                DatabaseManager.getDao().saveHeadFiles(headFiles)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            // Only online devices add to fileBeans, so the broadcast is skipped when no device was
            // online.
            if (fileBeans.isNotEmpty()) {
                Intent("com.js.file.parameter").apply {
                    putExtra("file_list", fileBeans)
                    context.sendBroadcast(this)
                }
            }
        }
    }
}
