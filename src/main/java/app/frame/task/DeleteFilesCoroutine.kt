/*
 * Removes a batch of files for one device, taken from the first file. It deletes their database
 * rows, deletes on disk only those files under that device's picture folder, then saves delete
 * tasks holding the file ids in groups of up to 200 and broadcasts each task.
 */
package app.frame.task

import android.content.Intent
import app.database.DatabaseManager
import app.util.AppContextHolder
import app.util.FileUtils
import com.minerex.frame.activity.FramesDetailsActivity
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.TaskBean
import kotlin.math.ceil

internal class DeleteFilesCoroutine(
    private val files: ArrayList<FileBean>,
    private val activity: FramesDetailsActivity,
) {

    fun run() {
        // An empty list, or a first file with no device id, stops the run before anything is
        // deleted.
        val first = files.getOrNull(0) ?: return
        val deviceId = first.deviceId ?: return

        DatabaseManager.getDao().deleteFiles(files)

        val baseDir = FileUtils.createPictureDir(AppContextHolder.context, deviceId).absolutePath
        files.forEach { file ->
            if (file.path.startsWith(baseDir)) {
                FileUtils.deleteFileByPath(file.path)
            }
        }

        val ids = ArrayList<String>(files.size)
        files.forEach { file -> ids.add(file.fileId) }

        // File ids are sent in chunks of 200 per task
        val taskList = ArrayList<TaskBean>()
        val size = ceil(ids.size * 1.0 / 200).toInt()
        for (n in 0..size) {
            val from = n * 200
            val to = minOf((n + 1) * 200, ids.size)
            // With 450 ids, size is 3 and n runs over 0..3, giving ranges 0-200, 200-400 and
            // 400-450; the empty 450-450 range is skipped here.
            if (to > from) {
                val segment = ids.subList(from, to).joinToString(",")
                taskList.add(TaskBean.create(TaskBean.TASK_DELETE_PIC, deviceId, segment))
            }
        }
        if (taskList.isNotEmpty()) {
            DatabaseManager.getDao().saveTasks(taskList)
            taskList.forEach { task ->
                activity.sendBroadcast(Intent("com.js.delete.photo").apply {
                    putExtra("task_bean", task)
                })
            }
        }
    }
}
