/*
 * Removes frames whose device id is missing from the database, then runs CheckConnectCoroutine
 * with their names. Its completion callback opens FramesActivity when no frames remain, or else
 * starts AddFilesUploadCoroutine on the IO scope for the remaining device ids.
 */
package app.frame.task

import app.database.DatabaseManager
import common.CoroutineUtils
import app.util.IntentUtils
import common.Logger
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.FramesBean

fun AddFilesActivity.uploadFile(fileList: List<FileInfoBean>) {
    val deviceIds = DatabaseManager.getDao().findAllDeviceIds()
    val removeList = mutableListOf<FramesBean>()
    val disableNames = mutableListOf<String>()
    framesList?.forEach { frame ->
        val deviceId = frame.deviceId
        if (!deviceIds.contains(deviceId)) {
            removeList.add(frame)
            disableNames.add(frame.deviceName ?: "")
        }
    }

    // framesList is changed in place, so the activity's own list loses these frames as well.
    framesList?.removeAll(removeList)

    CoroutineUtils.launchOnMain(this, CheckConnectCoroutine(this, ArrayList(disableNames), {
        // framesList is read when the callback runs, not when the coroutine is launched.
        if (framesList.isNullOrEmpty()) {
            IntentUtils.startActivityWithExtras(
                this,
                FramesActivity::class.java,
                null
            )
        } else {
            framesList?.map { it.deviceId }?.let { selectedDeviceIds ->
                Logger.debug(tag, "createUploadFile:${selectedDeviceIds}")
                // The upload gets only the device ids of the frames that remain.
                CoroutineUtils.launchIo(this, AddFilesUploadCoroutine(fileList, this, selectedDeviceIds, null))
            }
        }
    }, null))

}
