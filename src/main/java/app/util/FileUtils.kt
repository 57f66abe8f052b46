/*
 * Helpers for deleting files and trees, for building directories and file paths under app-specific
 * or public picture storage, for reading metadata of content URIs and videos, and for adding
 * MediaStore image rows. getFileInfoFromUri queries the content resolver and then calls
 * getVideoDuration on the path it found. deleteFile hands directories to deleteRecursively. The
 * directory and file creators all build on getOrCreateDir, except createMediaFile. The only shared
 * values are the two directory-type constants.
 */
package app.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import common.Logger
import com.minerex.frame.bean.FileInfoBean
import java.io.Closeable
import java.io.File

/**
 * 文件存储工具类
 */
object FileUtils {
    /**
     * These are the standard directory type names. They are passed as the type to
     * getExternalFilesDir and used as path segments.
     */
    val pictureDir = Environment.DIRECTORY_PICTURES
    val videoDir = Environment.DIRECTORY_MOVIES

    //按地址删除文件
    fun deleteFileByPath(path: String?) {
        // A null or empty path ends up as deleteFile(null), which does nothing. The Boolean result
        // is discarded in every case.
        if (TextUtils.isEmpty(path)) {
            deleteFile(null)
        } else {
            deleteFile(File(path))
        }
    }

    /**
     * 删除文件及其子文件夹
     */
    fun deleteFile(dir: File?): Boolean {
        // Returns false for null. Directories are deleted recursively and regular files singly.
        // Something that exists but is neither a directory nor a file gives false, while a path
        // that does not exist counts as success.
        if (dir == null) return false
        if (dir.isDirectory) {
            return deleteRecursively(dir)
        } else if (dir.exists()){
            return if (dir.isFile) dir.delete() else false
        }
        return true
    }

    /**
     * Returns the duration in milliseconds, or 0. It is 0 for an empty path, a path not ending in
     * mp4 or 3gp, or any retrieval failure. A missing duration value makes toLong throw, which the
     * catch turns into 0.
     */
    fun getVideoDuration(fileUrl: String?): Long {
        if (fileUrl.isNullOrEmpty()) return 0L
        val lowerPath = fileUrl.lowercase()
        if (lowerPath.endsWith("mp4").not() && lowerPath.endsWith("3gp").not()) return 0L
        var duration = 0L
        val metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(fileUrl)
            duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            metadataRetriever.release()
        }
        return duration
    }

    /**
     * Only content-scheme URIs are handled. A null URI or any other scheme gives null, and so does
     * an empty cursor or an exception. Only the first row is read; a missing DATA, DISPLAY_NAME or
     * SIZE column leaves "", "" or 0.
     */
    fun getFileInfoFromUri(context: Context, uri: Uri?): FileInfoBean? {
        Logger.log(Log.DEBUG, "uriToFileInfo:$uri","FileUtils")
        if (ContentResolver.SCHEME_CONTENT == uri?.scheme) {
            var cursor: Cursor? = null
            try {
                val resolver = context.contentResolver
                cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    var path = ""
                    var index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) {
                        path = cursor.getString(index)
                    }

                    index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    var displayName = ""
                    if (index >= 0) {
                        displayName = cursor.getString(index)
                    }

                    index = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    var sizeLength = 0L
                    if (index >= 0) {
                        sizeLength = cursor.getLong(index)
                    }

                    // The duration comes from the DATA path, so a non-video file or a URI with no
                    // DATA column gives 0.
                    val videoDuration = FileUtils.getVideoDuration(path)

                    // The path fills both of the first two parameters. The last value is the time
                    // of this call, not a file timestamp.
                    val fileInfoBean = FileInfoBean(
                        path,
                        path,
                        displayName,
                        sizeLength,
                        0L,
                        videoDuration,
                        System.currentTimeMillis(),
                    )
                    Logger.print("FileUtils","uriToFileInfo:$fileInfoBean")
                    return fileInfoBean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on every exit, including the early return above, so the cursor is closed in
                // all cases.
                cursor?.close()
            }
        }
        return null
    }

    /**
     * 安全关闭多个流
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        // Each closeable is closed on its own. Nulls are skipped, and a failure is logged without
        // stopping the remaining closes.
        closeables.forEach {
            try {
                it?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 确保目录存在
     */
    fun getOrCreateDir(context: Context, baseType: String?, subDir: String?): File {
        // Uses the app-specific external directory for baseType and falls back to internal
        // filesDir when that is null. For example, Pictures with subDir "a" gives
        // <external>/Pictures/a/. A null or empty subDir adds no segment. The mkdirs result is
        // ignored, so the returned directory may still not exist.
        val rootDir = context.getExternalFilesDir(baseType) ?: context.filesDir
        var path = rootDir.absolutePath + File.separator
        if (subDir.isNullOrEmpty().not()) {
            path += subDir + File.separator
        }
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 在 .fileData 目录中创建文件
     */
    fun createHideFile(context: Context, fileName: String): File {
        // ".fileData" is passed as the directory type, so it becomes a folder under the app's
        // external files directory. Only the path is built here; no file is created.
        val baseDir = getOrCreateDir(context, ".fileData", "")
        val file = File(baseDir, fileName)
        Logger.print("FileUtils","createHideFile:$file")
        return file.absoluteFile
    }

    fun createMediaFile(context: Context, fileName: String): File {
        // With mounted external storage, this uses the shared public Pictures directory. Otherwise
        // it uses the app's Pictures directory or filesDir. The file always sits in a PictureFrame
        // subfolder and is not created here.
        val storage = if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())){
           Environment.getExternalStoragePublicDirectory(pictureDir)
        }else{
            context.getExternalFilesDir(pictureDir) ?: context.filesDir
        }
        val path = storage.absolutePath + File.separator +"PictureFrame"+ File.separator
        val dir = File(path)
        if (dir.exists().not()) dir.mkdirs()
        val file = File(dir, fileName)
        Logger.print("FileUtils","createMediaFile:$file")
        return file
    }

    fun createPictureDir(context: Context, fileName: String): File {
        // fileName is used as the name of a subdirectory under Pictures, not as a file.
        val baseDir = getOrCreateDir(context, pictureDir, fileName)
        Logger.print("FileUtils","createPictureDir:$baseDir")
        return baseDir
    }

    @JvmStatic
    fun createExternalFile(context: Context, subDir: String?, fileName: String): File {
        val baseDir = getOrCreateDir(context, pictureDir, subDir)
        val file = File(baseDir, fileName)
        Logger.print("FileUtils","createExternalFile:$file")
        return file
    }

    /**
     * 清空目录下的所有文件
     */
     fun clearDirectory(directory: File) {
        // Empties the directory but keeps the directory itself. Missing paths, non-directories and
        // empty or unlistable directories return at once.
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        val files = directory.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        // forEach is inline, so the return statements below leave clearDirectory entirely.
        // Deletion stops at the first failure and leaves the remaining entries in place.
        files.forEach { file ->
            if (file.isFile) {
                if (!file.delete()) {
                    return // 停止删除操作
                }
            } else if (file.isDirectory) {
                if (!deleteRecursively(file)) {
                    return // 停止删除操作
                }
            }
        }
    }


    /**
     * 递归删除文件夹及其子文件夹
     */
    fun deleteRecursively(directory: File?): Boolean {
        // Null gives false, a missing path gives true, and a non-directory gives false. Children
        // are removed depth-first, and the first failed delete aborts with false. A null listing
        // is treated as empty, and then the directory itself is deleted.
        if (directory == null) return false
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false
        val files = directory.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    if (!file.delete()) return false
                } else if (file.isDirectory) {
                    if (!deleteRecursively(file)) return false
                }
            }
        }
        return directory.delete()
    }

    /**
     * Adds a JPEG image row whose display name is the current time in milliseconds. On Android Q
     * and later the row goes to Pictures/PictureFrame. It targets the external volume when storage
     * is mounted and the internal one otherwise, and returns the resolver's insert result, which
     * may be null.
     */
    fun insertImageUri(context: Context): Uri? {
        val applicationContext = context.applicationContext
        val external = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        val values = ContentValues(3).apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "$pictureDir/PictureFrame")
            }
        }

        val uri = if (external){
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else{
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
       return applicationContext.contentResolver.insert(uri, values)
    }

}
