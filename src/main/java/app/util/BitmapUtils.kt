/*
 * Writes image files into a destination directory. It re-encodes large non-GIF images and falls
 * back to a plain byte copy whenever re-encoding is skipped or gives no smaller valid file. It
 * also makes small thumbnails from videos or images, downsamples while decoding, applies EXIF
 * rotation and saves bitmaps. compressToFile runs the others in a fixed order: decode (sampled or
 * full), then rotateBitmapByExif, then compress, then the isValidFile and size checks, which may
 * lead to copyFile. No state is kept between calls.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import app.media.MediaSaver
import common.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.roundToInt

 object BitmapUtils {

    /**
     * Returns the path of the written file, or null when both compression and copying fail.
     */
    fun compressToFile(srcPath: String, destDir: String?, fileName: String, highQuality: Boolean = false):String? {
        val srcFile = File(srcPath)
        // Only files larger than 100 KiB (102400 bytes) whose path does not end in .gif, in any
        // case, get decoded and re-encoded; all others go straight to copyFile.
        if (srcFile.length()> 100*1024 && !srcPath.lowercase().endsWith(".gif")) {
            var resultPath: String? = try {
                val targetFile = File(destDir, fileName)
                if (targetFile.exists()) targetFile.delete()

                val rawBitmap: Bitmap = if (highQuality) {
                    BitmapFactory.decodeFile(srcPath)
                } else {
                    // Sampling aims at about 600x600 using powers of two. If that returns null the
                    // whole file is decoded; if that is also null, the non-null declaration
                    // throws, the catch yields null, and the copy fallback below runs.
                    decodeSampledBitmap(srcPath, 600, 600) ?: BitmapFactory.decodeFile(srcPath)
                }
                
                val finalBitmap = rotateBitmapByExif(srcPath, rawBitmap)
                // The output format is whatever MediaSaver picks for the source path.
                val format = MediaSaver.getCompressFormat(srcPath)
                
                // Quality is 60 when highQuality is set and 50 otherwise.
                BufferedOutputStream(FileOutputStream(targetFile)).use { fos ->
                    finalBitmap.compress(format, if (highQuality) 60 else 50, fos)
                    fos.flush()
                }
                targetFile.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // 结果无效、与源路径相同或比源文件更大时，改为直接复制源文件
            if (!isValidFile(resultPath) || resultPath == srcPath || srcFile.length() < File(resultPath ?: "").length()) {
                Logger.log(Log.WARN, "path not file ,path == srcPath copyFile","BitmapUtils")
                // For example, a 300 KB source that encodes to 350 KB is copied instead. copyFile
                // first deletes the larger output at the same destination path.
                resultPath = copyFile(srcPath, destDir+File.separator+fileName)
            }
            return resultPath
        }
        Logger.print("BitmapUtils","file length <= 100 * 1024 copyFile")
        // This branch covers sources of 100 KiB or less and GIFs.
        return copyFile(srcPath, destDir+File.separator+fileName)
    }

    /**
     * Shrinks so that the longer side is 200 px, keeping the aspect ratio. For example, 800x600
     * gets a scale of 0.25 and becomes 200x150. A 150x100 bitmap is returned as the same instance.
     */
    fun scaleBitmap(srcBitmap: Bitmap): Bitmap {
        val width = srcBitmap.width
        val height = srcBitmap.height
        val maxSide = maxOf(width, height)
        val targetSize = 200
        
        return if (maxSide > targetSize) {
            val scale = targetSize * 1.0f / maxSide
            val newWidth = (width * scale).roundToInt()
            val newHeight = (height * scale).roundToInt()
            Bitmap.createScaledBitmap(srcBitmap, newWidth, newHeight, true)
        } else {
            srcBitmap
        }
    }

    /**
     * Returns null for a null, empty or missing path. Only a path ending in mp4 or 3gp, in any
     * case, counts as a video; any other file is decoded as an image sampled toward 200x200.
     */
    fun getVideoThumbnail(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return null
        }
        val lowerPath = path.lowercase()
        if (!lowerPath.endsWith("mp4") && !lowerPath.endsWith("3gp")) {
            //is not a video
            return decodeSampledBitmap(path,200,200)
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            
            // From API 27 (O_MR1) the frame comes from FrameGrabber. Below that, the frame at the
            // default time is taken and scaled to a 200 px long side.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                FrameGrabber.getScaledFrame(retriever)
            } else {
                val frame = retriever.frameAtTime
                frame?.let { scaleBitmap(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // A failure to release is only logged, so it cannot replace the thumbnail result or
            // the null result.
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only for a non-empty path that names an existing regular file.
     */
    private fun isValidFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) return false
        val file = File(filePath)
        return file.exists() && file.isFile
    }

    /**
     * Returns destPath on success. Returns null if the source is missing or any exception occurs.
     * An existing destination is deleted first, and both streams are closed by use.
     */
    fun copyFile(srcPath: String, destPath: String): String? {
        try {
            val srcFile = File(srcPath)
            if (!srcFile.exists()){
                return null
            }
            val destFile = File(destPath)
            if (destFile.exists()){
                destFile.delete()
            }
            FileInputStream(srcPath).use { input ->
                FileOutputStream(destPath).use { output ->
                    input.copyTo(output)
                }
            }
            return destPath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds. The second decodes with a
     * power-of-two inSampleSize that doubles while both sides are still larger than requested. For
     * example, 4000x3000 toward 600x600 goes 1, 2, 4, 8 and stops, because 4000/8 = 500 is not
     * above 600; the result is 500x375, below the request on both sides. If the bounds pass fails,
     * the sizes are -1 and the sample size stays 1.
     */
    fun decodeSampledBitmap(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(filePath, options)
            
            var (height, width) = options.run { outHeight to outWidth }
            var inSampleSize = 1
            
            // 计算缩放比例
            while (width / inSampleSize > reqWidth && height / inSampleSize > reqHeight) {
                inSampleSize *= 2
            }
            
            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            
            BitmapFactory.decodeFile(filePath, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the 90, 180 and 270 degree EXIF orientations cause rotation, and that builds a new
     * bitmap. Mirrored, undefined or missing orientations return the input as is. Any exception,
     * such as an unreadable file, also returns the input.
     */
    fun rotateBitmapByExif(filePath: String, bitmap: Bitmap): Bitmap {
        var result = bitmap
        try {
            val matrix = Matrix()
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            
            var shouldRotate = false
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                    shouldRotate = true
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                    shouldRotate = true
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                    shouldRotate = true
                }
            }
            
            if (shouldRotate) {
                result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Writes PNG when the bitmap has alpha and JPEG otherwise, at quality 50. PNG is lossless, so
     * the quality value does not affect it. An existing file is deleted first.
     */
    fun saveBitmap(bitmap: Bitmap, file: File) {
        if (file.exists()) file.delete()
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        BufferedOutputStream(FileOutputStream(file)).use { fos ->
            bitmap.compress(format, 50, fos)
            fos.flush()
        }
    }
}
