/*
 * Collects the device's observeFrame flow into a FileListCollector; the call suspends until that
 * flow completes.
 */
package app.frame.task

import app.database.DatabaseManager
import com.minerex.frame.activity.FramesDetailsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 查询数据库文件列表数据
 */
suspend fun FileListQueryCoroutine(scope: CoroutineScope, deviceId: String, activity: FramesDetailsActivity) {
  val dao = DatabaseManager.getDao()
  dao.observeFrame(deviceId).collect(FileListCollector(activity, scope))
}
