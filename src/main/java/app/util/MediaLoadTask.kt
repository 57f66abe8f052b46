/*
 * As a Runnable, this scans MediaStore files once in date-modified order, newest first. Each row
 * is added to the all-files folder and to the folder for its directory, so every folder keeps the
 * newest-first order. The folder list then goes to the listener.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.minerex.frame.R
import com.minerex.frame.bean.MediaFolder

/**
 * 查询媒体库：mediaType 0 图片和视频，1 图片，2 视频。按目录分组，第一个分组是全部文件（新的在前）；
 * 结果在主线程交给 listener
 */
class MediaLoadTask(
    private val context: Context,
    private val mediaType: Int,
    private val listener: (ArrayList<MediaFolder>) -> Unit
) : Runnable {
    override fun run() {
        val folders = ArrayList<MediaFolder>()
        val all = MediaFolder(context.getString(R.string.all_photos))
        folders.add(all)
        val args = MediaQuery.mediaTypeArgs(mediaType)
        // One placeholder per media type, e.g. "media_type=? OR media_type=?" for type 0.
        val selection = args?.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" }
        try {
            context.contentResolver.query(
                MediaQuery.filesUri,
                MediaQuery.projection,
                selection,
                args,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows that buildMediaBean cannot turn into a bean are skipped.
                    val bean = MediaQuery.buildMediaBean(context, cursor) ?: continue
                    all.data.add(bean)
                    // A bean without a folder name is grouped under an empty name.
                    MediaQuery.findOrCreateFolder(bean.folderName ?: "", folders)?.data?.add(bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always posted, even after an error, so the listener is called exactly once per run.
        Handler(Looper.getMainLooper()).post { listener(folders) }
    }
}
