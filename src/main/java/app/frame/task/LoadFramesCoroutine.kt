/*
 * Watches the frame table and, for each list the DAO's flow emits, starts a
 * SelectFramesRefreshCoroutine on the given scope to update the selection screen.
 */
package app.frame.task

import app.database.DatabaseManager
import app.media.launchMain as launchInScope
import com.minerex.frame.activity.SelectFramesActivity
import com.minerex.frame.bean.FramesBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class LoadFramesCoroutine(
    private val activity: SelectFramesActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect only returns when the flow completes or the coroutine is cancelled.
        DatabaseManager.getDao().observeFrames().collect(LoadFramesCollector(scope, activity))
    }

    private class LoadFramesCollector<T>(
        private val scope: CoroutineScope,
        private val activity: SelectFramesActivity,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            @Suppress("UNCHECKED_CAST")
            val frames = value as List<FramesBean>
            scope.launchInScope { SelectFramesRefreshCoroutine(activity, frames).run() }
        }
    }
}
