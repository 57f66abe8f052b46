/*
 * Loads the head files for fileKey into the activity, then collects the file flow for the same key
 * through ShowFileCollector. The function stays suspended for as long as that flow keeps emitting.
 */
package app.frame.task

import android.util.Log
import com.minerex.frame.activity.FileDetailsActivity
import common.Logger
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun FileDetailsActivity.queryFileList(scope: CoroutineScope, fileKey: String) {
    headFiles = DatabaseManager.getDao().findHeadFilesByDevice(fileKey)
    Logger.log(Log.DEBUG, "headList:${headFiles?.size}", tag)
    val fileFlow = DatabaseManager.getDao().observeFilesByDevice(fileKey)
    val collector = ShowFileCollector(this, scope)
    fileFlow.collect(collector)
}
