/*
 * Decides whether a message's file counts as removed. remove starts true and becomes false once
 * any stored file that matches fileId and deviceId has isShow set. A null or empty fileId or
 * deviceId skips the lookup, so the result is true. The lookup runs on the thread that calls run,
 * and the result is posted to callback through launchOnMain on the given scope.
 */
package app.activities

import app.database.DatabaseManager
import common.CoroutineUtils
import com.minerex.frame.bean.ActivitiesBean
import kotlinx.coroutines.CoroutineScope

class RemoveCheckCoroutine(
    private val itemBean: ActivitiesBean,
    private val callback: Function1<Boolean, Unit>
) {

    fun run(scope: CoroutineScope) {
        var remove = true

        itemBean.fileId?.let { fileId ->
            itemBean.deviceId?.let { deviceId ->
                if (!deviceId.isNullOrEmpty() && !fileId.isNullOrEmpty()) {
                    val database = DatabaseManager.getDao()
                    val localFiles = database.findFiles(fileId, deviceId)
                    if (localFiles.isNotEmpty()) {
                        for (localFile in localFiles) {
                            if (remove && localFile.isShow) {
                                remove = false
                            }
                        }
                    }
                }
            }
        }
        CoroutineUtils.launchOnMain(
            scope
        ) {
            callback.invoke(
                remove
            )
        }
    }

}
