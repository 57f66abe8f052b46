package app.device

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import codec.ApiClient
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

private const val MyService_Read = "MyService_Read"
private const val MyService_Response = "MyService_Response"

class SocketReceiver(
    @JvmField val service: MyService,
    val socket: Socket
) : Runnable {

    var inputStream: InputStream? = null
    @JvmField
    var stopped = false

    override fun run() {
        val socket = socket
        val recBuffer = ByteArray(4 * 1024)
        try {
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
            val MyService = service
            try {
                if (socket.isClosed || inputStream!!.available() > 0) {
                    // Every frame starts with the header bytes 0x55 0xAA, followed by a 2-byte length
                    val oneByte = ByteArray(1)
                    var head55Ok = false
                    var callLetterOk = false
                    while ((!head55Ok || !callLetterOk) && !this@SocketReceiver.stopped) {
                        val index = inputStream!!.read(oneByte)
                        // 对端已关闭连接：读到流末尾，按断开处理
                        if (index < 0) throw EOFException()
                        if (!socket.isConnected || socket.isClosed) {
                            Logger.log(Log.WARN, "socket 不可用 isBreak = true", MyService_Read)
                            this@SocketReceiver.stopped = true
                            break
                        } else if (index > 0 && (oneByte[0].toInt() and 0xff) == 0x55) {
                            head55Ok = true
                        } else if (head55Ok && index > 0 && (oneByte[0].toInt() and 0xff) == 0xAA) {
                            callLetterOk = true
                        } else {
                            Logger.log(
                                Log.WARN,
                                "帧头有误:" + MiscUtil.toHexString(oneByte),
                                MyService_Read
                            )
                            head55Ok = false
                        }
                    }
                    if (head55Ok && callLetterOk) {
                        Logger.i(MyService_Read, "帧头正确")
                        val lenBuf = ByteArray(2)
                        var lengthCount = 0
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
                        var pkgLength = ApiClient.readLength(lenBuf)
                        Logger.log(
                            Log.DEBUG,
                            "pkgLength====" + pkgLength + ",available====" + inputStream!!.available(),
                            MyService_Read
                        )
                        if (pkgLength < 1) {
                            continue
                        }
                        pkgLength++
                        var newBuffer = ByteArray(0)
                        var lastBuf = ByteArray(0)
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
                                newBuffer = ByteArray(countLen).also {
                                    System.arraycopy(lastBuf, 0, it, 0, lastBuf.size)
                                    System.arraycopy(recBuffer, 0, it, lastBuf.size, readLen)
                                }
                                if (countLen != pkgLength && System.currentTimeMillis() - readTimeStart < 2000) {
                                    lastBuf = newBuffer
                                    continue
                                }
                            }
                            MyService.requestExecutor.submit(
                                ResponseHandler(
                                    this@SocketReceiver,
                                    lenBuf,
                                    newBuffer
                                )
                            )
                            break
                        }
                    }
                    continue
                }
                try {
                    Thread.sleep(5)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } catch (e: SocketTimeoutException) {
                Logger.i(MyService_Read, "等待TCP Server响应数据...：")
                e.printStackTrace()
                continue
            } catch (e: Exception) {
                Logger.i(MyService_Read, "TCP Server已断开连接...")
                e.printStackTrace()
                this@SocketReceiver.stopped = true
                if (socket != MyService.socket) {
                    MyService.removeSocketFromMap(socket)
                    break
                }
                try {
                    if (MyService.socket != null) {
                        MyService.socket!!.close()
                        MyService.socket = null
                    }
                    MyService.handler.removeCallbacks(MyService.heartbeatTask)
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
                MyService.loginRequest()
                break
            }
        }
    }

    fun handleBindDevice(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->绑定设备：")
        val MyService = service
        val strArr = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_u8", "TB_string", "TB_u8", "TB_string")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val status = ApiClient.readInt(bArrs[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            Logger.log(Log.WARN, "bindDeviceResponse 异常", MyService_Read)
            val key1 = RequestBuffer.BindNameBuilder.joinBindName(deviceId, "1")
            val key2 = RequestBuffer.BindNameBuilder.joinBindName(deviceId, "2")
            MyService.deviceParamMap.remove(key1)?.onResponse(null)
            MyService.deviceParamMap.remove(key2)?.onResponse(null)
        } else {
            val type = ApiClient.readInt(bArrs[3])
            val frameName = String(bArrs[4], StandardCharsets.UTF_8)
            val bind = ApiClient.readInt(bArrs[5])
            val requestId = String(bArrs[6], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "是否管理员 1是，2否：$type,设备名称：${frameName}是否绑定 1绑定，2解绑：$bind")
            Logger.i(MyService_Read, "requestId：$requestId")
            val key = StringBuffer("bind_device").apply {
                val values = arrayOf(deviceId, bind.toString())
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            MyService.cancelRequestTimer(key)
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
                val dataParams = UploadManager.setDeviceDeviceSuccess(
                    AppContextHolder.context,
                    deviceId,
                    frameName,
                    frame != null
                )
                if (dataParams != null && dataParams.endsWith("temp_defaultHead.png")) {
                    frameBean.status = 1
                    Logger.log(Log.DEBUG, "use temp head", MyService_Read)
                }
                frame?.let {
                    frameBean.deviceType = it.deviceType
                }
                DatabaseManager.getDao().updateFrame(frameBean)
            } else {
                RequestUtil.saveBind(2, deviceId, requestId, true)
            }
            MyService.deviceParamMap.remove(key)?.let {
                it.onResponse(
                    try {
                        Gson().toJson(frameBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                )
            }
            DatabaseManager.getDao().deleteTaskByBandType(deviceId)
        }
    }

    fun handleDeleteImage(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->删除图片")
        val MyService = service
        val strArr = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val status = ApiClient.readInt(bArrs[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            val readLong = ApiClient.readLong(bArrs[3])
            val dateTime = try {
                val format =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(readLong * 1000))
                format
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val fileId = String(bArrs[4], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
            DatabaseManager.getDao().deleteTaskByFileIds(deviceId, fileId)
            val key = StringBuffer("delete_picture").apply {
                val values = arrayOf(deviceId, fileId)
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            MyService.cancelRequestTimer(key)
        }
    }

    /**
     * 获取设备是否在线
     */
    fun handleOnlineStatus(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->获取设备是否在线:")
        val MyService = service
        val strArr = arrayListOf("TB_u8_status", "TB_data", "TB_data", "TB_datetime")
        val bArrs = ApiClient.parseFields(strArr, content)
        val status = ApiClient.readInt(bArrs[0])
        Logger.i(MyService_Read, "status: $status")
        if (status == 0) {
            var devices = String(bArrs[1], StandardCharsets.UTF_8)
            val requestId = String(bArrs[2], StandardCharsets.UTF_8)
            val timestamp = ApiClient.readLong(bArrs[3])
            val dateTime = try {
                val format =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp * 1000))
                format
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            Logger.i(MyService_Read, "devices:$devices,msgId:$requestId,date_time:$dateTime")
            val keyName = StringBuffer("device_on_line_").append(requestId).toString()
            MyService.cancelRequestTimer(keyName)
            MyService.deviceParamMap.remove(keyName)?.let {
                val listDeviceIds = MyService.offlineDeviceIds
                if (listDeviceIds.isNotEmpty()) {
                    try {
                        val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
                        val map = Gson().fromJson<MutableMap<String, Any?>>(devices, type)
                        for (s in listDeviceIds) {
                            if (map.containsKey(s)) {
                                map[s] = "N"
                                Logger.log(Log.WARN, "offLineDevice:$s", MyService_Read)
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
        val MyService = service
        var errorCode = 0
        val strArr = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_string",
            "TB_data",
            "TB_u8",
            "TB_datetime",
            "TB_u8"
        )
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val sender = ApiClient.readInt(bArrs[2])
        val mobileName = String(bArrs[3], StandardCharsets.UTF_8)
        val fileId = String(bArrs[4], StandardCharsets.UTF_8)
        val isShow = ApiClient.readInt(bArrs[5])
        val timestamp = ApiClient.readLong(bArrs[6])
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val fileAttr = ApiClient.readInt(bArrs[7])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,mobileUserName:$mobileName")
        Logger.i(MyService_Read, "fileId:$fileId,isShow:$isShow,date_time:$dateTime,fileAttr:$fileAttr")
        if (!isPlainName(deviceId)) {
            Logger.log(Log.WARN, "invalid deviceId:$deviceId", MyService_Read)
            return
        }
        val fileBean = MyService.fileCacheMap[FileBean.buildId(deviceId, fileId)]
        if (fileBean != null && fileBean.status != 12) {
            if (isShow == 1) {
                val src = File(fileBean.path)
                val s2 = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, s2)
                val md5 = MiscUtil.toHexString(MiscUtil.md5(MiscUtil.readFileBytes(file.absolutePath)))
                if (fileBean.fileMd5 != md5) {
                    Logger.log(Log.WARN, "校验md5出错:$md5", MyService_Read)
                    errorCode = 10
                } else {
                    Logger.i(MyService_Read, "图片下载成功")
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
                MyService.fileCacheMap.remove(FileBean.buildId(fileBean.deviceId, fileBean.fileId))
                val s2 = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, s2)
                if (file.exists()) {
                    file.delete()
                }
            }
        } else {
            Logger.log(Log.WARN, "FileBean is null or download_complete", MyService_Read)
        }
        val k: Runnable =
            TcpWriter(MyService, CheckFileResponse(deviceId, fileId, fileAttr, errorCode))
        MyService.requestExecutor.submit(k)
    }

    fun handleFileUploadResult(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->文件传输确认：")
        val MyService = service
        val strArr =
            arrayListOf("TB_data", "TB_data", "TB_u8", "TB_u8_status", "TB_datetime", "TB_data", "TB_u8")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val sender = ApiClient.readInt(bArrs[2])
        val status = ApiClient.readInt(bArrs[3])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,status:$status")
        MyService.cancelRetryTimer(deviceId)
        val deleteMap = MyService.deletedFileMap
        val retryMap = MyService.retryMap
        val uploadMap = MyService.uploadFileMap
        var dateTime = ""
        if (status != 0) {
            if (status == 10) {
                Logger.log(Log.WARN, "MD5校验失败", MyService_Read)
                try {
                    val readLong = ApiClient.readLong(bArrs[4])
                    try {
                        dateTime =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                                Date(readLong * 1000)
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val fileId = String(bArrs[5], StandardCharsets.UTF_8)
                    Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
                    val byteArrayMap = MyService.getByteArrayMap(deviceId, fileId)
                    if (byteArrayMap != null) {
                        byteArrayMap.remove("check_picture")
                        retryMap[deviceId]?.buffers?.remove(fileId)
                    } else {
                        Logger.log(Log.WARN, "FileByteArray is null", MyService_Read)
                    }
                    val uniqueId = FileBean.buildId(deviceId, fileId)
                    deleteMap.remove(uniqueId)
                    uploadMap.remove(uniqueId)?.let { fileBean ->
                        MyService.waitFileList.add(0, fileBean)
                        MyService.processWaitFile()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (status == 22) {
                Logger.log(Log.WARN, "文件传输确认 对方不在线：", MyService_Read)
                MyService.uploadFileStatus(4, deviceId)
                for (i in uploadMap.size until 3) {
                    MyService.processWaitFile()
                }
            } else if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            MyService.offlineDeviceIds.remove(deviceId)
            val readLong2 = ApiClient.readLong(bArrs[4])
            try {
                dateTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(readLong2 * 1000)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val fileId = String(bArrs[5], StandardCharsets.UTF_8)
            val fileAttr = ApiClient.readInt(bArrs[6])
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId,fileAttr:$fileAttr")
            val uniqueFileId = FileBean.buildId(deviceId, fileId)
            Logger.i(MyService_Read, "fileUploadComplete:$uniqueFileId")
            var fileBean = uploadMap[uniqueFileId]
            if (fileBean == null) {
                fileBean = deleteMap[uniqueFileId]
            }
            if (fileBean != null) {
                if (fileBean.status != -1) {
                    fileBean.progress = "100"
                    fileBean.status = 6
                    fileBean.time = System.currentTimeMillis()
                    DatabaseManager.updateFile(fileBean)
                    MyService.lastUploadFileId = fileBean.id
                    if (fileBean.fileType != 1 && !fileBean.fileName.endsWith("temp_defaultHead.png")) {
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
                deleteMap.remove(uniqueFileId)
                uploadMap.remove(uniqueFileId)
                for (i in uploadMap.size until 3) {
                    MyService.processWaitFile()
                }
            } else {
                Logger.log(Log.WARN, "fileBean ==null", MyService_Read)
            }
            val byteArrayMap = MyService.getByteArrayMap(deviceId, fileId)
            if (byteArrayMap != null) {
                byteArrayMap.remove("check_picture")
                retryMap[deviceId]?.buffers?.remove(fileId)
            } else {
                Logger.log(Log.WARN, "FileByteArray is null", MyService_Read)
            }
            if (MyService.countPendingBytes(deviceId) > 0) {
                MyService.startRetryTimer(deviceId)
            } else {
                retryMap.remove(deviceId)
            }
        }
    }

    fun handleFileDataRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->传输文件数据：")
        val MyService = service
        val strArr = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8",
            "TB_data",
            "TB_datetime"
        )
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val fileId = String(bArrs[2], StandardCharsets.UTF_8)
        val fileOffset = ApiClient.readLong(bArrs[3])
        val sender = ApiClient.readInt(bArrs[4])
        val fileAttr = ApiClient.readInt(bArrs[5])
        val data = bArrs[6]
        val timestamp = ApiClient.readLong(bArrs[7])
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
        if (!isPlainName(deviceId) || !isPlainName(fileId)) {
            Logger.log(Log.WARN, "invalid deviceId or fileId:$deviceId,$fileId", MyService_Read)
            return
        }
        val fileBean = MyService.fileCacheMap[FileBean.buildId(deviceId, fileId)]
        MyService.cancelSyncFileTimer(deviceId)
        MyService.startSyncFileTimer(deviceId)
        val executor = MyService.requestExecutor
        if (fileBean == null) {
            Logger.log(Log.WARN, "没有此文件id的参数请求：$fileId", MyService_Read)
            val fileName2 = fileAttr.toString() + "-" + fileId
            val path2 =
                FileUtils.createExternalFile(AppContextHolder.context, deviceId, fileName2).absolutePath
            val newBean = FileBean(
                deviceId + "-" + fileId,
                deviceId,
                "",
                mobileId,
                "",
                fileId,
                fileId,
                fileName2,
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
                path2,
                "0",
                11,
                0L,
                0L,
                writeTime,
                writeTime
            )
            executor.submit(TcpWriter(newBean, MyService, "fileDataResponse"))
            return
        }
        if (fileBean.status == 12) {
            Logger.log(Log.WARN, "已经下载完成：$fileId", MyService_Read)
        } else {
            val offset: Int
            val f = File(fileBean.path)
            if (f.exists() && fileBean.fileSize == f.length() && (fileBean.fileMd5 == MiscUtil.toHexString(
                    MiscUtil.md5(fileBean.fileData)
                ))
            ) {
                Logger.i(MyService_Read, "文件已经存在：" + f.absolutePath)
                offset = f.length().toInt()
            } else {
                val fileName2 = fileBean.fileName.substringBeforeLast(".") + ".bat"
                val file = FileUtils.createExternalFile(AppContextHolder.context, deviceId, fileName2)
                var raf: RandomAccessFile? = null
                try {
                    raf = RandomAccessFile(file.absolutePath, "rw")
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
            if (fileBean.fileType == 1 && fileBean.fileAttr == 2) {
                val curProgress = fileBean.fileOffset * 1.0f / fileBean.fileSize
                val progress = minOf(0.99f, curProgress)
                EventBus.getDefault()
                    .post(DownProgressBean(fileBean.fileId, progress))
            }
        }
        // The reply carries this chunk's offset: a copy, as the next chunk moves fileOffset before the writer runs.
        val k: Runnable = TcpWriter(fileBean.copy(), MyService, "fileDataResponse")
        executor.submit(k)
    }

    /**
     * 响应手机-》传输文件数据
     */
    fun handleFileDataResponse(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->传输文件数据：")
        val MyService = service
        val strArr = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8_status",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8"
        )
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val status = ApiClient.readInt(bArrs[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        MyService.cancelRetryTimer(deviceId)
        val uploadMap = MyService.uploadFileMap
        val keyName: String
        if (status == 0) {
            MyService.offlineDeviceIds.remove(deviceId)
            val fileId = String(bArrs[3], StandardCharsets.UTF_8)
            val fileOffset = ApiClient.readLong(bArrs[4])
            Logger.i(
                MyService_Read,
                "fileId:" + fileId + ",fileOffset:" + fileOffset + ",sender:" + ApiClient.readInt(bArrs[5]) + ",fileAttr:" + ApiClient.readInt(bArrs[6])
            )
            val fileByteArray = MyService.getByteArrayMap(deviceId, fileId)
            val size: Int
            if (fileByteArray != null) {
                fileByteArray.remove(fileOffset.toString())
                size = fileByteArray.size
            } else {
                Logger.log(Log.WARN, "FileByteArray is null:", MyService_Read)
                size = 0
            }
            val allSize = MyService.countPendingBytes(deviceId)
            if (allSize > 0) {
                MyService.startRetryTimer(deviceId)
            }
            Logger.i(MyService_Read, "byteArrayMap size:$size ,allSize:$allSize")
            val uniqueFileId = FileBean.buildId(deviceId, fileId)
            var fileBean = uploadMap[uniqueFileId]
            if (fileBean == null) {
                fileBean = MyService.deletedFileMap[uniqueFileId]
            }
            var id = 0
            if (fileBean == null) {
                keyName = "fileBean ==null 不存在"
            } else {
                fileBean.fileOffset = fileOffset.toInt()
                val set = fileBean.packageCountSet
                if (set != null) {
                    set.add(fileOffset.toInt())
                    id = set.size
                }
                val packageCount = fileBean.packageCount
                Logger.i(MyService_Read, "countSize:$id,PackageCount:$packageCount")
                if (id >= packageCount) {
                    set?.clear()
                    Logger.i(MyService_Read, "传输完成......")
                    val checkPicture: Runnable =
                        TcpWriter(fileBean, MyService, "checkPicture")
                    MyService.requestExecutor.submit(checkPicture)
                    return
                }
                val progress = minOf(99, ((id * 1.0f / packageCount) * 100.0f).toInt())
                val s = progress.toString()
                Logger.i(MyService_Read, "progress：$s")
                if (s != fileBean.progress) {
                    fileBean.progress = s
                    EventBus.getDefault()
                        .post(ProgressBean(fileBean.id, s))
                }
                return
            }
        } else if (status == 22) {
            Logger.log(Log.WARN, "传输文件数据 对方不在线：", MyService_Read)
            MyService.uploadFileStatus(4, deviceId)
            for (i in uploadMap.size until 3) {
                MyService.processWaitFile()
            }
            return
        } else if (status != 47) {
            return
        } else {
            keyName = "无效设备"
        }
        Logger.log(Log.WARN, keyName, MyService_Read)
    }

    fun onFileDownloadComplete(fileBean: FileBean) {
        Logger.i(MyService_Read, "fileDownloadComplete:$fileBean")
        fileBean.status = 12
        fileBean.progress = "100"
        val fileType = fileBean.fileType
        var path = ""
        if (fileType == 1) {
            try {
                val savedBean = DatabaseManager.getDao().findFile(fileBean.id)
                if (savedBean != null && savedBean.status == 6) {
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
                    val bitmap = BitmapUtils.getVideoThumbnail(filePath)
                    if (bitmap != null) {
                        val file = FileUtils.createHideFile(AppContextHolder.context, fileId)
                        BitmapUtils.saveBitmap(bitmap, file)
                        path = file.absolutePath
                    }
                    for (activity in activities) {
                        val userIconPath = activity.userIconPath
                        val hasIcon = if (userIconPath.isNullOrEmpty()) 0 else 1
                        DatabaseManager.getDao().updateFilePath(hasIcon, fileId, path)
                    }
                }
            }
        } else {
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
                        val hasPicture = if (activity.operationType == 3) {
                            if (activity.filePath.isNullOrEmpty()) 0 else 1
                        } else {
                            1
                        }
                        DatabaseManager.getDao().updateIconPath(hasPicture, fileId, absolutePath)
                    }
                }
            }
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
        val MyService = service
        MyService.fileCacheMap.remove(FileBean.buildId(fileBean.deviceId, fileBean.fileId))
        val syncTask = MyService.syncFileMap[fileBean.deviceId]
        if (syncTask != null) {
            val syncFile = ObtainPictureRequest(fileBean.deviceId, fileBean.fileAttr, fileBean.fileId)
            val pictureFiles = syncTask.pendingFiles
            val headFiles = syncTask.completedFiles
            if (fileBean.fileType == 1) {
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
            if (pictureFiles.isEmpty() && headFiles.isEmpty()) {
                MyService.cancelSyncFileTimer(fileBean.deviceId)
            }
        }
    }

    fun handleFileParamRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->传输文件参数：")
        val MyService = service
        val strArr = arrayListOf(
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
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val filePath2 = String(bArrs[2], StandardCharsets.UTF_8)
        val fileId = String(bArrs[3], StandardCharsets.UTF_8)
        val fileName = String(bArrs[4], StandardCharsets.UTF_8)
        val fileSize = ApiClient.readLong(bArrs[5])
        val fileMd5 = MiscUtil.toHexString(bArrs[6])
        ApiClient.readInt(bArrs[7])
        val fileDevicePath = String(bArrs[8], StandardCharsets.UTF_8)
        val dayMinute = String(bArrs[9], StandardCharsets.UTF_8)
        val fileHdfsPath = String(bArrs[10], StandardCharsets.UTF_8)
        val fileCount = ApiClient.readInt(bArrs[11])
        val fileAttr = ApiClient.readInt(bArrs[12])
        val squareSet = String(bArrs[13], StandardCharsets.UTF_8)
        val nameParamSet = String(bArrs[14], StandardCharsets.UTF_8)
        val heartbeatCount = String(bArrs[15], StandardCharsets.UTF_8)
        val scheduledUpdateTime = ApiClient.readLong(bArrs[16])
        val packageCount = ApiClient.readLong(bArrs[17])
        if (!isPlainName(deviceId) || !isPlainName(fileId) || !isPlainName(fileName)) {
            Logger.log(Log.WARN, "invalid file parameter:$deviceId,$fileId,$fileName", MyService_Read)
            return
        }
        val uploadPath = "$fileAttr-$fileName"
        val path = FileUtils.createExternalFile(AppContextHolder.context, deviceId, uploadPath).absolutePath
        val deviceName2 = DatabaseManager.getDao().findDeviceName(deviceId)
        val uniqueFileId = deviceId + "-" + fileId
        val writeTime = scheduledUpdateTime * 1000
        val fileBean = FileBean(
            uniqueFileId,
            deviceId,
            deviceName2 ?: "",
            mobileId,
            filePath2,
            fileId,
            fileId,
            uploadPath,
            fileSize,
            fileMd5,
            1,
            fileDevicePath,
            dayMinute,
            fileHdfsPath,
            fileCount,
            fileAttr,
            squareSet,
            nameParamSet,
            heartbeatCount,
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
        MyService.fileCacheMap[FileBean.buildId(deviceId, fileId)] = fileBean
        MyService.cancelSyncFileTimer(deviceId)
        MyService.startSyncFileTimer(deviceId)
        val uploadFile = File(fileBean.path)
        if (uploadFile.exists() && fileBean.fileSize == uploadFile.length() && fileBean.fileMd5 == MiscUtil.toHexString(
                MiscUtil.md5(fileBean.fileData)
            )
        ) {
            Logger.i(MyService_Read, "文件已经存在：" + uploadFile.absolutePath)
            fileBean.fileOffset = uploadFile.length().toInt()
            onFileDownloadComplete(fileBean)
        }
        val k = TcpWriter(fileBean, MyService, "fileParameterResponse")
        MyService.requestExecutor.submit(k)
    }

    /**
     * 传输文件参数
     */
    fun handleFileParamResponse(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->传输文件参数：")
        val MyService = service
        val strArr = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8_status",
            "TB_data",
            "TB_u32",
            "TB_u8",
            "TB_u8",
            "TB_string"
        )
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val status = ApiClient.readInt(bArrs[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        MyService.cancelRetryTimer(deviceId)
        val uploadMap = MyService.uploadFileMap
        if (status == 0) {
            MyService.offlineDeviceIds.remove(deviceId)
            val fileId = String(bArrs[3], StandardCharsets.UTF_8)
            val fileOffset = ApiClient.readLong(bArrs[4])
            val sender = ApiClient.readInt(bArrs[5])
            val fileType = ApiClient.readInt(bArrs[6])
            val ip = String(bArrs[7], StandardCharsets.UTF_8)
            Logger.i(MyService_Read, "fileId:$fileId,fileOffset:$fileOffset,sender:$sender,fileAttr:$fileType")
            Logger.i(MyService_Read, "设备IP：$ip")
            val fileByteArray = MyService.getByteArrayMap(deviceId, fileId)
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
                fileBean = MyService.deletedFileMap[uniqueFileId]
            }
            if (fileBean != null) {
                fileBean.fileOffset = fileOffset.toInt()
                val fileData = fileBean.fileData
                val k: Runnable
                val executor: ExecutorService
                if (fileData != null && fileData.size.toLong() == fileOffset) {
                    Logger.i(MyService_Read, "已传输过的文件")
                    k = TcpWriter(fileBean, MyService, "checkPicture")
                    executor = MyService.requestExecutor
                } else {
                    Logger.i(MyService_Read, "传输文件 fileBean：$fileBean")
                    k = TcpWriter(fileBean, MyService, "fileData")
                    executor = MyService.uploadExecutor
                }
                executor.submit(k)
                return
            }
            Logger.log(Log.WARN, "fileBean is null:$deviceId", MyService_Read)
        } else {
            if (status == 22) {
                Logger.log(Log.WARN, "传输文件参数 对方不在线：", MyService_Read)
                MyService.uploadFileStatus(4, deviceId)
                for (i in uploadMap.size until 3) {
                    MyService.processWaitFile()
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
        val MyService = service
        val strArr = arrayListOf("TB_u8_status", "TB_datetime")
        val bArrs = ApiClient.parseFields(strArr, content)
        val status = ApiClient.readInt(bArrs[0])
        Logger.i(MyService_Read, "status: $status")
        if (status != 0) {
            return
        }
        val timestamp = ApiClient.readLong(bArrs[1])
        val milliseconds = timestamp * 1000
        val dateTime =
            try {
                val format =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(milliseconds)
                    )
                format
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        Logger.i(MyService_Read, "date_time：$dateTime")
        MyService.deviceParamMap.remove("current_time")?.onResponse(milliseconds.toString())
    }

    /**
     * 相框端请求-》p2p心跳
     */
    fun handleP2pHeartbeat(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->p2p心跳：")
        val MyService = service
        val strArr = arrayListOf("TB_data", "TB_data", "TB_datetime")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val timestamp = ApiClient.readLong(bArrs[2])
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
        var p2pTask = MyService.p2pTaskMap[deviceId]
        if (p2pTask == null) {
            p2pTask = P2pTask()
            MyService.p2pTaskMap[deviceId] = p2pTask
        }
        try {
            val socket1 = p2pTask.socket
            if (socket1 != null && socket != socket1) {
                Logger.log(Log.WARN, "setP2pTask lastSocket invalid", "MyService======>")
                socket1.close()
                p2pTask.reader?.let {
                    it.stopped = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        p2pTask.socket = socket
        p2pTask.reader = this
        p2pTask.handler.removeCallbacksAndMessages(null)
        p2pTask.handler.postDelayed(
            DispatchTask(23, MyService, deviceId),
            30 * 1000.toLong()
        )
        service.requestExecutor
            .submit(TcpWriter(service, "p2p_heart_response", deviceId))
    }

    /**
     * 响应手机-->消息
     */
    fun handleMessage(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->消息：")
        val MyService = service
        val strArr = arrayListOf("TB_data", "TB_data", "TB_string", "TB_u8", "TB_data", "TB_datetime", "TB_data")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val mobileName = String(bArrs[2], StandardCharsets.UTF_8)
        var pushType = ApiClient.readInt(bArrs[3])
        val contentStr = String(bArrs[4], StandardCharsets.UTF_8)
        val timestamp = ApiClient.readLong(bArrs[5])
        val dateTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(Date(timestamp * 1000))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val requestId = String(bArrs[6], StandardCharsets.UTF_8)
        Logger.i(
            MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,mobileUserName:$mobileName,pushType:${pushType},"
                    + "date_time:$dateTime,messageId:$requestId"
        )
        Logger.i(MyService_Read, "消息内容 content:$contentStr")
        val msgContentBean = try {
            Gson().fromJson(contentStr, MsgContentBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        var isDownloaded = false
        var headFilePath: String? = null
        var isPicExist = false
        var pictureFilePath: String? = null
        if (msgContentBean != null) {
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
                        if (f.isExists()) {
                            fileBean = f
                            break
                        }
                    }
                    if (fileBean == null) {
                        Logger.log(Log.WARN, "HeadFileBean is null", MyService_Read)
                        MyService.requestObtainPicture(
                            ObtainPictureRequest(
                                deviceId,
                                1,
                                msgContentBean.userHeadId!!
                            )
                        )
                    } else {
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
            var needProcessHead = true
            if (pushType == 3) {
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
                        MyService.requestObtainPicture(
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
                if (MyApplication.mobileId == msgContentBean.mobileId) {
                    Logger.i(
                        MyService_Read,
                        "remove myself 自己被删除了"
                    )
                    pushType = 60
                    msgContentBean.type = pushType
                    EventBus.getDefault().post(msgContentBean)
                    DatabaseManager.markForUpload(deviceId)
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
                    MyService.uploadFileStatus(5, deviceId)
                }
            } else if (pushType == 7) {
                if (MyApplication.mobileId == msgContentBean.mobileId) {
                    val administrator = "我是管理员:$deviceId"
                    Logger.i(MyService_Read, administrator)
                    DatabaseManager.getDao().updateAdmin(deviceId)
                } else {
                    Logger.i(MyService_Read, "我不是管理员")
                    needProcessHead = false
                }
            } else if (pushType == 9) {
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
                DatabaseManager.getDao().saveActivity(activitiesBean)
            }
        } else {
            Logger.log(Log.WARN, "msgContentBean ==null", MyService_Read)
        }
        val msgId = msgContentBean?.requestId ?: ""
        val k: Runnable = TcpWriter(MyService, MessageResponse(deviceId, requestId, msgId))
        val executor: ExecutorService = MyService.requestExecutor
        executor.submit(k)
    }

    private fun isPlainName(name: String): Boolean {
        return name != "." && name != ".." &&
                name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\u0000') < 0
    }

    fun handleSyncPictureRequest(content: ByteArray) {
        Logger.i(MyService_Read, "相框端请求-->同步图片：")
        val MyService = service
        val strArr = arrayListOf(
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
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val sender = ApiClient.readInt(bArrs[2])
        val mobileName = String(bArrs[3], StandardCharsets.UTF_8)
        val fileType = ApiClient.readInt(bArrs[4])
        val fileIds = String(bArrs[5], StandardCharsets.UTF_8)
        val timestamp = ApiClient.readLong(bArrs[6])
        val currentNum = ApiClient.readLong(bArrs[7])
        val count = ApiClient.readLong(bArrs[8])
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
            val fileIdArr = fileIds.split(",").dropLastWhile { it.isEmpty() }
            val syncTask = MyService.syncFileMap[deviceId]
            if (syncTask == null) {
                Logger.log(Log.WARN, "setSyncPhotoData syncFileTask is null", "MyService======>")
            } else {
                if (fileType == 1) {
                    for (fileId in fileIdArr) {
                        val syncFile =
                            ObtainPictureRequest(deviceId, 1, fileId)
                        syncTask.completedFiles.add(syncFile)
                    }
                } else {
                    for (fileId in fileIdArr) {
                        val syncFile =
                            ObtainPictureRequest(deviceId, 1, fileId)
                        syncTask.pendingFiles.add(syncFile)
                    }
                }
            }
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
        val k: Runnable =
            TcpWriter(
                MyService, SyncFileResponse(
                    deviceId, fileType, currentNum.toInt(), count.toInt()
                )
            )
        MyService.requestExecutor.submit(k)
    }

    fun handleSyncPictureResponse(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->同步图片：")
        val MyService = service
        val strArr = arrayListOf(
            "TB_data",
            "TB_data",
            "TB_u8",
            "TB_u8_status",
            "TB_u8",
            "TB_datetime",
            "TB_u32",
            "TB_u32"
        )
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val sender = ApiClient.readInt(bArrs[2])
        val status = ApiClient.readInt(bArrs[3])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,sender:$sender,status:$status")
        if (status != 0) {
            if (status == 22) {
                Logger.log(Log.WARN, "同步图片 对方不在线：", MyService_Read)
                EventBus.getDefault()
                    .post(SyncPictureBean("sync_fail"))
            } else if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            val fileType = ApiClient.readInt(bArrs[4])
            val timestamp = ApiClient.readLong(bArrs[5])
            val currentNum = ApiClient.readLong(bArrs[6])
            val count = ApiClient.readLong(bArrs[7])
            Logger.i(
                MyService_Read,
                "1头像,2图片 fileType:" + fileType + ",date_time:" + try {
                    val format =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Date(timestamp * 1000)
                        )
                    format
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                } + ",包号 num:" + currentNum + ",包数 count:" + count
            )
            val key = arrayOf(
                deviceId,
                fileType.toString(),
                currentNum.toString()
            ).joinToString("_", prefix = "sync_picture_")
            MyService.cancelRequestTimer(key)
            if (currentNum < count) {
                MyService.setSyncPhotoData(deviceId, fileType, true)
            } else {
                val syncTask = MyService.syncFileMap[deviceId]
                if (syncTask != null) {
                    if (fileType == 1) {
                        syncTask.completedFileIds.clear()
                        Logger.i(MyService_Read, "同步头像发送完毕:")
                    } else {
                        syncTask.pendingDeviceIds.clear()
                        Logger.i(MyService_Read, "同步图片发送完毕:")
                    }
                }
            }
        }
    }

    fun handleServerStatus(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->登录：")
        val MyService = service
        val strArr = arrayListOf("TB_u8_status", "TB_data", "TB_datetime", "TB_data", "TB_u8")
        val bArrs = ApiClient.parseFields(strArr, content)
        val status = try {
            val code = bArrs[0][0].toInt()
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
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val timestamp = ApiClient.readLong(bArrs[2])
        val dateTime =
            try {
                val format =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date(timestamp * 1000)
                    )
                format
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        Logger.i(MyService_Read, "mobileId:$mobileId,date_time:$dateTime")
        MyService.serviceReady = true
        MyService.getUploadFile()
        val newVersion = String(bArrs[3], StandardCharsets.UTF_8)
        val updateType = ApiClient.readInt(bArrs[4])
        Logger.i(MyService_Read, "newVersion：$newVersion,updateType：$updateType")
        if (updateType == 1 && CoroutineUtils.isVersionLower(AppInstallChecker.currentVersion(), newVersion)) {
            Logger.i(MyService_Read, "updateType 需要强制跟新")
            val versionBean =
                VersionBean(0, newVersion, updateType.toString(), "", "", "")
            EventBus.getDefault().postSticky(versionBean)
        }
    }

    fun handleObtainPicture(content: ByteArray) {
        Logger.i(MyService_Read, "响应手机-->请求图片：")
        val MyService = service
        val strArr =
            arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data", "TB_u8")
        val bArrs = ApiClient.parseFields(strArr, content)
        val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
        val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
        val status = ApiClient.readInt(bArrs[2])
        Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
        if (status != 0) {
            if (status == 47) {
                Logger.log(Log.WARN, "无效设备", MyService_Read)
            }
        } else {
            val timestamp = ApiClient.readLong(bArrs[3])
            val dateTime =
                try {
                    val format =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Date(timestamp * 1000)
                        )
                    format
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            val fileId = String(bArrs[4], StandardCharsets.UTF_8)
            val fileType = ApiClient.readInt(bArrs[5])
            Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId,fileAttr:$fileType")
            val key = StringBuffer("obtain_picture").apply {
                val values = arrayOf(deviceId, fileId, fileType.toString())
                for (value in values) {
                    append("_")
                    append(value)
                }
            }.toString()
            MyService.cancelRequestTimer(key)
        }
    }

    companion object {

        @JvmStatic
        fun handleOtherOperation(content: ByteArray) {
            Logger.i(MyService_Read, "响应手机-->其他相框操作：" + content.contentToString())
            val strArr = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime", "TB_data")
            val bArrs = ApiClient.parseFields(strArr, content)
            val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
            val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
            val status = ApiClient.readInt(bArrs[2])
            Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
            if (status != 0) {
                if (status == 47) {
                    Logger.log(Log.WARN, "无效设备", MyService_Read)
                }
            } else {
                val timestamp = ApiClient.readLong(bArrs[3])
                val dateTime =
                    try {
                        val format =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                                Date(timestamp * 1000)
                            )
                        format
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                val fileId = String(bArrs[4], StandardCharsets.UTF_8)
                Logger.i(MyService_Read, "date_time:$dateTime,fileId:$fileId")
            }
        }

        @JvmStatic
        fun handleOtherSetting(content: ByteArray) {
            Logger.i(MyService_Read, "响应手机-->其他设置操作：" + content.contentToString())
            val strArr = arrayListOf("TB_data", "TB_data", "TB_u8_status", "TB_datetime")
            val bArrs = ApiClient.parseFields(strArr, content)
            val deviceId = String(bArrs[0], StandardCharsets.UTF_8)
            val mobileId = String(bArrs[1], StandardCharsets.UTF_8)
            val status = ApiClient.readInt(bArrs[2])
            Logger.i(MyService_Read, "deviceId:$deviceId,mobileId:$mobileId,status:$status")
            if (status != 0) {
                if (status == 47) {
                    Logger.log(Log.WARN, "无效设备", MyService_Read)
                }
            } else {
                val timestamp = ApiClient.readLong(bArrs[3])
                val dateTime =
                    try {
                        val format =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                                Date(timestamp * 1000)
                            )
                        format
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                Logger.i(MyService_Read, "date_time：$dateTime")
            }
        }
    }

}
