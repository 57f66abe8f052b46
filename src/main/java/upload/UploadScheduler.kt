/*
 * Supplies the upload queue and prepares each file before its packets are sent. getUploadFile lets
 * updateFileStatus read the database and then builds one list of uploadable items, plain files
 * first and heads after them. compressToExternal turns a FileBean into bytes ready to send: it
 * chooses the bytes to read, fills in size, MD5, offset, package count and an empty set of
 * received packages, and saves the record with the uploading status. trimVideo is its helper for
 * clipped videos. It copies only the selected time range from the source into a new MP4 without
 * re-encoding, and reports whether it succeeded so the caller can fall back to the original.
 */
package upload

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import app.database.DatabaseManager
import app.media.isVideoName
import app.device.TcpWriter
import app.upload.ioContext
import app.upload.updateFileStatus
import app.util.AppContextHolder
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.MiscUtil
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.TaskBean
import common.CoroutineUtils
import common.Logger
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

/**
 * 上传队列的数据来源与上传前的文件处理
 */
object UploadScheduler {

    private const val TAG = "UploadFileManager"

    /**
     * 读取待上传的图片与头像（状态1到3）以及在线设备的任务；离线设备的文件先改为状态4
     */
    @JvmStatic
    fun getUploadFile(onResult: (List<FileBean>, List<TaskBean>) -> Unit) {
        // The work runs in a coroutine, and onResult is called from inside the updateFileStatus
        // callback, not on the caller's thread.
        CoroutineUtils.launch(ioContext()) {
            updateFileStatus { files, heads, tasks ->
                val list = ArrayList<FileBean>()
                files.filterTo(list) { it.isUpload }
                // Heads are converted with toFileBean so that both kinds travel in one list.
                heads.filter { it.isUpload() }.mapTo(list) { it.toFileBean() }
                onResult(list, tasks)
            }
        }
    }

    /**
     * 上传前处理文件：图片压缩、视频按剪辑的起点和时长截取（写到外部存储后读入），头像原样读入；
     * 然后计算大小、MD5与分包数。文件不存在时状态改为7(文件丢失)。
     */
    @JvmStatic
    fun compressToExternal(fileBean: FileBean) {
        val src = File(fileBean.path)
        // A missing source is marked lost and saved, and the bytes and package fields are left
        // unset.
        if (!src.exists()) {
            Logger.log(Log.WARN, "compressToExternal file lost:${fileBean.path}", TAG)
            fileBean.status = FileBean.STATUS_FILE_LOSE
            DatabaseManager.updateFile(fileBean)
            return
        }

        // The output goes to a temporary file in the external upload folder, named after the
        // record's file name.
        val target = FileUtils.createExternalFile(AppContextHolder.context, "upload", fileBean.fileName)
        val path = when {
            // Anything that is not TYPE_FILE, such as a head, is read as it is.
            fileBean.fileType != FileBean.TYPE_FILE -> fileBean.path
            // A video that did not need trimming, or whose trimming failed, is read from the
            // original path.
            isVideoName(fileBean.path) -> if (trimVideo(fileBean, target)) target.absolutePath else fileBean.path
            else -> BitmapUtils.compressToFile(fileBean.path, target.parent, target.name, true) ?: fileBean.path
        }
        // The whole file is read into memory, and these bytes are what gets sent.
        val data = MiscUtil.readFileBytes(path)
        // The temporary file is deleted only if it was actually used, after its bytes have been
        // read.
        if (path != fileBean.path) {
            target.delete()
        }
        Logger.log(TAG, "compressToExternal ${fileBean.path} -> ${data.size}")

        fileBean.fileData = data
        fileBean.fileSize = data.size.toLong()
        // The MD5 is taken over the bytes that will be sent, not over the original file.
        fileBean.fileMd5 = MiscUtil.toHexString(MiscUtil.md5(data))
        fileBean.fileOffset = 0
        // Ceiling division: data of two full packages plus one byte gives 3, and empty data gives
        // 0.
        fileBean.packageCount = (data.size + TcpWriter.PACKAGE_SIZE - 1) / TcpWriter.PACKAGE_SIZE
        // An empty concurrent set, so packets acknowledged on several threads can be recorded
        // together.
        fileBean.packageCountSet = ConcurrentHashMap.newKeySet()
        // 准备好后即为上传中，上传记录据此显示进度
        fileBean.status = FileBean.STATUS_UPLOAD
        DatabaseManager.updateFile(fileBean)
    }

    /**
     * 视频只有在剪辑过（起点大于0或时长短于原视频）时才截取，不重新编码
     */
    private fun trimVideo(fileBean: FileBean, target: File): Boolean {
        val startMs = fileBean.startPosition
        val durationMs = fileBean.duration
        val fullMs = FileUtils.getVideoDuration(fileBean.path)
        // No trim for start 0 with duration 0, or for start 0 with a duration at least the full
        // length, for example 10000 of a 10000 ms video.
        if (startMs <= 0 && (durationMs <= 0 || durationMs >= fullMs)) {
            return false
        }
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(fileBean.path)
            muxer = MediaMuxer(target.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val tracks = HashMap<Int, Int>()
            // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any
            // kept track reports.
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                // A track without a MIME type is skipped.
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                // Only video and audio tracks are copied, and the map records each source track
                // index with its muxer track index.
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    tracks[i] = muxer.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
            }
            // Milliseconds become microseconds: start 2000 ms and duration 5000 ms give startUs
            // 2,000,000 and endUs 7,000,000.
            val startUs = startMs * 1000
            val endUs = (startMs + durationMs) * 1000
            // Seeking to the sync frame at or before the start keeps the first frames decodable,
            // so the clip may begin slightly before startMs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                val time = extractor.sampleTime
                // A negative size means the source has ended; a sample later than endUs, for
                // example one at 7,040,000, ends the copy.
                if (size < 0 || time > endUs) break
                // Timestamps are shifted so the clip starts at zero; a sample from the earlier
                // sync frame, say at 1,800,000, is clamped to 0.
                info.set(0, size, maxOf(0L, time - startUs), extractor.sampleFlags)
                // A sample from a track without a muxer track ends the loop.
                muxer.writeSampleData(tracks[extractor.sampleTrackIndex] ?: break, buffer, info)
                extractor.advance()
            }
            // stop() completes the MP4, and only after it is true returned.
            muxer.stop()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The muxer and extractor are released in every case; a failing muxer release is
            // caught so that the extractor is still released.
            try {
                muxer?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            extractor.release()
        }
    }
}
