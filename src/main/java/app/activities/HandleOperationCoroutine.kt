/*
 * Looks up the frame named by a message in the database, then switches to the main thread to open
 * the frame detail screen. The extras carry the whole stored frame when one is found, and only the
 * device name otherwise.
 */
package app.activities

import app.database.DatabaseManager
import common.CoroutineUtils
import app.util.IntentUtils
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.ActivitiesBean
import kotlinx.coroutines.CoroutineScope

/**
 * Member messages (types 5, 6, 7) open the frame they name. A frame no longer stored is opened by
 * name only, which shows the removed-frame view.
 */
class HandleOperationCoroutine(
    private val itemBean: ActivitiesBean,
    private val fragment: ActivitiesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loads every stored frame with its files and takes the first one whose deviceId matches.
        // This read runs in the caller's scope, before the switch to the main thread.
        val frame = DatabaseManager.getDao().findAllFrames().find { it.deviceId == itemBean.deviceId }
        CoroutineUtils.launchOnMain(scope) {
            val map = HashMap<String, Any>()
            if (frame != null) {
                map["frames_bean"] = frame
            } else {
                map["device_name"] = itemBean.deviceName ?: ""
            }
            IntentUtils.startActivityWithExtras(fragment.context, FramesDetailsActivity::class.java, map)
        }
    }
}
