/*
 * Calls the static ActivitiesFragment.updateActivityList with the fragment and the list. The scope
 * argument is not used, so the thread is decided by whoever launches this.
 */
package app.activities

import com.minerex.frame.bean.ActivitiesBean
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the built message rows to the fragment on the main thread.
 */
class UpdateActivityListCoroutine(
    private val fragment: ActivitiesFragment,
    private val list: ArrayList<ActivitiesBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivitiesFragment.updateActivityList(fragment, list)
    }
}
