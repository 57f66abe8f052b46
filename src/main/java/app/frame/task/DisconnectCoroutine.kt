/*
 * Disconnects a device. It looks up its account id, removes the frame record and its picture
 * folder, saves a delete-frame task and sends the unbind through RequestUtil. Then, in a coroutine
 * started on the given scope, it sets the disconnect tip flag and leaves the details screen.
 */
package app.frame.task

import app.database.DatabaseManager
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.util.FileUtils
import app.media.launchMain as launchInScope
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.TaskBean
import kotlinx.coroutines.CoroutineScope

internal class DisconnectCoroutine(
    private val deviceId: String,
    private val activity: FramesDetailsActivity,
) {

    fun run(scope: CoroutineScope) {
        // When no id is found, an empty string is passed on, so the task and both requests still
        // go out.
        val accountId = DatabaseManager.getDao().findRequestId(deviceId) ?: ""
        DatabaseManager.removeFrame(deviceId)
        val frameDir = FileUtils.createPictureDir(AppContextHolder.context, deviceId)
        FileUtils.deleteFile(frameDir)

        val task = TaskBean.create(TaskBean.TASK_DELETE_FRAME, deviceId, 2, accountId)
        DatabaseManager.getDao().saveTask(task)
        RequestUtil.bindDevice(deviceId, 2, accountId, null)
        RequestUtil.saveBind(2, deviceId, accountId, true)

        scope.launchInScope {
            DisconnectBackCoroutine(activity).run()
        }
    }

    private class DisconnectBackCoroutine(
        private val activity: FramesDetailsActivity,
    ) {
        fun run() {
            // showDisconnectTip is set before onBackPressed runs.
            FramesDetailsActivity.showDisconnectTip = true
            activity.onBackPressed()
        }
    }
}
