/*
 * Turns picked URIs into file records for the add-files screen, then decides on the main thread
 * where they go. activity.selectedFiles is the shared state: it is refilled here, stripped of
 * paths that are neither video nor image, and then read by a deferred block. That block sends long
 * videos to the editor or appends all files to the adapter list. If any file was stripped, the
 * block waits until a warning dialog closes.
 */
package app.frame.task

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.minerex.frame.R
import com.minerex.frame.activity.AddFilesActivity
import com.minerex.frame.activity.EditVideoActivity
import com.minerex.frame.bean.FileInfoBean
import common.CoroutineUtils
import common.Logger
import dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import app.util.FileUtils
import java.util.Locale

internal fun AddFilesLoadCoroutine(scope: CoroutineScope, activity: AddFilesActivity, uris: java.util.ArrayList<Uri>) {
    // Cleared first so files from an earlier pick are not carried over.
    activity.selectedFiles.clear()
    for (uri in uris) {
        val fileInfo = FileUtils.getFileInfoFromUri(activity.applicationContext, uri)
        if (fileInfo != null) {
            activity.selectedFiles.add(fileInfo)
        } else {
            Logger.log(level = Log.WARN, msg = "fileInfo is null --uri:$uri", tag = activity.tag)
        }
    }
    CoroutineUtils.launchOnMain(scope) {
        val block: () -> Unit = {
            val editFiles = arrayListOf<FileInfoBean>()
            activity.selectedFiles.forEach {
                // The comparison is strict: a duration of 15001 sends the file to the editor, but
                // exactly 15000 does not.
                if (it.duration > 15000L) {
                    editFiles.add(it)
                }
            }
            if (editFiles.isNotEmpty()) {
                val intent = Intent(activity, EditVideoActivity::class.java).apply { putExtra("VIDEO_LIST", editFiles) }
                // If any file is too long, no file is added to the adapter here; request code 400
                // identifies the editor's result.
                activity.startActivityForResult(intent, 400)
            } else {
                val dataList = arrayListOf<FileInfoBean>()
                // Existing items come first, then the new files; with a null adapter nothing is
                // submitted.
                activity.adapter?.currentList?.let { dataList.addAll(it) }
                dataList.addAll(activity.selectedFiles)
                activity.adapter?.submitList(dataList)
                if (dataList.size > 1) {
                    activity.binding.next.visibility = View.VISIBLE
                }
            }
        }
        // 计算需要删除的文件列表
        val filesToRemove = activity.selectedFiles.filter {
            // Matching uses only the lowercased path suffix, so a null path is always removed.
            !it.path.isVideoFile() && !it.path.isImageFile()
        }
        if (filesToRemove.isNotEmpty()) {
            // 移除不符合条件的文件
            activity.selectedFiles.removeAll(filesToRemove.toSet())

            val tipDialog = TipDialog(activity)
            tipDialog.setCancelable(false)
            tipDialog.show()
            tipDialog.titleView?.text = activity.getString(R.string.unsupported_files_title)
            tipDialog.contentView?.text = activity.getString(R.string.unsupported_files_content)
            // The dialog cannot be cancelled, so the block runs only once the dialog is dismissed.
            tipDialog.setOnDismissListener(DismissFuncListener(block))
        } else {
            block()
        }
    }
}

// True when the path ends with a supported video extension
private fun String?.isVideoFile(): Boolean {
    if (this.isNullOrEmpty()) return false
    val lower = this.lowercase(Locale.ROOT)
    return lower.endsWith("mp4") || lower.endsWith("3gp")
}

// True when the path ends with a supported image extension
private fun String?.isImageFile(): Boolean {
    if (this.isNullOrEmpty()) return false
    val lower = this.lowercase(Locale.ROOT)
    return lower.endsWith("png") || lower.endsWith("webp") || lower.endsWith("jpg") || lower.endsWith("jpeg")
}
