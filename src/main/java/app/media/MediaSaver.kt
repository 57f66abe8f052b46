/*
 * Writes a byte stream into the shared media gallery and reports the new item's content Uri.
 * saveToGallery picks a MIME type from the name. On Android Q and later it inserts a pending row
 * under a relative MediaFrame folder. Earlier versions create that folder on external storage and
 * use findMediaUri to pick a free file name. The stream is then copied into the row, and
 * finishWrite either clears the pending flag or records the size and broadcasts a scan; a failed
 * copy deletes the row. copyFileToGallery opens a File and feeds it in, and MediaSaver exposes
 * these helpers plus the choice of compress format.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import app.base.BaseActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * These are standard folder names, read once; saveToGallery appends MediaFrame to whichever one
 * matches the media kind.
 */
val picturesDir: String = Environment.DIRECTORY_PICTURES
val moviesDir: String = Environment.DIRECTORY_MOVIES

/**
 * The match ignores case and looks only at the last three characters, without checking for a dot,
 * so "clip.MP4" and "clipmp4" both count as video; an empty name gives false.
 */
fun isVideoName(
    name: String,
): Boolean {
    if (name.isEmpty()) {
        return false
    }
    val lowerName = name.lowercase()
    return lowerName.endsWith("mp4")
        || lowerName.endsWith("3gp")
}

fun saveToGallery(
    source: FileInputStream,
    context: BaseActivity<*>,
    fileName: String,
): Uri? {
    val resolver = context.contentResolver
    // MediaStore date columns hold seconds, so milliseconds are divided by 1000 with truncation;
    // for example, 5999 ms becomes 5.
    val now = System.currentTimeMillis() / 1000L
    val contentValues = ContentValues()
    // This is set only on the pre-Q path, where finishWrite uses it to record the written size; on
    // Q and later it stays null.
    var file: File? = null
    val lowerName = fileName.lowercase()
    // Cases are tried in order. A name that matches none of them, such as "notes.txt", gets no
    // MIME type entry and is still inserted.
    when {
        lowerName.endsWith(".png") -> {
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                "image/png",
            )
        }
        lowerName.endsWith(".jpg") ||
            lowerName.endsWith(".jpeg") -> {
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                "image/jpeg",
            )
        }
        lowerName.endsWith(".webp") -> {
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                "image/webp",
            )
        }
        lowerName.endsWith(".gif") -> {
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                "image/gif",
            )
        }
        // Video names reuse the Images MIME_TYPE key; a name ending in 3gp maps to video/3gpp and
        // every other video name to video/mp4.
        isVideoName(lowerName) -> {
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                if (lowerName.endsWith("3gp")) "video/3gpp" else "video/mp4",
            )
        }
    }
    contentValues.put(
        MediaStore.Images.Media.DATE_ADDED,
        now,
    )
    contentValues.put(
        MediaStore.Images.Media.DATE_MODIFIED,
        now,
    )
    // This chooses between the insert into a scoped-storage collection and the insert by legacy
    // file path; either branch can yield null, which is handled after the when.
    val uri = when {
        SDK_INT >= VERSION_CODES.Q -> {
            // For example, "a.mp4" goes under Movies/MediaFrame and "a.png" under
            // Pictures/MediaFrame; isVideoName lowercases the name itself, so the original case
            // does not matter.
            val path = (if (isVideoName(fileName)) {
                moviesDir
            } else {
                picturesDir
            }) + "/MediaFrame"
            contentValues.put(
                MediaStore.Images.Media.DISPLAY_NAME,
                fileName,
            )
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                path,
            )
            // The row stays pending until finishWrite sets IS_PENDING back to 0 after the bytes
            // are copied.
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
            val collection = if (isVideoName(fileName)) {
                MediaStore.Video.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL,
                )
            } else {
                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL,
                )
            }
            resolver.insert(collection, contentValues)
        }
        else -> {
            val directory = if (isVideoName(fileName)) {
                Environment.getExternalStoragePublicDirectory(
                    moviesDir,
                )
            } else {
                Environment.getExternalStoragePublicDirectory(
                    picturesDir,
                )
            }
            val targetDirectory = File(
                directory, "MediaFrame",
            )
            // The folder is created when missing; if it neither exists nor can be made, this
            // branch yields null and the function returns null below.
            if (!targetDirectory.exists()
                && !targetDirectory.mkdirs()
            ) {
                Log.e(
                    "ImageExt",
                    "save: error: can't create Pictures directory",
                )
                null
            } else {
                // For example, if "pic.png" is taken, the loop tries "pic(1).png", then
                // "pic(2).png", stopping at the first path that findMediaUri reports as neither a
                // readable file nor a matching row.
                var imageFile = File(targetDirectory, fileName)
                val baseName = imageFile.nameWithoutExtension
                val extension = imageFile.extension
                var counter = 1
                // Append a counter to the name until no media entry exists at that path
                while (resolver.findMediaUri(
                        imageFile.absolutePath,
                    ) != null
                ) {
                    imageFile = File(
                        targetDirectory, "${baseName}(${counter}).${extension}",
                    )
                    counter = counter + 1
                }
                file = imageFile
                contentValues.put(
                    MediaStore.Images.Media.DISPLAY_NAME,
                    imageFile.name,
                )
                val filePath = imageFile.absolutePath
                Log.v(
                    "ImageExt",
                    "save file: " + filePath,
                )
                // Legacy rows are tied to their file through the DATA column, which is the same
                // column findMediaUri queries when checking whether a path is taken.
                @Suppress("DEPRECATION")
                contentValues.put(
                    MediaStore.Images.Media.DATA,
                    filePath,
                )
                val collection = if (isVideoName(fileName)) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                resolver.insert(collection, contentValues)
            }
        }
    }
    // This is reached when the insert returned null on either branch, or when the legacy folder
    // could not be created.
    if (uri == null) {
        Log.w("ImageExt", "insert: error: uri == null")
        return null
    }
    // A FileNotFoundException is logged and turned into a null result, and the inserted row is
    // deleted.
    val stream = try {
        resolver.openOutputStream(uri)
    } catch (error: FileNotFoundException) {
        Log.e(
            "ImageExt",
            "save: open stream error: $error",
        )
        null
    }
    // A null stream, whether from the catch or from openOutputStream itself, would leave an empty
    // row behind, so the row is deleted before returning null.
    if (stream == null) {
        resolver.delete(uri, null, null)
        return null
    }
    try {
        stream.use { outputStream ->
            source.use { inputStream ->
                inputStream.copyTo(outputStream)
                // This runs only if copyTo returns normally. If the copy throws, the inserted row
                // is deleted, the exception propagates and finishWrite is skipped.
                finishWrite(uri, context, resolver, file)
            }
        }
    } catch (e: Exception) {
        // This also covers an exception thrown by finishWrite, so a failed update or broadcast
        // removes the row too; the original exception is rethrown to the caller.
        resolver.delete(uri, null, null)
        throw e
    }
    // This is returned only after finishWrite has completed without throwing.
    return uri
}

fun copyFileToGallery(
    source: File,
    context: BaseActivity<*>,
    fileName: String,
): Uri? {
    // An unreadable or missing source is logged and skipped with a null result. Otherwise the Uri
    // from saveToGallery is returned, null when the gallery took nothing.
    if (
        !source.canRead()
        || !source.exists()
    ) {
        Log.w(
            "ImageExt",
            "check: read file error: $source",
        )
        return null
    }
    val stream = source.inputStream()
    return stream.use { input ->
        saveToGallery(input, context, fileName)
    }
}

/**
 * This must run after all bytes are written. Before Q it stores the file size when known, updates
 * the row and broadcasts a media scan for the Uri; on Q and later it only clears IS_PENDING.
 */
fun finishWrite(
    uri: Uri,
    context: BaseActivity<*>,
    resolver: ContentResolver,
    file: File?,
) {
    val contentValues = ContentValues()
    when {
        SDK_INT < VERSION_CODES.Q -> {
            // With a null file the update below still runs, but with an empty set of values.
            if (file != null) {
                contentValues.put(
                    MediaStore.Images.Media.SIZE,
                    file.length(),
                )
            }
            resolver.update(
                uri,
                contentValues,
                null,
                null,
            )
            @Suppress("DEPRECATION")
            val intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            ).apply {
                data = uri
            }
            context.sendBroadcast(intent)
        }
        else -> {
            contentValues.put(
                MediaStore.Images.Media.IS_PENDING, 0,
            )
            resolver.update(
                uri,
                contentValues,
                null,
                null,
            )
        }
    }
}

/**
 * The format is chosen from the lowercased extension, and any name that is not jpg, jpeg or webp,
 * including one with no extension, falls back to PNG.
 */
fun getCompressFormat(
    fileName: String,
): CompressFormat {
    val lowerName = fileName.lowercase()
    return when {
        lowerName.endsWith(".png") ->
            CompressFormat.PNG
        lowerName.endsWith(".jpg") ||
            lowerName.endsWith(".jpeg") ->
            CompressFormat.JPEG
        // For example, "Photo.WEBP" gives lossless WebP on Android R or later, and the deprecated
        // WEBP constant on earlier versions.
        lowerName.endsWith(".webp") ->
            if (SDK_INT >= VERSION_CODES.R) {
                CompressFormat.WEBP_LOSSLESS
            } else {
                @Suppress("DEPRECATION")
                CompressFormat.WEBP
            }
        else -> CompressFormat.PNG
    }
}

/**
 * This tells the legacy save path whether a name is taken. It always returns null on Q and later;
 * otherwise it returns a file Uri when a readable file exists at the path, else the content Uri of
 * a row whose DATA equals the path, else null.
 */
fun ContentResolver.findMediaUri(
    path: String,
): Uri? {
    if (SDK_INT >= VERSION_CODES.Q) {
        return null
    }
    val file = File(path)
    if (
        file.canRead()
        && file.exists()
    ) {
        Log.v(
            "ImageExt",
            "query: path: $path exists",
        )
        return Uri.fromFile(file)
    }
    // The extension of the path picks the collection, so a video name is looked up only among
    // video rows.
    val collection = if (isVideoName(path)) {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    val idCol = MediaStore.Images.Media._ID
    @Suppress("DEPRECATION")
    val dataCol = MediaStore.Images.Media.DATA
    // The path is bound as a selection argument rather than placed into the SQL text.
    val selection = "$dataCol == ?"
    val selArgs = arrayOf(path)
    return query(
        collection,
        arrayOf(idCol, dataCol),
        selection,
        selArgs,
        null,
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            val id = cursor.getLong(
                cursor.getColumnIndexOrThrow(idCol),
            )
            val uri = ContentUris.withAppendedId(
                /* baseUri = */ collection,
                /* id = */ id,
            )
            Log.v(
                "ImageExt",
                "query: path: $path exists uri: $uri",
            )
            // The first matching row decides the result; any later rows are not read.
            return@use uri
        }
        null
    }
}

/**
 * The callers' entry point for the file-level helpers above.
 */
object MediaSaver {
    /**
     * isVideoName and isVideo both delegate to the same check; isVideo takes a full path, but only
     * the ending of the string matters.
     */
    fun isVideoName(name: String): Boolean = app.media.isVideoName(name)

    fun isVideo(path: String): Boolean = app.media.isVideoName(path)

    fun copyFileToGallery(source: File, context: BaseActivity<*>, fileName: String) =
        app.media.copyFileToGallery(source, context, fileName)

    fun getCompressFormat(fileName: String): CompressFormat = app.media.getCompressFormat(fileName)
}
