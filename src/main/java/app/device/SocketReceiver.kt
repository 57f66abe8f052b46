/*
 * Reads framed messages from one TCP socket, either the service's main server connection or a
 * device connection, and turns each one into updates of MyService's shared maps, database writes,
 * EventBus events and queued TcpWriter replies. run() loops on the socket: it scans for the header
 * bytes, reads a two-byte length, gathers the body, and submits a ResponseHandler built with this
 * receiver, the length and the body to service.requestExecutor. Each handle method decodes its
 * body with FrameCodec.parseFields against a fixed list of field types, checks a status byte where
 * the message has one, and then either cancels a request timer, answers a waiter in
 * deviceParamMap, or queues a reply. Downloads from a frame arrive as parameters, then data
 * chunks, then a confirmation, and the bean cached in fileCacheMap carries the state from one step
 * to the next. Uploads are driven by the frame's replies, which update uploadFileMap, the
 * pending-packet maps and the retry timer.
 */
package app.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import codec.FrameCodec
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.bean.DownProgressBean
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.HeadFileBean
import com.minerex.frame.bean.MsgContentBean
import com.minerex.frame.bean.ProgressBean
import com.minerex.frame.bean.SyncPictureBean
import com.minerex.frame.bean.VersionBean
import com.minerex.frame.service.MyService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.CoroutineUtils
import common.Logger
import app.database.DatabaseManager
import dispatch.DispatchTask
import org.greenrobot.eventbus.EventBus
import device.protocol.CheckFileResponse
import device.protocol.MessageResponse
import device.protocol.ObtainPictureRequest
import protocol.P2pTask
import device.protocol.RequestBuffer
import device.protocol.SyncFileResponse
import app.net.request.RequestUtil
import upload.UploadManager
import app.util.AppContextHolder
import app.util.AppInstallChecker
import app.util.BitmapUtils
import app.util.FileUtils
import app.util.KvStore
import app.util.MiscUtil
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService

/**
 * Log tag for receiving and decoding; every handler logs under it, whichever way the message
 * travels.
 */
private const val MyService_Read = "MyService_Read"
/**
 * Log tag used only by handleServerStatus to print the names of its status codes.
 */
private const val MyService_Response = "MyService_Response"

/**
 * One instance serves one socket, and run() is meant to execute on its own thread. The service
 * reference gives access to the shared maps, timers, executors and the main socket that the
 * handlers read and change.
 */
class SocketReceiver(
    @JvmField val service: MyService,
    val socket: Socket
) : Runnable {

    /**
     * Set once at the start of run(). If getInputStream fails it stays null, so the first !! in
     * the loop throws, and the generic exception path ends the reader.
     */
    var inputStream: InputStream? = null
    /**
     * Checked on every pass of the loop and during the header search, and set from
     * handleP2pHeartbeat when this reader's socket is replaced. A read that is already blocked is
     * not interrupted by it, so a stop takes effect only when that read returns, at the latest
     * after the 10-second socket timeout.
     */
    @JvmField
    var stopped = false

    override fun run() {
        // This local copy is the socket compared with service.socket in the exception path, to
        // tell the main connection apart from a device connection.
        val socket = socket
        // Scratch buffer for body reads. A body longer than 4096 bytes is read over several passes
        // and joined.
        val recBuffer = ByteArray(4 * 1024)
        try {
            // With a 10-second timeout, a blocked read throws SocketTimeoutException, which the
            // loop treats as idle time. This means stopped is checked again at least that often.
            socket.soTimeout = 10 * 1000
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        try {
            inputStream = socket.getInputStream()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        while (!this@SocketReceiver.stopped) {
            try {
                // Reads only when bytes are already buffered, and otherwise sleeps 5 ms. A closed
                // socket is let through on purpose: the next read then throws, and the generic
                // exception path runs the disconnect handling.
                if (socket.isClosed || inputStream!!.available() > 0) {
                    // Every frame starts with the header bytes 0x55 0xAA, followed by a 2-byte length
                    val oneByte = ByteArray(1)
                    // head55Ok means the last byte was 0x55; callLetterOk is set only when 0xAA
                    // follows it. Because the 0x55 test comes first, repeated 0x55 bytes keep
                    // head55Ok true, so 0x55 0x55 0xAA still syncs. A lone 0xAA, or any other
                    // byte, resets the search.
                    var head55Ok = false
                    var callLetterOk = false
                    while ((!head55Ok || !callLetterOk) && !this@SocketReceiver.stopped) {
                        // A timeout during this byte-by-byte read leaves through the outer catch,
                        // and the next pass starts the header search from scratch with both flags
                        // false.
                        val index = inputStream!!.read(oneByte)
                        // 对端已关闭连接：读到流末尾，按断开处理
                        if (index < 0) throw EOFException()
                        // A socket found closed during the search stops the reader directly,
                        // without going through the reconnect path in the catch block.
                        if (!socket.isConnected || socket.isClosed) {
                            Logger.log(Log.WARN, "socket 不可用 isBreak = true", MyService_Read)
                            this@SocketReceiver.stopped = true
                            break
                        } else if (index > 0 && (oneByte[0].toInt() and 0xff) == 0x55) {
                            head55Ok = true
                        } else if (head55Ok && index > 0 && (oneByte[0].toInt() and 0xff) == 0xAA) {
                            callLetterOk = true
                        } else {
                            // Each byte that does not continue the header is logged and the search
                            // starts again, so junk before a frame costs one log line per byte.
                            Logger.log(
                                Log.WARN,
                                "帧头有误:" + MiscUtil.toHexString(oneByte),
                                MyService_Read
                            )
                            head55Ok = false
                        }
                    }
                    // Both flags are set only after a full header. When the search ended because
                    // stopped was set, nothing more is read and the outer loop exits.
                    if (head55Ok && callLetterOk) {
                        Logger.i(MyService_Read, "帧头正确")
                        val lenBuf = ByteArray(2)
                        var lengthCount = 0
                        // The 500 ms window limits the total wait for the two length bytes,
                        // although each read inside it can still block up to the socket timeout.
                        // If fewer than two bytes arrive, the frame is dropped and the header scan
                        // starts over from the next byte.
                        val startTime = System.currentTimeMillis()
                        while (lengthCount < 2 && System.currentTimeMillis() - startTime < 500) {
                            if (inputStream!!.read(oneByte) > 0) {
                                lenBuf[lengthCount] = oneByte[0]
                                lengthCount++
                            }
                        }
                        if (lengthCount < 2) {
                            Logger.log(Log.WARN, "lengthCount:$lengthCount", MyService_Read)
                            continue
                        }
                        // Decoding the two bytes is left to FrameCodec.readLength; lenBuf itself
                        // is passed on to ResponseHandler unchanged.
                        var pkgLength = FrameCodec.readLength(lenBuf)
                        Logger.log(
                            Log.DEBUG,
                            "pkgLength====" + pkgLength + ",available====" + inputStream!!.available(),
                            MyService_Read
                        )
                        // A length below 1 means there is no body. The frame is abandoned and the
                        // scan for the next header resumes.
                        if (pkgLength < 1) {
                            continue
                        }
                        // The body read is one byte longer than the decoded length: a length of 20
                        // reads 21 bytes.
                        pkgLength++
                        var newBuffer = ByteArray(0)
                        var lastBuf = ByteArray(0)
                        // remaining counts the bytes still wanted and countLen the bytes gathered
                        // so far. Each read asks for at most the smaller of remaining and 4096, so
                        // it never consumes bytes that belong to the next frame.
                        var remaining = pkgLength
                        var countLen = 0
                        val readTimeStart = System.currentTimeMillis()
                        while (true) {
                            val readLen = if (remaining < recBuffer.size) {
                                inputStream!!.read(recBuffer, 0, remaining)
                            } else {
                                inputStream!!.read(recBuffer)
                            }
                            if (readLen >= 1) {
                                remaining -= readLen
                                countLen += readLen
                                // The body is rebuilt each time by copying lastBuf and the new
                                // chunk into a fresh array. For a 21-byte body that arrives as 16
                                // and then 5 bytes, newBuffer holds 16 bytes after the first read
                                // and 21 after the second, at which point it is passed on.
                                newBuffer = ByteArray(countLen).also {
                                    System.arraycopy(lastBuf, 0, it, 0, lastBuf.size)
                                    System.arraycopy(recBuffer, 0, it, lastBuf.size, readLen)
                                }
                                // Reading continues while the body is short and less than 2
                                // seconds have passed since it started. After 2 seconds, or when
                                // read returns -1, whatever has been gathered is submitted anyway,
                                // even if it is short or empty.
                                if (countLen != pkgLength && System.currentTimeMillis() - readTimeStart < 2000) {
                                    lastBuf = newBuffer
                                    continue
                                }
                            }
                            // The body is handed off to requestExecutor so this loop can return to
                            // reading at once. lenBuf goes along with it.
                            service.requestExecutor.submit(
                                ResponseHandler(
                                    this@SocketReceiver,
                                    lenBuf,
                                    newBuffer
                                )
                            )
                            break
                        }
                    }
                    // After a frame, the sleep is skipped, so frames that arrive back to back are
                    // read without delay.
                    continue
                }
                try {
                    Thread.sleep(5)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } catch (e: SocketTimeoutException) {
                // A timeout only means nothing arrived for 10 seconds; the connection is kept and
                // the loop waits again.
                Logger.i(MyService_Read, "等待TCP Server响应数据...：")
                e.printStackTrace()
                continue
            } catch (e: Exception) {
                // Any other failure ends this reader: end of stream, an IOException, or the
                // NullPointerException from a missing stream.
                Logger.i(MyService_Read, "TCP Server已断开连接...")
                e.printStackTrace()
                this@SocketReceiver.stopped = true
                // A socket that is not the service's main one is only unregistered. The reconnect
                // below applies to the main connection alone.
                if (socket != service.socket) {
                    service.removeSocketFromMap(socket)
                    break
                }
                // For the main connection, the socket is closed and cleared, and the pending
                // heartbeat callback is removed. This happens before loginRequest, so no heartbeat
                // posted for the old connection is still queued when the new login starts.
                try {
                    if (service.socket != null) {
                        service.socket!!.close()
                        service.socket = null
                    }
                    service.handler.removeCallbacks(service.heartbeatTask)
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
                // loginRequest runs even when closing threw, because that exception is caught just
                // above.
                service.loginRequest()
                break
            }
        }
    }

    /**
     * Handles the reply to a bind or unbind request and answers the callback waiting in
     * deviceParamMap.
     */
    fun handleBindDevice(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->绑定设备：")
        // The layout is two data fields, the status, then type, name, bind flag and request id.
        // The fields after the status are read only on success.
        val types = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_u8", "TB_string", "TB_u8", "TB_string")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val status = FrameCodec.readInt(fields[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            Logger.log(Log.WARN, "bindDeviceResponse 异常", MyService_Read)
            // A failed reply carries no bind flag, so both waiters are removed and given null: the
            // key ending in "1" and the key ending in "2".
            val key1 = RequestBuffer.BindNameBuilder.joinBindName(deviceId, "1")
            val key2 = RequestBuffer.BindNameBuilder.joinBindName(deviceId, "2")
            service.deviceParamMap.remove(key1)?.onResponse(null)
            service.deviceParamMap.remove(key2)?.onResponse(null)
        } else {
            val type = FrameCodec.readInt(fields[3])
            val frameName = String(fields[4], StandardCharsets.UTF_8)
            val bind = FrameCodec.readInt(fields[5])
            val requestId = String(fields[6], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "是否管理员 1是，2否：$type,设备名称：${frameName}是否绑定 1绑定，2解绑：$bind")
            Logger.i(MyService_Read, "requestId：$requestId")
            // The waiter and timer key has the form bind_device_<deviceId>_<bind>. Device D1 with
            // bind 1 gives bind_device_D1_1.
            val key = StringBuffer("bind_device").apply {
                val values = arrayOf(deviceId, bind.toString())
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            service.cancelRequestTimer(key)
            // The bean is built with status 0. For bind 1, status may be raised to 1 below before
            // the bean is stored and serialized.
            val frameBean = FramesBean(
                deviceId,
                mobileId,
                0,
                type,
                frameName,
                requestId,
                "",
                System.currentTimeMillis(),
                null
            )
            if (bind == 1) {
                val frame = DatabaseManager.getDao().findFrame(deviceId)
                // The existing frame is looked up before updateFrame, because whether it existed
                // is passed to setDeviceDeviceSuccess and its deviceType is copied into the new
                // bean.
                val dataParams = UploadManager.setDeviceDeviceSuccess(
                    AppContextHolder.context,
                    deviceId,
                    frameName,
                    frame != null
                )
                // If the returned path ends in temp_defaultHead.png, the stored frame gets status
                // 1.
                if (dataParams != null && dataParams.endsWith("temp_defaultHead.png")) {
                    frameBean.status = 1
                    Logger.log(Log.DEBUG, "use temp head", MyService_Read)
                }
                frame?.let {
                    frameBean.deviceType = it.deviceType
                }
                DatabaseManager.getDao().updateFrame(frameBean)
            } else {
                // Unbind skips the frame update and records the unbind through
                // RequestUtil.saveBind instead.
                RequestUtil.saveBind(2, deviceId, requestId, true)
            }
            // The waiter receives the bean as JSON, or null if Gson throws. A waiter therefore
            // sees null on both the failure path and this success path.
            service.deviceParamMap.remove(key)?.let {
                it.onResponse(
                    try {
                        Gson().toJson(frameBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                )
            }
            // Runs for both bind and unbind, after the waiter has been answered.
            DatabaseManager.getDao().deleteTaskByBandType(deviceId)
        }
    }

    /**
     * Handles the reply to a delete-picture request. Only status 0 carries the timestamp and file
     * id. Any other status is only logged (47 with its own text), and the request timer is left
     * running.
     */
    fun handleDeleteImage(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->删除图片")
        val types = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val status = FrameCodec.readInt(fields[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            // The timestamp is in seconds; the formatted date is only logged, and a formatting
            // failure gives an empty string.
            val timestamp = FrameCodec.readLong(fields[3])
            val dateTime = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp * 1000))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val fileId = String(fields[4], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
            // Pending tasks for this device and file are dropped before the timer is cancelled.
            // The timer key is delete_picture_<deviceId>_<fileId>, so D1 and F9 give
            // delete_picture_D1_F9.
            DatabaseManager.getDao().deleteTaskByFileIds(deviceId, fileId)
            val key = StringBuffer("delete_picture").apply {
                val values = arrayOf(deviceId, fileId)
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            service.cancelRequestTimer(key)
        }
    }

    /**
     * 获取设备是否在线
     */
    fun handleOnlineStatus(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->获取设备是否在线:")
        // In this reply the status comes first, unlike most others. The remaining fields are read
        // only when it is 0; any other status leaves both the waiter and the timer in place.
        val types = arrayListOf("TB_u8_status", "TB_data", "TB_data", "TB_datetime")
        val fields = FrameCodec.parseFields(types, content)
        val status = FrameCodec.readInt(fields[0])
        Logger.i(MyService_Read, "status: $status")
        if (status == 0) {
            var devices = String(fields[1], StandardCharsets.UTF_8)
            val requestId = String(fields[2], StandardCharsets.UTF_8)
            val timestamp = FrameCodec.readLong(fields[3])
            val dateTime = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp * 1000))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            Logger.i(MyService_Read, "devices:$devices,msgId:$requestId,date_time:$dateTime")
            // The key is device_on_line_ followed by the request id from the reply, so only the
            // request that sent that id is answered.
            val keyName = StringBuffer("device_on_line_").append(requestId).toString()
            service.cancelRequestTimer(keyName)
            // If no waiter exists under that key, the reply is dropped once the timer has been
            // cancelled.
            service.deviceParamMap.remove(keyName)?.let {
                val listDeviceIds = service.offlineDeviceIds
                if (listDeviceIds.isNotEmpty()) {
                    // Ids listed in offlineDeviceIds are forced to "N" in the reply's JSON map
                    // before it reaches the waiter; ids that are not in the map are not added. If
                    // the JSON cannot be parsed, the original string is passed on unchanged.
                    try {
                        val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
                        val map = Gson().fromJson<MutableMap<String, Any?>>(devices, type)
                        for (offlineId in listDeviceIds) {
                            if (map.containsKey(offlineId)) {
                                map[offlineId] = "N"
                                Logger.log(Log.WARN, "offLineDevice:$offlineId", MyService_Read)
                            }
                        }
                        devices = Gson().toJson(map)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.onResponse(devices)
            }
        }
    }

    /**
     * 相框端请求-》文件传输确认
     */
    fun handleFrameFileConfirm(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->文件传输确认")
        // errorCode stays 0 unless the MD5 check fails, in which case it is set to 10. Every path
        // that reaches the end sends CheckFileResponse, even when no bean is cached.
        var errorCode = 0
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_string",
            "TB_data",
            "TB_u8",
            "TB_datetime",
            "TB_u8"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val sender = FrameCodec.readInt(fields[2])
        val mobileName = String(fields[3], StandardCharsets.UTF_8)
        val fileId = String(fields[4], StandardCharsets.UTF_8)
        val isShow = FrameCodec.readInt(fields[5])
        val timestamp = FrameCodec.readLong(fields[6])
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val fileAttr = FrameCodec.readInt(fields[7])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,mobileUserName:$mobileName")
        Logger.i(MyService_Read, "fileId:$fileId,isShow:$isShow,date_time:$dateTime,fileAttr:$fileAttr")
        // deviceId becomes a directory name below. A value that fails isPlainName ends the handler
        // with no reply at all.
        if (!isPlainName(deviceId)) {
            Logger.log(Log.WARN, "invalid deviceId:$deviceId", MyService_Read)
            return
        }
        // The bean cached by handleFileParamRequest supplies the expected MD5, the final path and
        // the name. A bean already marked STATUS_DOWNLOAD_COMPLETE is left alone.
        val fileBean = service.fileCacheMap[FileBean.buildId(deviceId, fileId)]
        if (fileBean != null && fileBean.status != FileBean.STATUS_DOWNLOAD_COMPLETE) {
            // With isShow 1, the temporary file is checked and moved into place. With 2, it is
            // discarded. Other values change nothing but still get the reply.
            if (isShow == 1) {
                val src = File(fileBean.path)
                // Chunks were written to a temporary file named from fileName, with the part after
                // the last dot replaced by bat. So 2-photo.jpg becomes 2-photo.bat, and a name
                // with no dot simply gets .bat appended.
                val tempName = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, tempName)
                // The whole temporary file is read into memory and hashed, then compared with the
                // MD5 sent in the parameters.
                val md5 = MiscUtil.toHexString(MiscUtil.md5(MiscUtil.readFileBytes(file.absolutePath)))
                if (fileBean.fileMd5 != md5) {
                    Logger.log(Log.WARN, "校验md5出错:$md5", MyService_Read)
                    errorCode = 10
                } else {
                    Logger.i(MyService_Read, "图片下载成功")
                    // An existing target is deleted first. If renameTo still fails, the bean stays
                    // cached and not complete, onFileDownloadComplete is skipped, and the reply
                    // still reports 0.
                    if (src.exists()) {
                        Logger.log(Log.WARN, "文件存在，先删除", MyService_Read)
                        src.delete()
                    }
                    if (file.renameTo(src)) {
                        Logger.i(MyService_Read, "图片保存成功")
                        onFileDownloadComplete(fileBean)
                    }
                }
            } else if (isShow == 2) {
                Logger.log(Log.WARN, "delete fileId:$fileId", MyService_Read)
                // The bean is removed from the cache before its temporary file is deleted. A later
                // data chunk for this id is then handled as an unknown file.
                service.fileCacheMap.remove(FileBean.buildId(fileBean.deviceId, fileBean.fileId))
                val tempName = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, tempName)
                if (file.exists()) {
                    file.delete()
                }
            }
        } else {
            Logger.log(Log.WARN, "FileBean is null or download_complete", MyService_Read)
        }
        val writer: Runnable =
            TcpWriter(service, CheckFileResponse(deviceId, fileId, fileAttr, errorCode))
        service.requestExecutor.submit(writer)
    }

    /**
     * Handles the frame's verdict on a file this phone uploaded. The device's retry timer is
     * cancelled first for every status; the success branch later decides whether to start it
     * again.
     */
    fun handleFileUploadResult(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->文件传输确认：")
        val types =
            arrayListOf("TB_data", "TB_data", "TB_u8", "TB_u8_status", "TB_datetime", "TB_data", "TB_u8")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val sender = FrameCodec.readInt(fields[2])
        val status = FrameCodec.readInt(fields[3])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,status:$status")
        service.cancelRetryTimer(deviceId)
        val deleteMap = service.deletedFileMap
        val retryMap = service.retryMap
        val uploadMap = service.uploadFileMap
        var dateTime = ""
        if (status != 0) {
            // Status 10 (logged as an MD5 failure) puts the upload back in the queue. The check
            // packet is dropped from the pending maps, the bean is removed from both tracking maps
            // and placed at the head of waitFileList, and then processWaitFile runs. The whole
            // branch sits inside one try, so a short body is only logged.
            if (status == 10) {
                Logger.log(Log.WARN, "MD5校验失败", MyService_Read)
                try {
                    val timestamp = FrameCodec.readLong(fields[4])
                    try {
                        dateTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                                Date(timestamp * 1000)
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val fileId = String(fields[5], StandardCharsets.UTF_8)
                    Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
                    val byteArrayMap = service.getByteArrayMap(deviceId, fileId)
                    if (byteArrayMap != null) {
                        byteArrayMap.remove("check_picture")
                        retryMap[deviceId]?.buffers?.remove(fileId)
                    } else {
                        Logger.log(Log.WARN, "FileByteArray is null", MyService_Read)
                    }
                    val uniqueId = FileBean.buildId(deviceId, fileId)
                    deleteMap.remove(uniqueId)
                    uploadMap.remove(uniqueId)?.let { fileBean ->
                        service.waitFileList.add(0, fileBean)
                        service.processWaitFile()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (status == 22) {
                Logger.log(Log.WARN, "文件传输确认 对方不在线：", MyService_Read)
                // Status 22 passes status 4 for the device to uploadFileStatus. It then calls
                // processWaitFile once for each free slot below three in uploadMap: with one entry
                // left it is called twice, and with three or more not at all.
                service.uploadFileStatus(4, deviceId)
                for (i in uploadMap.size until 3) {
                    service.processWaitFile()
                }
            } else if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            // A successful reply removes the device from offlineDeviceIds, so handleOnlineStatus
            // stops forcing it to "N".
            service.offlineDeviceIds.remove(deviceId)
            val timestamp = FrameCodec.readLong(fields[4])
            try {
                dateTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(timestamp * 1000)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fileId = String(fields[5], StandardCharsets.UTF_8)
            val fileAttr = FrameCodec.readInt(fields[6])
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId,fileAttr:$fileAttr")
            val uniqueFileId = FileBean.buildId(deviceId, fileId)
            Logger.i(MyService_Read, "fileUploadComplete:$uniqueFileId")
            // The bean is taken from uploadMap or, failing that, from deletedFileMap.
            var fileBean = uploadMap[uniqueFileId]
            if (fileBean == null) {
                fileBean = deleteMap[uniqueFileId]
            }
            if (fileBean != null) {
                // A bean marked STATUS_DELETE only has its local file removed. Any other bean is
                // set to 100 and STATUS_COMPLETE, saved, recorded as lastUploadFileId, and
                // announced with a ProgressBean.
                if (fileBean.status != FileBean.STATUS_DELETE) {
                    fileBean.progress = "100"
                    fileBean.status = FileBean.STATUS_COMPLETE
                    fileBean.time = System.currentTimeMillis()
                    DatabaseManager.updateFile(fileBean)
                    service.lastUploadFileId = fileBean.id
                    // A finished upload that is not TYPE_FILE, and is not the temporary default
                    // head, has its file id stored under head_id and sent with updateUserInfo.
                    if (fileBean.fileType != FileBean.TYPE_FILE && !fileBean.fileName.endsWith("temp_defaultHead.png")) {
                        KvStore.putString("head_id", fileBean.fileId)
                        RequestUtil.updateUserInfo(
                            MyApplication.getUserName(),
                            fileBean.fileId,
                            null,
                            true
                        )
                    }
                    EventBus.getDefault()
                        .post(ProgressBean(fileBean.id, "100"))
                } else {
                    FileUtils.deleteFileByPath(fileBean.path)
                }
                // Both maps drop the id before slots are refilled, so uploadMap.size already
                // excludes the finished file. With two uploads left, one more processWaitFile call
                // is made.
                deleteMap.remove(uniqueFileId)
                uploadMap.remove(uniqueFileId)
                for (i in uploadMap.size until 3) {
                    service.processWaitFile()
                }
            } else {
                Logger.log(Log.WARN, "fileBean ==null", MyService_Read)
            }
            // The check packet is removed from the pending maps even when no bean was found. The
            // retry timer then restarts only if the device still has pending packets; otherwise
            // its retry entry is dropped.
            val byteArrayMap = service.getByteArrayMap(deviceId, fileId)
            if (byteArrayMap != null) {
                byteArrayMap.remove("check_picture")
                retryMap[deviceId]?.buffers?.remove(fileId)
            } else {
                Logger.log(Log.WARN, "FileByteArray is null", MyService_Read)
            }
            if (service.countPendingPackets(deviceId) > 0) {
                service.startRetryTimer(deviceId)
            } else {
                retryMap.remove(deviceId)
            }
        }
    }

    /**
     * Handles one chunk of a file that the frame is sending to this phone. The chunk is written to
     * the temporary file and answered with fileDataResponse. fileOffset in the request is the
     * position just after the chunk.
     */
    fun handleFileDataRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->传输文件数据：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8",
            "TB_data",
            "TB_datetime"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val fileId = String(fields[2], StandardCharsets.UTF_8)
        val fileOffset = FrameCodec.readLong(fields[3])
        val sender = FrameCodec.readInt(fields[4])
        val fileAttr = FrameCodec.readInt(fields[5])
        val data = fields[6]
        val timestamp = FrameCodec.readLong(fields[7])
        Logger.i(
            MyService_Read,
            "deviceId:" + deviceId + ",mobileId:" + mobileId + ",fileId:" + fileId + ",fileOffset:" + fileOffset + ",sender:" + sender + ",fileAttr:" + fileAttr
        )
        val writeTime = timestamp * 1000
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(writeTime))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        Logger.i(MyService_Read, "date_time：$dateTime")
        // Both ids are used as path elements below, so a name that fails the check ends the
        // handler without a reply.
        if (!isPlainName(deviceId) || !isPlainName(fileId)) {
            Logger.log(Log.WARN, "invalid deviceId or fileId:$deviceId,$fileId", MyService_Read)
            return
        }
        val fileBean = service.fileCacheMap[FileBean.buildId(deviceId, fileId)]
        // The device's sync timer is restarted on every chunk, whether or not a bean is cached, so
        // a steady stream of chunks keeps pushing it back.
        service.cancelSyncFileTimer(deviceId)
        service.startSyncFileTimer(deviceId)
        val executor = service.requestExecutor
        // With no cached parameters, the chunk is not written. A placeholder bean named
        // <fileAttr>-<fileId>, carrying this offset, is built only so the frame still gets a
        // reply.
        if (fileBean == null) {
            Logger.log(Log.WARN, "没有此文件id的参数请求：$fileId", MyService_Read)
            val fileName = fileAttr.toString() + "-" + fileId
            val path =
                FileUtils.createExternalFile(AppContextHolder.context, deviceId, fileName).absolutePath
            val newBean = FileBean(
                deviceId + "-" + fileId,
                deviceId,
                "",
                mobileId,
                "",
                fileId,
                fileId,
                fileName,
                0L,
                "",
                1,
                "",
                "",
                "",
                1,
                fileAttr,
                "",
                "",
                "",
                fileOffset.toInt(),
                path,
                "0",
                11,
                0L,
                0L,
                writeTime,
                writeTime
            )
            executor.submit(TcpWriter(newBean, service, "fileDataResponse"))
            return
        }
        // A completed file is not written again; the reply still goes out with the bean's current
        // offset.
        if (fileBean.status == FileBean.STATUS_DOWNLOAD_COMPLETE) {
            Logger.log(Log.WARN, "已经下载完成：$fileId", MyService_Read)
        } else {
            val offset: Int
            val savedFile = File(fileBean.path)
            // If the final file already exists with the expected size, and fileData hashes to the
            // expected MD5, the chunk is ignored. The offset reported back is then that file's
            // length.
            if (savedFile.exists() && fileBean.fileSize == savedFile.length() && (fileBean.fileMd5 == MiscUtil.toHexString(
                    MiscUtil.md5(fileBean.fileData)
                ))
            ) {
                Logger.i(MyService_Read, "文件已经存在：" + savedFile.absolutePath)
                offset = savedFile.length().toInt()
            } else {
                val tempName = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, tempName)
                var raf: RandomAccessFile? = null
                try {
                    raf = RandomAccessFile(file.absolutePath, "rw")
                    // The chunk is written where it starts, at fileOffset minus its size: 4096
                    // bytes ending at 8192 go to position 4096. Because writes go by position, a
                    // repeated chunk overwrites the same bytes. A write failure is only logged,
                    // and the offset is still advanced.
                    raf.seek(fileOffset - data.size)
                    raf.write(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    FileUtils.closeQuietly(raf)
                }
                offset = fileOffset.toInt()
            }
            fileBean.fileOffset = offset
            // Progress is posted only for original TYPE_FILE downloads, as offset divided by size
            // and capped at 0.99. 8192 of 10000 gives about 0.82, and the last chunk gives 0.99
            // rather than 1.
            if (fileBean.fileType == FileBean.TYPE_FILE && fileBean.fileAttr == FileBean.ATTR_ORIGINAL) {
                val curProgress = fileBean.fileOffset * 1.0f / fileBean.fileSize
                val progress = minOf(0.99f, curProgress)
                EventBus.getDefault()
                    .post(DownProgressBean(fileBean.fileId, progress))
            }
        }
        // The reply carries this chunk's offset: a copy, as the next chunk moves fileOffset before the writer runs.
        val writer: Runnable = TcpWriter(fileBean.copy(), service, "fileDataResponse")
        executor.submit(writer)
    }

    /**
     * 响应手机-》传输文件数据
     */
    fun handleFileDataResponse(content: ByteArray) {
        // Handles the frame's acknowledgement of one chunk this phone sent, identified by the
        // chunk's offset.
        Logger.i(MyService_Read, "响应手机-->传输文件数据：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8_status",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val status = FrameCodec.readInt(fields[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        // The retry timer is cancelled on every reply. It is restarted only when status 0 still
        // leaves packets pending for the device.
        service.cancelRetryTimer(deviceId)
        val uploadMap = service.uploadFileMap
        val message: String
        if (status == 0) {
            service.offlineDeviceIds.remove(deviceId)
            val fileId = String(fields[3], StandardCharsets.UTF_8)
            val fileOffset = FrameCodec.readLong(fields[4])
            Logger.i(
                MyService_Read,
                "fileId:" + fileId + ",fileOffset:" + fileOffset + ",sender:" + FrameCodec.readInt(fields[5]) + ",fileAttr:" + FrameCodec.readInt(fields[6])
            )
            val fileByteArray = service.getByteArrayMap(deviceId, fileId)
            val size: Int
            if (fileByteArray != null) {
                // Pending chunks are keyed by their offset written as a string. Removing the
                // acknowledged one means it no longer counts as pending.
                fileByteArray.remove(fileOffset.toString())
                size = fileByteArray.size
            } else {
                Logger.log(Log.WARN, "FileByteArray is null:", MyService_Read)
                size = 0
            }
            // countPendingPackets is asked per device rather than per file, and any count above
            // zero restarts the retry timer.
            val allSize = service.countPendingPackets(deviceId)
            if (allSize > 0) {
                service.startRetryTimer(deviceId)
            }
            Logger.i(MyService_Read, "byteArrayMap size:$size ,allSize:$allSize")
            val uniqueFileId = FileBean.buildId(deviceId, fileId)
            var fileBean = uploadMap[uniqueFileId]
            if (fileBean == null) {
                fileBean = service.deletedFileMap[uniqueFileId]
            }
            var ackedCount = 0
            if (fileBean == null) {
                message = "fileBean ==null 不存在"
            } else {
                fileBean.fileOffset = fileOffset.toInt()
                // Acknowledgements are counted as distinct offsets in packageCountSet, so a
                // repeated ack does not advance progress. If the set is null, the count stays 0,
                // and only a packageCount of 0 or less then ends the transfer.
                val set = fileBean.packageCountSet
                if (set != null) {
                    set.add(fileOffset.toInt())
                    ackedCount = set.size
                }
                val packageCount = fileBean.packageCount
                Logger.i(MyService_Read, "countSize:$ackedCount,PackageCount:$packageCount")
                // Once the count reaches packageCount, the set is cleared and a checkPicture
                // writer is queued instead of a progress update.
                if (ackedCount >= packageCount) {
                    set?.clear()
                    Logger.i(MyService_Read, "传输完成......")
                    val checkPicture: Runnable =
                        TcpWriter(fileBean, service, "checkPicture")
                    service.requestExecutor.submit(checkPicture)
                    return
                }
                // Progress is the acknowledged fraction as a whole percent, capped at 99: 3 of 8
                // gives 37. The event is posted only when this text differs from the bean's last
                // value, so several acks within the same percent post only once.
                val progress = minOf(99, ((ackedCount * 1.0f / packageCount) * 100.0f).toInt())
                val progressText = progress.toString()
                Logger.i(MyService_Read, "progress：$progressText")
                if (progressText != fileBean.progress) {
                    fileBean.progress = progressText
                    EventBus.getDefault()
                        .post(ProgressBean(fileBean.id, progressText))
                }
                return
            }
        } else if (status == 22) {
            // Status 22 marks the device's uploads with status 4 and refills free slots, as in
            // handleFileUploadResult. Statuses other than 0, 22 and 47 return without logging.
            Logger.log(Log.WARN, "传输文件数据 对方不在线：", MyService_Read)
            service.uploadFileStatus(4, deviceId)
            for (i in uploadMap.size until 3) {
                service.processWaitFile()
            }
            return
        } else if (status != 47) {
            return
        } else {
            message = "无效设备"
        }
        Logger.log(Log.WARN, message, MyService_Read)
    }

    /**
     * Finishes a downloaded file. It marks the bean complete, stores it as a picture or head
     * record, refreshes the thumbnails of activities that refer to it, and then removes it from
     * the cache and from the device's sync lists. It is called from handleFrameFileConfirm after
     * the move into place, and from handleFileParamRequest when the file is already on disk.
     */
    fun onFileDownloadComplete(fileBean: FileBean) {
        Logger.i(MyService_Read, "fileDownloadComplete:$fileBean")
        fileBean.status = FileBean.STATUS_DOWNLOAD_COMPLETE
        fileBean.progress = "100"
        val fileType = fileBean.fileType
        var path = ""
        if (fileType == FileBean.TYPE_FILE) {
            try {
                // A record already stored as STATUS_COMPLETE keeps that status instead of being
                // overwritten with STATUS_DOWNLOAD_COMPLETE.
                val savedBean = DatabaseManager.getDao().findFile(fileBean.id)
                if (savedBean != null && savedBean.status == FileBean.STATUS_COMPLETE) {
                    fileBean.status = savedBean.status
                }
                DatabaseManager.getDao().saveFile(fileBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fileId = fileBean.fileId
            val filePath = fileBean.path
            val activities = DatabaseManager.getDao().findActivitiesByFile(fileId)
            if (activities.isNotEmpty()) {
                // Regenerate the thumbnail only when some activity has lost its picture file
                val missing = activities.any { !File(it.filePath ?: "").exists() }
                if (missing) {
                    // The thumbnail is taken from the downloaded file and saved in a hidden file
                    // named by the file id. If no thumbnail can be made, path stays empty and is
                    // still written for the activities.
                    val bitmap = BitmapUtils.getVideoThumbnail(filePath)
                    if (bitmap != null) {
                        val file = FileUtils.createHideFile(AppContextHolder.context, fileId)
                        BitmapUtils.saveBitmap(bitmap, file)
                        path = file.absolutePath
                    }
                    // Each update passes 1 when the activity has a user icon path and 0 when it
                    // does not, together with the same picture path.
                    for (activity in activities) {
                        val userIconPath = activity.userIconPath
                        val hasIcon = if (userIconPath.isNullOrEmpty()) 0 else 1
                        DatabaseManager.getDao().updateFilePath(hasIcon, fileId, path)
                    }
                }
            }
        } else {
            // Head files are stored through HeadFileBean. Their activities are matched by head id
            // and checked through userIconPath instead of filePath.
            val headFileBean = HeadFileBean.create(fileBean)
            try {
                DatabaseManager.getDao().saveHeadFile(headFileBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fileId = fileBean.fileId
            val filePath = fileBean.path
            val activities = DatabaseManager.getDao().findActivities(fileId)
            if (activities.isNotEmpty()) {
                val missing = activities.any { !File(it.userIconPath ?: "").exists() }
                if (missing) {
                    val bitmap = BitmapUtils.getVideoThumbnail(filePath)
                    val absolutePath = if (bitmap != null) {
                        val file = FileUtils.createHideFile(AppContextHolder.context, fileId)
                        BitmapUtils.saveBitmap(bitmap, file)
                        file.absolutePath
                    } else {
                        ""
                    }
                    for (activity in activities) {
                        // For operationType 3, the flag depends on whether the activity has a
                        // picture path; every other type passes 1.
                        val hasPicture = if (activity.operationType == 3) {
                            if (activity.filePath.isNullOrEmpty()) 0 else 1
                        } else {
                            1
                        }
                        DatabaseManager.getDao().updateIconPath(hasPicture, fileId, absolutePath)
                    }
                }
            }
            // When the downloaded head is the one stored under head_id and no user_icon is saved
            // yet, it is compressed into the external directory, saved as user_icon, and uploaded
            // to the devices with status 1. Each of those devices is then updated.
            val headId = KvStore.getInstance().getString("head_id")
            if (!TextUtils.isEmpty(headId) && headId == fileBean.fileId) {
                Logger.i(MyService_Read, "download heedId:$headId")
                val userIcon = KvStore.getInstance().getString("user_icon")
                Logger.i(MyService_Read, "download userIcon:$userIcon")
                if (TextUtils.isEmpty(userIcon)) {
                    val file = FileUtils.createExternalFile(AppContextHolder.context, "", fileBean.fileName)
                    val iconPath = BitmapUtils.compressToFile(fileBean.path, file.parent, file.name)
                    if (iconPath != null) {
                        KvStore.putString("user_icon", iconPath)
                        val deviceIds = DatabaseManager.getDao().findDeviceIdsByStatus(1)
                        UploadManager.uploadUserIcon(
                            AppContextHolder.context,
                            fileBean.fileId,
                            iconPath,
                            deviceIds::contains
                        )
                        for (deviceId in deviceIds) {
                            DatabaseManager.getDao().updateStatus(deviceId)
                        }
                    }
                }
            }
        }
        // The cache entry is removed whether or not the database writes above succeeded.
        service.fileCacheMap.remove(FileBean.buildId(fileBean.deviceId, fileBean.fileId))
        val syncTask = service.syncFileMap[fileBean.deviceId]
        if (syncTask != null) {
            // The finished file is removed from the device's pending sync lists by rebuilding a
            // request from deviceId, fileAttr and fileId. The removal succeeds only if this
            // request equals the one that was queued.
            val syncFile = ObtainPictureRequest(fileBean.deviceId, fileBean.fileAttr, fileBean.fileId)
            val pictureFiles = syncTask.pendingPictures
            val headFiles = syncTask.pendingHeads
            // sync_success is posted whenever the picture list is empty after a removal.
            if (fileBean.fileType == FileBean.TYPE_FILE) {
                pictureFiles.remove(syncFile)
                if (pictureFiles.isEmpty()) {
                    EventBus.getDefault().post(SyncPictureBean("sync_success"))
                    Logger.i(MyService_Read, "图片全部同步成功:")
                }
            } else {
                headFiles.remove(syncFile)
                if (headFiles.isEmpty()) {
                    Logger.i(MyService_Read, "头像全部同步成功:")
                }
            }
            // The sync timer is cancelled only once both pending lists are empty.
            if (pictureFiles.isEmpty() && headFiles.isEmpty()) {
                service.cancelSyncFileTimer(fileBean.deviceId)
            }
        }
    }

    /**
     * Handles the parameters of a file the frame is about to send. It builds and caches the
     * FileBean that the data and confirm handlers later look up, then replies with
     * fileParameterResponse.
     */
    fun handleFileParamRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->传输文件参数：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_string",
            "TB_data",
            "TB_string",
            "TB_u32",
            "TB_u8[16]",
            "TB_u8",
            "TB_data",
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_u8",
            "TB_string",
            "TB_data",
            "TB_string",
            "TB_datetime",
            "TB_u32"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val mobileUserName = String(fields[2], StandardCharsets.UTF_8)
        val fileId = String(fields[3], StandardCharsets.UTF_8)
        val fileName = String(fields[4], StandardCharsets.UTF_8)
        val fileSize = FrameCodec.readLong(fields[5])
        val fileMd5 = MiscUtil.toHexString(fields[6])
        // Field 7 is decoded but not used. It still has to appear in the type list so that the
        // later fields keep their positions.
        FrameCodec.readInt(fields[7])
        val fileTitle = String(fields[8], StandardCharsets.UTF_8)
        val fileContent = String(fields[9], StandardCharsets.UTF_8)
        val fileInteraction = String(fields[10], StandardCharsets.UTF_8)
        val fileType = FrameCodec.readInt(fields[11])
        val fileAttr = FrameCodec.readInt(fields[12])
        val mobileIp = String(fields[13], StandardCharsets.UTF_8)
        val fileMobileId = String(fields[14], StandardCharsets.UTF_8)
        val fileMobileName = String(fields[15], StandardCharsets.UTF_8)
        val time = FrameCodec.readLong(fields[16])
        val packageCount = FrameCodec.readLong(fields[17])
        // deviceId, fileId and fileName all become parts of a path. If any of them fails
        // isPlainName, the request is dropped without a reply.
        if (!isPlainName(deviceId) || !isPlainName(fileId) || !isPlainName(fileName)) {
            Logger.log(Log.WARN, "invalid file parameter:$deviceId,$fileId,$fileName", MyService_Read)
            return
        }
        // The stored name is <fileAttr>-<fileName>, so attribute 2 with photo.jpg gives
        // 2-photo.jpg, whose temporary file is 2-photo.bat.
        val uploadPath = "$fileAttr-$fileName"
        val path = FileUtils.createExternalFile(AppContextHolder.context, deviceId, uploadPath).absolutePath
        val deviceName = DatabaseManager.getDao().findDeviceName(deviceId)
        val uniqueFileId = deviceId + "-" + fileId
        // The datetime field is in seconds; it is converted to milliseconds for both time fields
        // of the bean.
        val writeTime = time * 1000
        val fileBean = FileBean(
            uniqueFileId,
            deviceId,
            deviceName ?: "",
            mobileId,
            mobileUserName,
            fileId,
            fileId,
            uploadPath,
            fileSize,
            fileMd5,
            1,
            fileTitle,
            fileContent,
            fileInteraction,
            fileType,
            fileAttr,
            mobileIp,
            fileMobileId,
            fileMobileName,
            0,
            path,
            "0",
            11,
            0L,
            packageCount,
            writeTime,
            writeTime
        )
        val dateTime = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(writeTime))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        Logger.i(MyService_Read, "fileId:$fileId,date_time:$dateTime")
        Logger.i(MyService_Read, "FileBean:$fileBean")
        // Caching replaces any earlier bean for the same id. A repeated parameter message
        // therefore resets the offset sent back to 0, unless the file is already complete on disk.
        service.fileCacheMap[FileBean.buildId(deviceId, fileId)] = fileBean
        service.cancelSyncFileTimer(deviceId)
        service.startSyncFileTimer(deviceId)
        val uploadFile = File(fileBean.path)
        // If the final file already matches in size and MD5, the download is finished at once, and
        // the reply carries the file length as its offset. By then the bean has already left the
        // cache.
        if (uploadFile.exists() && fileBean.fileSize == uploadFile.length() && fileBean.fileMd5 == MiscUtil.toHexString(
                MiscUtil.md5(fileBean.fileData)
            )
        ) {
            Logger.i(MyService_Read, "文件已经存在：" + uploadFile.absolutePath)
            fileBean.fileOffset = uploadFile.length().toInt()
            onFileDownloadComplete(fileBean)
        }
        val writer = TcpWriter(fileBean, service, "fileParameterResponse")
        service.requestExecutor.submit(writer)
    }

    /**
     * 传输文件参数
     */
    fun handleFileParamResponse(content: ByteArray) {
        // Handles the frame's answer to the parameters of a file this phone uploads. On status 0
        // it starts sending data or, if the frame already holds the whole file, goes straight to
        // the check.
        Logger.i(MyService_Read, "响应手机-->传输文件参数：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8_status",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8",
            "TB_string"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val status = FrameCodec.readInt(fields[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        service.cancelRetryTimer(deviceId)
        val uploadMap = service.uploadFileMap
        if (status == 0) {
            service.offlineDeviceIds.remove(deviceId)
            val fileId = String(fields[3], StandardCharsets.UTF_8)
            val fileOffset = FrameCodec.readLong(fields[4])
            val sender = FrameCodec.readInt(fields[5])
            val fileType = FrameCodec.readInt(fields[6])
            val ip = String(fields[7], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "fileId:$fileId,fileOffset:$fileOffset,sender:$sender,fileAttr:$fileType")
            Logger.i(MyService_Read, "设备IP：$ip")
            // The file_param entry stands for the outstanding parameter packet. If it is missing,
            // this reply has already been handled, and the duplicate is ignored rather than
            // starting a second data stream. A missing map, by contrast, does not stop the
            // transfer.
            val fileByteArray = service.getByteArrayMap(deviceId, fileId)
            if (fileByteArray != null) {
                if (fileByteArray.containsKey("file_param")) {
                    fileByteArray.remove("file_param")
                } else {
                    Logger.log(Log.WARN, "repeat fileParamResponse", MyService_Read)
                    return
                }
            } else {
                Logger.log(Log.WARN, "FileByteArray is null:", MyService_Read)
            }
            val uniqueFileId = FileBean.buildId(deviceId, fileId)
            var fileBean = uploadMap[uniqueFileId]
            if (fileBean == null) {
                fileBean = service.deletedFileMap[uniqueFileId]
            }
            if (fileBean != null) {
                // The frame's offset is stored on the bean before any writer is queued.
                fileBean.fileOffset = fileOffset.toInt()
                val fileData = fileBean.fileData
                val writer: Runnable
                val executor: ExecutorService
                // An offset equal to the data size means the frame holds the whole file. For 10000
                // bytes, offset 10000 queues checkPicture on requestExecutor, while offset 4096,
                // or no fileData at all, queues fileData on uploadExecutor.
                if (fileData != null && fileData.size.toLong() == fileOffset) {
                    Logger.i(MyService_Read, "已传输过的文件")
                    writer = TcpWriter(fileBean, service, "checkPicture")
                    executor = service.requestExecutor
                } else {
                    Logger.i(MyService_Read, "传输文件 fileBean：$fileBean")
                    writer = TcpWriter(fileBean, service, "fileData")
                    executor = service.uploadExecutor
                }
                executor.submit(writer)
                return
            }
            Logger.log(Log.WARN, "fileBean is null:$deviceId", MyService_Read)
        } else {
            // Status 22 is handled as offline, as in the other upload replies. Statuses other than
            // 0, 22 and 47 return silently.
            if (status == 22) {
                Logger.log(Log.WARN, "传输文件参数 对方不在线：", MyService_Read)
                service.uploadFileStatus(4, deviceId)
                for (i in uploadMap.size until 3) {
                    service.processWaitFile()
                }
                return
            }
            if (status != 47) {
                return
            }
            Logger.log(Log.WARN, "无效设备", MyService_Read)
        }
    }

    /**
     * 心跳
     */
    fun handleHeartbeat(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->心跳：")
        // The server time arrives in seconds and is handed to the current_time waiter as a
        // millisecond string: 100 becomes "100000". A non-zero status leaves the waiter in place.
        val types = arrayListOf("TB_u8_status", "TB_datetime")
        val fields = FrameCodec.parseFields(types, content)
        val status = FrameCodec.readInt(fields[0])
        Logger.i(MyService_Read, "status: $status")
        if (status != 0) {
            return
        }
        val timestamp = FrameCodec.readLong(fields[1])
        val milliseconds = timestamp * 1000
        val dateTime =
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    Date(milliseconds)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        Logger.i(MyService_Read, "date_time：$dateTime")
        // remove() takes the waiter out before answering it, so a second heartbeat reply finds no
        // waiter.
        service.deviceParamMap.remove("current_time")?.onResponse(milliseconds.toString())
    }

    /**
     * 相框端请求-》p2p心跳
     */
    fun handleP2pHeartbeat(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->p2p心跳：")
        val types = arrayListOf("TB_data", "TB_data", "TB_datetime")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val timestamp = FrameCodec.readLong(fields[2])
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        Logger.i(
            MyService_Read,
            "设备ID:" + deviceId + ",手机ID:" + mobileId + ",date_time:" + dateTime
        )
        val socket = socket
        Logger.i("MyService======>", "setP2pTask:" + deviceId)
        // Each device has one P2pTask, created on its first heartbeat, which holds the socket and
        // reader currently serving that device.
        var p2pTask = service.p2pTaskMap[deviceId]
        if (p2pTask == null) {
            p2pTask = P2pTask()
            service.p2pTaskMap[deviceId] = p2pTask
        }
        try {
            val lastSocket = p2pTask.socket
            // A heartbeat on a different socket replaces the old connection: the old socket is
            // closed and its reader is flagged to stop. Failures here are only logged, and the new
            // binding still happens.
            if (lastSocket != null && socket != lastSocket) {
                Logger.log(Log.WARN, "setP2pTask lastSocket invalid", "MyService======>")
                lastSocket.close()
                p2pTask.reader?.let {
                    it.stopped = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        p2pTask.socket = socket
        p2pTask.reader = this
        // Every heartbeat clears whatever is pending on the task's handler and posts the
        // DispatchTask 30 seconds ahead. The task therefore runs only after 30 seconds pass
        // without a heartbeat.
        p2pTask.handler.removeCallbacksAndMessages(null)
        p2pTask.handler.postDelayed(
            DispatchTask(23, service, deviceId),
            30 * 1000.toLong()
        )
        // A reply is queued for every heartbeat, after the task has been bound to this socket.
        service.requestExecutor
            .submit(TcpWriter(service, "p2p_heart_response", deviceId))
    }

    /**
     * 响应手机-->消息
     */
    fun handleMessage(content: ByteArray) {
        // Handles a pushed message. It records the message as an activity, with thumbnails where
        // they apply, carries out the change it reports, and always answers with MessageResponse.
        Logger.i(MyService_Read, "响应手机-->消息：")
        val types = arrayListOf("TB_data", "TB_data", "TB_string", "TB_u8", "TB_data", "TB_datetime", "TB_data")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val mobileName = String(fields[2], StandardCharsets.UTF_8)
        var pushType = FrameCodec.readInt(fields[3])
        val contentStr = String(fields[4], StandardCharsets.UTF_8)
        val timestamp = FrameCodec.readLong(fields[5])
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val requestId = String(fields[6], StandardCharsets.UTF_8)
        Logger.i(
            MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,mobileUserName:$mobileName,pushType:${pushType},"
                    + "date_time:$dateTime,messageId:$requestId"
        )
        Logger.i(MyService_Read, "消息内容 content:$contentStr")
        // Content that cannot be parsed gives a null bean. Nothing is stored in that case, and the
        // reply carries an empty message id.
        val msgContentBean = try {
            Gson().fromJson(contentStr, MsgContentBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // isDownloaded becomes the saved activity's 1 or 0 flag; headFilePath and pictureFilePath
        // are the thumbnail paths stored with it.
        var isDownloaded = false
        var headFilePath: String? = null
        var isPicExist = false
        var pictureFilePath: String? = null
        if (msgContentBean != null) {
            // pushType 8 and 9 always go through the head lookup, as does any message that has a
            // head id; all others get the default head.
            if (pushType == 8 || pushType == 9 || !TextUtils.isEmpty(
                    msgContentBean.userHeadId
                )
            ) {
                if (msgContentBean.userHeadId != null && msgContentBean.deviceId != null) {
                    val headList = DatabaseManager.getDao().findHeadFiles(
                        msgContentBean.userHeadId,
                        msgContentBean.deviceId
                    )
                    var fileBean: HeadFileBean? = null
                    for (f in headList) {
                        Logger.i(MyService_Read, "头像 fileBean:$f")
                        // The first head record whose file exists is used. If none exists, the
                        // head is requested from the frame and isDownloaded stays false.
                        if (f.isExists()) {
                            fileBean = f
                            break
                        }
                    }
                    if (fileBean == null) {
                        Logger.log(Log.WARN, "HeadFileBean is null", MyService_Read)
                        service.requestObtainPicture(
                            ObtainPictureRequest(
                                deviceId,
                                1,
                                msgContentBean.userHeadId!!
                            )
                        )
                    } else {
                        // The head thumbnail lives in a hidden file named by the head id and is
                        // made only when that file is absent.
                        val headFile =
                            FileUtils.createHideFile(
                                AppContextHolder.context,
                                msgContentBean.userHeadId!!
                            )
                        if (!headFile.exists()) {
                            val bitmap =
                                BitmapUtils.getVideoThumbnail(fileBean.path)
                            if (bitmap != null) {
                                BitmapUtils.saveBitmap(bitmap, headFile)
                                headFilePath = headFile.absolutePath
                                isDownloaded = true
                            } else {
                                Logger.log(Log.WARN, "Bitmap is null", MyService_Read)
                            }
                        } else {
                            Logger.i(MyService_Read, "UserHead File exists")
                            headFilePath = headFile.absolutePath
                            isDownloaded = true
                        }
                    }
                }
            } else {
                Logger.log(Log.WARN, "UserHeadId is null", MyService_Read)
                // Messages without a head id share one hidden default head image made from the app
                // resource. They are flagged as downloaded even if decoding fails.
                val headFile =
                    FileUtils.createHideFile(AppContextHolder.context, "CROP_defaultHead.png")
                if (!headFile.exists()) {
                    val context = AppContextHolder.context
                    var bitmap: Bitmap? = null
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        val r = context.resources
                        BitmapFactory.decodeResource(r, R.mipmap.default_head_3, options)
                        val w = options.outWidth
                        val h = options.outHeight
                        var size = 1
                        // Double the sample size while both sides stay above 200px
                        while (h / size > 200 && w / size > 200) {
                            size *= 2
                        }
                        // For an 800x600 image the loop stops at 4: with 2 both sides, 400 and
                        // 300, are still above 200, and with 4 the height drops to 150. The image
                        // is then decoded at 200x150. An image with a side of 200 or less keeps a
                        // sample size of 1.
                        options.inJustDecodeBounds = false
                        options.inSampleSize = size
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        bitmap = BitmapFactory.decodeResource(r, R.mipmap.default_head_3, options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bitmap != null) {
                        BitmapUtils.saveBitmap(bitmap, headFile)
                        headFilePath = headFile.absolutePath
                    }
                } else {
                    Logger.i(MyService_Read, "UserHead defaultHead File exists")
                    headFilePath = headFile.absolutePath
                }
                isDownloaded = true
            }
            // needProcessHead decides whether an activity is saved at the end. The type branches
            // below clear it when the message should leave no record.
            var needProcessHead = true
            if (pushType == 3) {
                // pushType 3 takes the thumbnail from the visible file record. Without one, the
                // file is requested from the frame and the activity is saved as not downloaded.
                if (msgContentBean.fileId != null && msgContentBean.deviceId != null) {
                    val frameList = DatabaseManager.getDao().findFiles(
                        msgContentBean.fileId,
                        msgContentBean.deviceId
                    )
                    var fileBean: FileBean? = null
                    for (f in frameList) {
                        Logger.i(MyService_Read, "上传图片 fileBean:$f")
                        if (f.isShow) {
                            fileBean = f
                            break
                        }
                    }
                    if (fileBean == null) {
                        Logger.log(Log.WARN, "FileBean is null", MyService_Read)
                        service.requestObtainPicture(
                            ObtainPictureRequest(
                                deviceId,
                                1,
                                msgContentBean.fileId!!
                            )
                        )
                        isDownloaded = false
                    } else {
                        val bitmap =
                            BitmapUtils.getVideoThumbnail(fileBean.path)
                        if (bitmap != null) {
                            val hideFile =
                                FileUtils.createHideFile(
                                    AppContextHolder.context,
                                    msgContentBean.fileId!!
                                )
                            pictureFilePath = hideFile.absolutePath
                            BitmapUtils.saveBitmap(bitmap, hideFile)
                        } else {
                            Logger.log(Log.WARN, "Bitmap is null", MyService_Read)
                            isDownloaded = false
                        }
                    }
                } else {
                    isDownloaded = false
                }
            } else if (pushType == 4 || pushType == 8) {
                // For types 4 and 8, the thumbnail is made before the file record and the local
                // file are deleted, because it is taken from that file. The activity is kept only
                // if a thumbnail exists. Type 8 also uses the frame's display name as the user
                // name.
                if (pushType == 8) {
                    Logger.i(MyService_Read, "相框端删除图片")
                    msgContentBean.userName = AppContextHolder.context.getString(R.string.frame)
                    isDownloaded = true
                } else {
                    Logger.i(MyService_Read, "手机端删除图片")
                }
                if (msgContentBean.fileId != null && msgContentBean.deviceId != null) {
                    val fileList = DatabaseManager.getDao().findFiles(
                        msgContentBean.fileId,
                        msgContentBean.deviceId
                    )
                    var fileBean: FileBean? = null
                    for (f in fileList) {
                        Logger.i(MyService_Read, "删除图片 fileBean:$f")
                        if (f.isShow) {
                            fileBean = f
                            break
                        }
                    }
                    if (fileBean != null) {
                        val bitmapFile = FileUtils.createHideFile(
                            AppContextHolder.context,
                            msgContentBean.fileId!!
                        )
                        if (!bitmapFile.exists()) {
                            val bitmap: Bitmap? =
                                BitmapUtils.getVideoThumbnail(fileBean.path)
                            if (bitmap != null) {
                                pictureFilePath = bitmapFile.absolutePath
                                BitmapUtils.saveBitmap(bitmap, bitmapFile)
                                isPicExist = true
                            } else {
                                Logger.log(Log.WARN, "Bitmap is null", MyService_Read)
                                isDownloaded = false
                            }
                        } else {
                            Logger.log(Log.WARN, "FileBean exists", MyService_Read)
                            pictureFilePath = bitmapFile.absolutePath
                            isPicExist = true
                        }
                        DatabaseManager.getDao().deleteFile(fileBean)
                        FileUtils.deleteFileByPath(fileBean.path)
                    } else {
                        Logger.log(Log.WARN, "删除图片 FileBean is null", MyService_Read)
                        isDownloaded = false
                    }
                    needProcessHead = isPicExist
                } else {
                    needProcessHead = false
                    isDownloaded = false
                }
            } else if (pushType == 6) {
                // pushType 6 acts only when the removed mobile is this one. The bean is reposted
                // as type 60, the frame and its picture directory are removed, and its uploads are
                // set to STATUS_LINK_OFF. The activity is still saved, with type 60.
                if (MyApplication.mobileId == msgContentBean.mobileId) {
                    Logger.i(
                        MyService_Read,
                        "remove myself 自己被删除了"
                    )
                    pushType = 60
                    msgContentBean.type = pushType
                    EventBus.getDefault().post(msgContentBean)
                    DatabaseManager.removeFrame(deviceId)
                    // The directory is named by deviceId, so it is deleted only when the name
                    // passes isPlainName.
                    if (isPlainName(deviceId)) {
                        FileUtils.deleteFile(
                            FileUtils.createPictureDir(
                                AppContextHolder.context,
                                deviceId
                            )
                        )
                    } else {
                        Logger.log(Log.WARN, "invalid deviceId:$deviceId", MyService_Read)
                    }
                    service.uploadFileStatus(FileBean.STATUS_LINK_OFF, deviceId)
                }
            } else if (pushType == 7) {
                // pushType 7 records admin rights only when the message names this mobile;
                // otherwise no activity is saved.
                if (MyApplication.mobileId == msgContentBean.mobileId) {
                    val administrator = "我是管理员:$deviceId"
                    Logger.i(MyService_Read, administrator)
                    DatabaseManager.getDao().updateAdmin(deviceId)
                } else {
                    Logger.i(MyService_Read, "我不是管理员")
                    needProcessHead = false
                }
            } else if (pushType == 9) {
                // pushType 9 renames the device and posts the bean, but never saves an activity.
                if (msgContentBean.deviceId != null && msgContentBean.deviceName != null) {
                    DatabaseManager.getDao().updateDeviceName(
                        msgContentBean.deviceId,
                        msgContentBean.deviceName
                    )
                    msgContentBean.type = pushType
                    EventBus.getDefault().post(msgContentBean)
                } else {
                    Logger.log(Log.WARN, "msgBean deviceId or  deviceName null", MyService_Read)
                }
                needProcessHead = false
            }

            if (needProcessHead) {
                val activitiesBean = ActivitiesBean(
                    requestId,
                    pushType,
                    msgContentBean.userName,
                    msgContentBean.userHeadId,
                    headFilePath,
                    msgContentBean.deviceName,
                    msgContentBean.deviceId,
                    msgContentBean.fileTitle,
                    msgContentBean.fileId,
                    pictureFilePath,
                    msgContentBean.mobileId,
                    if (isDownloaded) 1 else 0,
                    System.currentTimeMillis()
                )
                // Saved with the current time for every parsed message that kept needProcessHead.
                DatabaseManager.getDao().saveActivity(activitiesBean)
            }
        } else {
            Logger.log(Log.WARN, "msgContentBean ==null", MyService_Read)
        }
        // The reply echoes the frame's request id and the message's own id, which is empty when
        // the content did not parse.
        val msgId = msgContentBean?.requestId ?: ""
        val writer: Runnable = TcpWriter(service, MessageResponse(deviceId, requestId, msgId))
        val executor: ExecutorService = service.requestExecutor
        executor.submit(writer)
    }

    /**
     * Accepts a name only if it can stand as a single path element: it must not be . or .., and
     * must contain no slash, backslash or NUL. An empty string passes.
     */
    private fun isPlainName(name: String): Boolean {
        return name != "." && name != ".." &&
                name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\u0000') < 0
    }

    /**
     * Handles one page of the frame's list of file ids to sync, page currentNum of count. It
     * queues each id as a pending request in the device's sync task and acknowledges the page.
     */
    fun handleSyncPictureRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->同步图片：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_string",
            "TB_u8",
            "TB_data",
            "TB_datetime",
            "TB_u32",
            "TB_u32"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val sender = FrameCodec.readInt(fields[2])
        val mobileName = String(fields[3], StandardCharsets.UTF_8)
        val fileType = FrameCodec.readInt(fields[4])
        val fileIds = String(fields[5], StandardCharsets.UTF_8)
        val timestamp = FrameCodec.readLong(fields[6])
        val currentNum = FrameCodec.readLong(fields[7])
        val count = FrameCodec.readLong(fields[8])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,mobileUserName:$mobileName")
        Logger.i(MyService_Read, "1头像,2图片 fileType:$fileType,fileIds：$fileIds")
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        Logger.i(
            MyService_Read,
            "date_time：" + dateTime + "包号 num：" + currentNum + "包数 count：" + count
        )
        if (!fileIds.isEmpty()) {
            // Ids are comma-separated, and trailing empty entries are dropped: "a,b," gives a and
            // b. Ids with fileType 1 go to pendingHeads and all others to pendingPictures, each as
            // a request with attribute 1.
            val fileIdArr = fileIds.split(",").dropLastWhile { it.isEmpty() }
            // Without a sync task for the device, the ids are not stored, but the event and the
            // reply still go out.
            val syncTask = service.syncFileMap[deviceId]
            if (syncTask == null) {
                Logger.log(Log.WARN, "setSyncPhotoData syncFileTask is null", "MyService======>")
            } else {
                if (fileType == 1) {
                    for (fileId in fileIdArr) {
                        val syncFile =
                            ObtainPictureRequest(deviceId, 1, fileId)
                        syncTask.pendingHeads.add(syncFile)
                    }
                } else {
                    for (fileId in fileIdArr) {
                        val syncFile =
                            ObtainPictureRequest(deviceId, 1, fileId)
                        syncTask.pendingPictures.add(syncFile)
                    }
                }
            }
            // Only the first page of a picture list (fileType 2) posts an event: sync_start when
            // it has ids, sync_end when it is empty.
            if (currentNum == 1L && fileType == 2) {
                EventBus.getDefault()
                    .post(SyncPictureBean("sync_start"))
            }
        } else {
            if (currentNum == 1L && fileType == 2) {
                EventBus.getDefault()
                    .post(SyncPictureBean("sync_end"))
            }
        }
        // Every page is acknowledged with its page number and count, whether or not its ids were
        // stored.
        val writer: Runnable =
            TcpWriter(
                service, SyncFileResponse(
                    deviceId, fileType, currentNum.toInt(), count.toInt()
                )
            )
        service.requestExecutor.submit(writer)
    }

    /**
     * Handles the frame's acknowledgement of one page of this phone's sync list, and asks for the
     * next page until the last one is done.
     */
    fun handleSyncPictureResponse(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->同步图片：")
        val types = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_u8_status",
            "TB_u8",
            "TB_datetime",
            "TB_u32",
            "TB_u32"
        )
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val sender = FrameCodec.readInt(fields[2])
        val status = FrameCodec.readInt(fields[3])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,status:$status")
        if (status != 0) {
            // Status 22 posts sync_fail. Other failures are only logged or ignored, and the page
            // timer stays running.
            if (status == 22) {
                Logger.log(Log.WARN, "同步图片 对方不在线：", MyService_Read)
                EventBus.getDefault()
                    .post(SyncPictureBean("sync_fail"))
            } else if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            val fileType = FrameCodec.readInt(fields[4])
            val timestamp = FrameCodec.readLong(fields[5])
            val currentNum = FrameCodec.readLong(fields[6])
            val count = FrameCodec.readLong(fields[7])
            Logger.i(
                MyService_Read,
                "1头像,2图片 fileType:" + fileType + ",date_time:" + try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(timestamp * 1000)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                } + ",包号 num:" + currentNum + ",包数 count:" + count
            )
            // The timer key is sync_picture_<deviceId>_<fileType>_<page>, so D1, type 2, page 3
            // gives sync_picture_D1_2_3.
            val key = arrayOf(
                deviceId,
                fileType.toString(),
                currentNum.toString()
            ).joinToString("_", prefix = "sync_picture_")
            service.cancelRequestTimer(key)
            // While pages remain, as with page 2 of 3, setSyncPhotoData is asked for the next one.
            // After the last page, as with 3 of 3, the id list of that type is cleared.
            if (currentNum < count) {
                service.setSyncPhotoData(deviceId, fileType, true)
            } else {
                val syncTask = service.syncFileMap[deviceId]
                if (syncTask != null) {
                    if (fileType == 1) {
                        syncTask.headFileIds.clear()
                        Logger.i(MyService_Read, "同步头像发送完毕:")
                    } else {
                        syncTask.pictureFileIds.clear()
                        Logger.i(MyService_Read, "同步图片发送完毕:")
                    }
                }
            }
        }
    }

    fun handleServerStatus(content: ByteArray) {
        // Handles the server's login reply. The status byte is read raw from the first field and
        // its name is logged. Codes not listed, bytes above 127 (negative as Int) and a failed
        // read all count as 0, and handling continues as on success.
        Logger.i(MyService_Read, "响应手机-->登录：")
        val types = arrayListOf("TB_u8_status", "TB_data", "TB_datetime", "TB_data", "TB_u8")
        val fields = FrameCodec.parseFields(types, content)
        val status = try {
            val code = fields[0][0].toInt()
            Logger.i(MyService_Response, "serverResponse 状态字：$code")
            when (code) {
                0 -> {
                    Logger.i(MyService_Response, "正常响应")
                    0
                }

                1 -> {
                    Logger.i(MyService_Response, "长度异常")
                    1
                }

                2 -> {
                    Logger.i(MyService_Response, "不支持")
                    2
                }

                3 -> {
                    Logger.i(MyService_Response, "忙")
                    3
                }

                4 -> {
                    Logger.i(MyService_Response, "等待")
                    4
                }

                5 -> {
                    Logger.i(MyService_Response, "不处理")
                    5
                }

                6 -> {
                    Logger.i(MyService_Response, "文件名")
                    6
                }

                7 -> {
                    Logger.i(MyService_Response, "擦除")
                    7
                }

                8 -> {
                    Logger.i(MyService_Response, "写")
                    8
                }

                9 -> {
                    Logger.i(MyService_Response, "读")
                    9
                }

                10 -> {
                    Logger.i(MyService_Response, "MD5校验")
                    10
                }

                11 -> {
                    Logger.i(MyService_Response, "校验")
                    11
                }

                12 -> {
                    Logger.i(MyService_Response, "扩展")
                    12
                }

                13 -> {
                    Logger.i(MyService_Response, "空间不足")
                    13
                }

                14 -> {
                    Logger.i(MyService_Response, "空")
                    14
                }

                15 -> {
                    Logger.i(MyService_Response, "对齐")
                    15
                }

                16 -> {
                    Logger.i(MyService_Response, "分配")
                    16
                }

                17 -> {
                    Logger.i(MyService_Response, "接收OK")
                    17
                }

                18 -> {
                    Logger.i(MyService_Response, "设置失败")
                    18
                }

                19 -> {
                    Logger.i(MyService_Response, "解密")
                    19
                }

                20 -> {
                    Logger.i(MyService_Response, "验证")
                    20
                }

                21 -> {
                    Logger.i(MyService_Response, "准备")
                    21
                }

                22 -> {
                    Logger.i(MyService_Response, "未登录")
                    22
                }

                23 -> {
                    Logger.i(MyService_Response, "超时")
                    23
                }

                24 -> {
                    Logger.i(MyService_Response, "接收失败")
                    24
                }

                25 -> {
                    Logger.i(MyService_Response, "未激活")
                    25
                }

                27 -> {
                    Logger.i(MyService_Response, "控制条件不满足")
                    27
                }

                28 -> {
                    Logger.i(MyService_Response, "设备不存在")
                    28
                }

                29 -> {
                    Logger.i(MyService_Response, "获取数据异常")
                    29
                }

                32 -> {
                    Logger.i(MyService_Response, "取消")
                    32
                }

                43 -> {
                    Logger.i(MyService_Response, "已存在")
                    43
                }

                45 -> {
                    Logger.i(MyService_Response, "移动")
                    45
                }

                46 -> {
                    Logger.i(MyService_Response, "打开")
                    46
                }

                47 -> {
                    Logger.i(MyService_Response, "无效")
                    47
                }

                else -> {
                    0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (status != 0) {
            return
        }
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val timestamp = FrameCodec.readLong(fields[2])
        val dateTime =
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    Date(timestamp * 1000)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        Logger.i(MyService_Read, "mobileId:$mobileId,date_time:$dateTime")
        // The service is marked ready before getUploadFile, which runs on every successful login.
        service.serviceReady = true
        service.getUploadFile()
        val newVersion = String(fields[3], StandardCharsets.UTF_8)
        val updateType = FrameCodec.readInt(fields[4])
        Logger.i(MyService_Read, "newVersion：$newVersion,updateType：$updateType")
        // A forced update (updateType 1) to a newer version is posted as a sticky event, so a
        // subscriber that registers later still receives it.
        if (updateType == 1 && CoroutineUtils.isVersionLower(AppInstallChecker.currentVersion(), newVersion)) {
            Logger.i(MyService_Read, "updateType 需要强制跟新")
            val versionBean =
                VersionBean(0, newVersion, updateType.toString(), "", "", "")
            EventBus.getDefault().postSticky(versionBean)
        }
    }

    fun handleObtainPicture(content: ByteArray) {
        // Handles the reply to an obtain-picture request. On status 0 it only cancels the timer
        // obtain_picture_<deviceId>_<fileId>_<fileType>, for example obtain_picture_D1_F9_1. Other
        // statuses leave the timer running.
        Logger.i(MyService_Read, "响应手机-->请求图片：")
        val types =
            arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data", "TB_u8")
        val fields = FrameCodec.parseFields(types, content)
        val deviceId = String(fields[0], StandardCharsets.UTF_8)
        val mobileId = String(fields[1], StandardCharsets.UTF_8)
        val status = FrameCodec.readInt(fields[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            val timestamp = FrameCodec.readLong(fields[3])
            val dateTime =
                try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(timestamp * 1000)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            val fileId = String(fields[4], StandardCharsets.UTF_8)
            val fileType = FrameCodec.readInt(fields[5])
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId,fileAttr:$fileType")
            val key = StringBuffer("obtain_picture").apply {
                val values = arrayOf(deviceId, fileId, fileType.toString())
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            service.cancelRequestTimer(key)
        }
    }

    companion object {

        /**
         * Decodes and logs the reply without touching any service state, so it is static and needs
         * no instance.
         */
        @JvmStatic
        fun handleOtherOperation(content: ByteArray) {
            // The whole body is logged as a list of bytes before parsing; on status 0 only the
            // date and file id are logged as well.
            Logger.i(MyService_Read, "响应手机-->其他相框操作：" + content.contentToString())
            val types = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data")
            val fields = FrameCodec.parseFields(types, content)
            val deviceId = String(fields[0], StandardCharsets.UTF_8)
            val mobileId = String(fields[1], StandardCharsets.UTF_8)
            val status = FrameCodec.readInt(fields[2])
            Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
            if (status != 0) {
                if (status == 47) {
                    Logger.log(Log.WARN, "无效设备", MyService_Read)
                }
            } else {
                val timestamp = FrameCodec.readLong(fields[3])
                val dateTime =
                    try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Date(timestamp * 1000)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                val fileId = String(fields[4], StandardCharsets.UTF_8)
                Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
            }
        }

        /**
         * Like handleOtherOperation, but the reply has no file id, so only the status and the date
         * are logged.
         */
        @JvmStatic
        fun handleOtherSetting(content: ByteArray) {
            Logger.i(MyService_Read, "响应手机-->其他设置操作：" + content.contentToString())
            val types = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime")
            val fields = FrameCodec.parseFields(types, content)
            val deviceId = String(fields[0], StandardCharsets.UTF_8)
            val mobileId = String(fields[1], StandardCharsets.UTF_8)
            val status = FrameCodec.readInt(fields[2])
            Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
            if (status != 0) {
                if (status == 47) {
                    Logger.log(Log.WARN, "无效设备", MyService_Read)
                }
            } else {
                val timestamp = FrameCodec.readLong(fields[3])
                val dateTime =
                    try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Date(timestamp * 1000)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                Logger.i(MyService_Read, "date_time：$dateTime")
            }
        }
    }

}
