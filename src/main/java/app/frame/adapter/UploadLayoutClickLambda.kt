/*
 * Deletes an upload record's database rows, then shows a snackbar and removes the local files of
 * frames whose upload is not complete. Last, it posts a ServiceEvent carrying the file beans of
 * all the record's frames. The database work runs in a coroutine on the adapter's lazyScope. The
 * rest runs in a nested launchSafe block, which is started only after the delete returns.
 */
package app.frame.adapter

import android.view.View
import app.media.launchMain as launchSafe
import app.database.DatabaseManager
import app.util.FileUtils
import app.util.SnackBarUtils
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.UploadHistoryBean
import device.protocol.ServiceEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class UploadLayoutClickLambda(
    private val adapter: UploadHistoryAdapter,
    private val item: UploadHistoryBean,
    private val layout: View
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.lazyScope.value.launch {
            val dao = DatabaseManager.getDao()
            dao.deleteFilesByRecordId(item.recordId)
            adapter.lazyScope.value.launchSafe {
                val message = adapter.context.getString(R.string.have_deleted_upload_task)
                SnackBarUtils.showSnackBar(adapter.context, layout, message)
                // Holds every non-null fileBean of the record's frames, completed ones too, even
                // though only the incomplete ones are deleted from disk.
                val selectedFile = mutableListOf<FileBean>()
                item.frameList?.forEach {
                    val bean = it.fileBean ?: return@forEach
                    selectedFile.add(bean)
                    // files whose upload did not finish are removed locally
                    if (bean.status != FileBean.STATUS_COMPLETE)
                        FileUtils.deleteFileByPath(bean.path)
                }
                EventBus.getDefault().post(
                    ServiceEvent(
                        2,
                        selectedFile
                    )
                )
            }
        }
    }
}
