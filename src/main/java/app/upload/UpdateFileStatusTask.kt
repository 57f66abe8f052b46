/*
 * Moves stored upload work between states by device connectivity. Files and head files of online
 * devices go from wifi-off back to waiting, and those of offline devices go from uploading to
 * wifi-off. When there is no such work and no task, the callback fires at once. Otherwise the
 * device map from loadDeviceStatus drives an IO coroutine that updates rows for each device and
 * then reports.
 */
package app.upload

import android.util.Log
import app.database.DatabaseManager
import com.minerex.frame.bean.DeviceStatusBean
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.HeadFileBean
import com.minerex.frame.bean.TaskBean
import common.CoroutineUtils
import common.Logger

/**
 * 按设备在线状态重新处理上传任务
 */
suspend fun updateFileStatus(callback: (List<FileBean>, List<HeadFileBean>, List<TaskBean>) -> Unit) {
    var fileBeanList = DatabaseManager.getDao().findAllFiles()
    var headFileList = DatabaseManager.getDao().findAllHeadFiles()
    val taskList = DatabaseManager.getDao().findAllTasks()

    // On this path both filtered lists and taskList are empty, so the callback gets three empty
    // lists and no device status is loaded.
    if (fileBeanList.filter { it.isUpload || it.isWifiOff }.isEmpty() && headFileList.filter { it.isUpload() || it.isWifiOff() }
            .isEmpty() && taskList.isEmpty()) {
        Logger.log(Log.DEBUG, "updateFileStatus task is null", "UploadFileManager")
        callback(fileBeanList.filter { it.isUpload || it.isWifiOff }, headFileList.filter { it.isUpload() || it.isWifiOff() }, taskList)
        return
    }

    loadDeviceStatus { deviceMap ->
        CoroutineUtils.launch(ioContext()) {
            // Files are read again inside the coroutine, so the changes below act on the rows as
            // they stand when the device map arrives. The tasks used for onlineFile still come
            // from the earlier read.
            fileBeanList = DatabaseManager.getDao().findAllFiles()
            headFileList = DatabaseManager.getDao().findAllHeadFiles()

            // 在线的文件
            val onlineFile = ArrayList<TaskBean>()
            // 处理异常的
            for ((serial, _) in deviceMap) {
                val deviceId = serial.trim()
                // Only "Y" counts as online. Any other value, or no entry under the trimmed id,
                // takes the offline branch.
                if (deviceMap[deviceId] == "Y") {
                    Logger.log(Log.DEBUG, "device=$deviceId 在线", "UploadFileManager")
                    onlineFile.addAll(taskList.filter { bean -> bean.deviceId == deviceId })
                    // wifi -> 上传中
                    val mFileBeanList = fileBeanList.filter { it.deviceId == deviceId && it.isWifiOff }.onEach { it.status = FileBean.STATUS_WAIT }
                    // onEach sets the status on the same objects held in fileBeanList, so the
                    // lists passed to the callback already show the new statuses.
                    DatabaseManager.updateFileList(mFileBeanList)

                    val mHeadFileList = headFileList.filter { it.deviceId == deviceId && it.isWifiOff() }.onEach { it.status = FileBean.STATUS_WAIT }
                    DatabaseManager.getDao().updateHeadFiles(mHeadFileList)

                } else {
                    // 上传中 -> wifi
                    Logger.log(Log.WARN, "device=$deviceId 不在线", "UploadFileManager")
                    val mFileBeanList = fileBeanList.filter { it.deviceId == deviceId && it.isUpload }.onEach { it.status = FileBean.STATUS_WIFI_OFF }
                    DatabaseManager.updateFileList(mFileBeanList)

                    // The offline event is posted only when a regular file moved to wifi-off. Head
                    // files alone never post it.
                    if (mFileBeanList.isNotEmpty()) {
                        // 设备离线
                        org.greenrobot.eventbus.EventBus.getDefault().post(DeviceStatusBean(deviceId, "", false))
                    }

                    val mHeadFileList = headFileList.filter { it.deviceId == deviceId && it.isUpload() }.onEach { it.status = FileBean.STATUS_WIFI_OFF }
                    DatabaseManager.getDao().updateHeadFiles(mHeadFileList)
                }
            }
            callback(fileBeanList, headFileList, onlineFile)

        }
    }
}
