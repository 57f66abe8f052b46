/*
 * Brings the stored device list in line with a login result, then opens the frames screen on the
 * main thread. For the same returning user, it removes stored ids the server no longer lists and
 * saves server devices not yet stored. Otherwise it wipes the image disk cache, the user icon, the
 * database and a files directory, then saves every server device. Glide's clearDiskCache must not
 * run on the main thread, so this belongs in a background context.
 */
package app.frame.task

import android.util.Log
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.LoginBean
import com.bumptech.glide.Glide
import common.CoroutineUtils
import common.Logger
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineScope
import app.util.AppContextHolder
import app.util.FileUtils
import app.util.KvStore

internal fun LoginSuccessCoroutine(scope: CoroutineScope, cachedUserId: String?, loginBean: LoginBean, activity: LoginActivity) {

    // A null cachedUserId counts as a different user and takes the wiping branch.
    if (cachedUserId != null && loginBean.userId == cachedUserId) {
        // ids also drives the insert loop; ids removed above are never server devices, so that
        // loop is unaffected.
        val ids = DatabaseManager.getDao().findAllDeviceIds()
        val serverDeviceIds = loginBean.deviceList?.map { it.deviceId }
        ids.forEach {
            // When deviceList is null, serverDeviceIds is null and this test is true, so every stored id
            // is marked.
            if (serverDeviceIds?.contains(it) != true) {
                //查询结果不存在 ， 删除
                Logger.log(level = Log.WARN, msg = "deleteFrameById:${it}", tag = activity.tag)
                // Stored ids missing from the server list are passed to removeFrame rather than
                // removed here.
                DatabaseManager.removeFrame(it)
            }
        }
        //查询结果不存在 ，  插入
        loginBean.deviceList?.forEach { device ->
            if (!ids.contains(device.deviceId)) {
                // New entries start with status -1, admin 2 and the current time; a null requestId
                // or deviceType becomes an empty string.
                val saveBean = FramesBean(
                    deviceId = device.deviceId,
                    mobileId = loginBean.userId,
                    status = -1,
                    admin = 2,
                    deviceName = device.deviceName,
                    requestId = device.requestId.orEmpty(),
                    deviceType = device.deviceType.orEmpty(),
                    time = System.currentTimeMillis()
                )
                Logger.debug(activity.tag, "User same saveFrame:$saveBean")
                DatabaseManager.getDao().updateFrame(saveBean)
            }
        }
    } else {
        Logger.log(level = Log.WARN, msg = "User different delete cache", tag = activity.tag)
        val context = activity.applicationContext
        Glide.get(context).clearDiskCache()
        KvStore.putString("user_icon", "")
        // 清除旧用户缓存数据
        DatabaseManager.clearAll()
        val dir = FileUtils.getOrCreateDir(AppContextHolder.context, null, "")
        FileUtils.clearDirectory(dir)
        // 插入新用户设备列表
        loginBean.deviceList?.forEach { device ->
            val saveBean = FramesBean(
                deviceId = device.deviceId,
                mobileId = loginBean.userId,
                status = -1,
                admin = 2,
                deviceName = device.deviceName,
                requestId = device.requestId.orEmpty(),
                deviceType = device.deviceType.orEmpty(),
                time = System.currentTimeMillis()
            )
            Logger.log(level = Log.DEBUG, msg = "User different saveFrame:$saveBean", tag = activity.tag)
            DatabaseManager.getDao().updateFrame(saveBean)
        }
    }
    // Only after the store is updated does this switch to the main thread to open the frames
    // screen and close login.
    CoroutineUtils.launchOnMain(scope) {
        activity.navigateTo(FramesActivity::class.java)
        activity.finish()
    }

}
