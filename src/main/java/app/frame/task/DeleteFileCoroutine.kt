/*
 * Deletes one stored file: it removes the file's database record, deletes the file on disk only
 * when its path lies inside the device's picture directory, then saves a delete-picture task and
 * broadcasts it. run is a suspend function, so it must be called from a coroutine.
 */
package app.frame.task

import android.content.Intent
import app.database.DatabaseManager
import app.util.AppContextHolder
import app.util.FileUtils
import com.minerex.frame.activity.FileDetailsActivity
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.TaskBean

class DeleteFileCoroutine(private val fileBean: FileBean, private val activity: FileDetailsActivity) {
    suspend fun run() {
        DatabaseManager.getDao().deleteFile(fileBean)
        val dir = FileUtils.createPictureDir(AppContextHolder.context, fileBean.deviceId)
        // For a path outside that directory, only the database record is removed and the file on
        // disk stays.
        if (fileBean.path.startsWith(dir.absolutePath)) {
            FileUtils.deleteFileByPath(fileBean.path)
        }
        val bean = TaskBean.create(TaskBean.TASK_DELETE_PIC, fileBean.deviceId, fileBean.fileId)
        DatabaseManager.getDao().saveTask(bean)
        val deleteIntent = Intent("com.js.delete.photo")
        deleteIntent.putExtra("task_bean", bean)
        activity.sendBroadcast(deleteIntent)
    }
}
