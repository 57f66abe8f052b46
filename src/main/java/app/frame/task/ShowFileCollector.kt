/*
 * Takes each emitted file list, keeps only the entries whose isShow is set, and refreshes the
 * activity with them through emitFileListIfNotLogout on the given scope.
 */
package app.frame.task

import android.util.Log
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.FileBean
import common.CoroutineUtils
import common.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ShowFileCollector(
    private val activity: FileDetailsActivity,
    private val scope: CoroutineScope
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a List throws ClassCastException here. The element type is only
        // checked when the isShow filter reads the entries.
        @Suppress("UNCHECKED_CAST")
        val fileList = value as List<FileBean>
        Logger.log(Log.DEBUG, "queryFileList:${fileList}", activity.tag)
        CoroutineUtils.emitFileListIfNotLogout(
            scope
        ) { FileListRefreshCoroutine(activity, fileList.filter { it.isShow }).refresh() }
    }
}
