/*
 * Clears the message table first, and only then, on the main thread, closes the dialog and
 * notifies the listener, so the refresh reads an empty table. A null dialog or listener is
 * skipped.
 */
package app.activities

import app.database.DatabaseManager
import common.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 清空消息：删除所有消息记录，关闭确认框并通知页面
 */
class RemoveAllCoroutine(private val fragment: ActivitiesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DatabaseManager.getDao().clearActivities()
        CoroutineUtils.launchOnMain(scope) {
            fragment.clearDialog?.dismiss()
            fragment.listener?.onDataChanged()
        }
    }
}
