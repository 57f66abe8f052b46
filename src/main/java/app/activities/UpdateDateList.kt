/*
 * Toggles the empty view by whether the list is empty, submits the records to the adapter, then
 * reports their files. The adapter and onFilesLoaded are both nullable, so a missing one is
 * skipped.
 */
package app.activities

import com.minerex.frame.bean.UploadHistoryBean
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the finished history rows (grouped under date headers) on the main thread, and hands their
 * files to the activity, which shows Clear for them and clears them.
 */
class UpdateDateList(
    private val fragment: UploadHistoryFragment,
    private val recordList: List<UploadHistoryBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UploadHistoryFragment.updateEmptyState(fragment, recordList.isEmpty())
        fragment.adapter?.submitRecords(recordList)
        // A record with a null frameList adds nothing, and frames whose fileBean is null are
        // dropped, so the list holds only actual files.
        fragment.onFilesLoaded?.invoke(false, recordList.flatMap { record -> record.frameList?.mapNotNull { it.fileBean } ?: emptyList() })
    }
}
