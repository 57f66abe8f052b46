/*
 * Turns rows from the MediaStore files table into MediaBean objects and groups them under
 * MediaFolder entries. mediaTypeArgs supplies values for a media_type selection, and projection
 * lists the columns a query should request. buildMediaBean looks up each column by the name at a
 * fixed projection index, so projection's order and those lookups must stay in step. It then
 * filters images and videos by extension, picks a type-specific content URI and fills in missing
 * names, folders, durations and dates, and findOrCreateFolder finds or appends the folder a bean
 * belongs to.
 */
package app.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.minerex.frame.R
import com.minerex.frame.bean.MediaBean
import com.minerex.frame.bean.MediaFolder
import java.io.File

object MediaQuery {

    // Selection arguments for the media_type column of the files table
    fun mediaTypeArgs(type: Int): Array<String>? {
        // Codes 1, 2 and 3 select images, videos and audio alone, code 0 yields two values (images
        // and videos), and any other code returns null.
        return when (type) {
            1 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            3 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString())
            2 ->
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

            0 ->
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )

            else -> null
        }
    }

    fun buildMediaBean(context: Context, cursor: Cursor): MediaBean? {
        // Each index comes from the column name at a fixed projection position. getColumnIndex
        // gives -1 for a column the cursor lacks, and only the folder, duration and date reads
        // below check for that.
        val idCol = cursor.getColumnIndex(projection[0])
        val pathCol = cursor.getColumnIndex(projection[1])
        val mimeCol = cursor.getColumnIndex(projection[2])
        val sizeCol = cursor.getColumnIndex(projection[3])
        val nameCol = cursor.getColumnIndex(projection[4])
        val folderNameCol = cursor.getColumnIndex(projection[5])
        val durationCol = cursor.getColumnIndex(projection[6])
        val dateCol = cursor.getColumnIndex(projection[7])

        val id = cursor.getLong(idCol)
        val path = cursor.getString(pathCol)
        val mimeType = cursor.getString(mimeCol)
        // The extension test runs on the lowercased path, so "CLIP.MP4" passes. A null or empty
        // path fails the test and drops the video, and a null mime type skips both filters.
        if (mimeType != null && mimeType.startsWith("video") && path?.takeIf { it.isNotEmpty() }
                ?.lowercase()
                .let {
                    it != null && (it.endsWith("mp4") || it.endsWith("3gp"))
                }.not()) {
            return null
        }
        if (mimeType != null && mimeType.startsWith("image") && path?.takeIf { it.isNotEmpty() }
                ?.lowercase()
                .let {
                    it != null && (it.endsWith("png")
                            || it.endsWith("webp")
                            || it.endsWith("jpg") || it.endsWith("jpeg"))
                }.not()) {
            return null
        }
        // Images, videos and audio get a URI under their own collection. Any other or null mime
        // type falls back to filesUri with the same id.
        val contentUri: Uri = when {
            mimeType != null && mimeType.startsWith("image") ->
                ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )

            mimeType != null && mimeType.startsWith("video") ->
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                )

            mimeType != null && mimeType.startsWith("audio") ->
                ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id
                )

            else -> ContentUris.withAppendedId(filesUri, id)
        }

        // This default is applied after the URI was chosen, so a row with no mime type gets a
        // filesUri address but reports image/jpeg.
        val mime = if (TextUtils.isEmpty(mimeType)) "image/jpeg" else mimeType
        val fileSize = cursor.getLong(sizeCol)
        var fileName = cursor.getString(nameCol)
        // Falls back to the path's last segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A path
        // with no slash gives an empty name, and a null path throws inside the try and also ends
        // with an empty name.
        if (TextUtils.isEmpty(fileName)) {
            try {
                val lastSlash = path.lastIndexOf("/")
                fileName = if (lastSlash != -1) path.substring(lastSlash + 1) else ""
            } catch (e: Exception) {
                e.printStackTrace()
                fileName = ""
            }
        }
        // Without a bucket name, files directly under external storage count as the root directory
        val folderName =
            (if (folderNameCol < 0) "" else cursor.getString(folderNameCol))
                .takeUnless { TextUtils.isEmpty(it) } ?: run {
                // Compares the path's parent directory with the external storage root. If the root
                // is "/storage/emulated/0", the path "/storage/emulated/0/a.jpg" has that parent
                // and gives root_directory. A path with no separator is compared whole, and a null
                // or empty path is compared as null, which gives unknown.
                if (Environment.getExternalStorageDirectory().absolutePath == run {
                        if (TextUtils.isEmpty(path)) null else path.substring(
                            0,
                            path.lastIndexOf(File.separatorChar).takeIf { it != -1 } ?: path.length)
                    }) {
                    context.getString(R.string.root_directory)
                } else {
                    context.getString(R.string.unknown)

                }
            }
        // Columns absent from the cursor default to 0 instead of being read at index -1.
        val duration = if (durationCol < 0) 0L else cursor.getLong(durationCol)
        val lastModify = if (dateCol < 0) 0L else cursor.getLong(dateCol)
        return MediaBean(
            contentUri,
            id,
            path,
            mime,
            fileSize,
            fileName,
            folderName,
            duration,
            lastModify
        )
    }

    /**
     * Returns the first folder whose non-empty name equals folderName, otherwise appends a new
     * MediaFolder to the caller's list and returns it. Folders with empty names are skipped, so an
     * empty folderName adds a new entry on every call.
     */
    fun findOrCreateFolder(folderName: String, list: ArrayList<MediaFolder>): MediaFolder? {
        for (folder in list) {
            if (TextUtils.isEmpty(folder.folderName)) {
                continue
            }
            if (TextUtils.equals(folder.folderName, folderName)) {
                return folder
            }
        }
        val folder = MediaFolder(folderName)
        list.add(folder)
        return folder
    }

    /**
     * Positions 0 to 7 are read by buildMediaBean as id, path, mime type, size, display name,
     * bucket name, duration and date modified, so reordering entries mislabels fields.
     */
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Files.FileColumns.DURATION,
        MediaStore.Files.FileColumns.DATE_MODIFIED
    )

    /**
     * Collection used for the URI of rows whose mime type is not image, video or audio.
     */
    val filesUri = MediaStore.Files.getContentUri("external")
}
