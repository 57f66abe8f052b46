/*
 * Writes one message row back through updateActivity, which runs in its own transaction. Nothing
 * is shown or refreshed here.
 */
package app.activities

import app.database.DatabaseManager
import com.minerex.frame.bean.ActivitiesBean
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a message whose status the click handler has already moved on (1 to 2, or 3 to 4).
 */
class MarkReadCoroutine(private val itemBean: ActivitiesBean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DatabaseManager.getDao().updateActivity(itemBean)
    }
}
