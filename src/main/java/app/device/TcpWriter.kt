/*
 * Each instance builds one outgoing phone message and sends it when run() is called. The
 * constructors store a kind string and put the payload into shared fields: deviceId, fileBean,
 * data, text and values. run() branches on kind, encodes the payload fields in order, frames them
 * with FrameCodec.encode and writes the frame to service.getSocket(deviceId). Messages that expect
 * a reply are registered before the write, either as request timers or as saved per-file buffers
 * with a retry timer. That way a missing socket or a failed write can still be resent by the
 * service.
 */
package app.device

import android.util.Log
import app.database.DatabaseManager
import app.util.AppInstallChecker
import app.util.MiscUtil
import codec.FrameCodec
import com.minerex.frame.MyApplication
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.TaskBean
import com.minerex.frame.service.MyService
import common.Logger
import device.protocol.BindDeviceRequest
import device.protocol.CheckFileResponse
import device.protocol.DeviceOnLineRequest
import device.protocol.MessageResponse
import device.protocol.ObtainPictureRequest
import device.protocol.SyncFileResponse
import device.protocol.SyncSession
import util.ByteUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

/**
 * 手机端发出的消息：按种类组包（帧与字段布局见 codec.FrameCodec，同名消息两个方向布局相同），
 * 写到设备的socket（有P2P连接时走P2P，否则走服务器主连接）。需要应答的请求先登记重发计时。
 */
class TcpWriter private constructor(
    private val service: MyService,
    private val kind: String,
    private val deviceId: String?,
    private val fileBean: FileBean?,
    private val data: Any?,
    private val text: String?,
    private val values: IntArray
) : Runnable {

    /** "login"、"heart" */
    constructor(service: MyService, kind: String) : this(service, kind, null, null, null, null, IntArray(0))

    /** "syncPhoto"、"addFriend"、"deleteFriend"、"p2p_heart_response" */
    constructor(service: MyService, kind: String, deviceId: String?) :
            this(service, kind, deviceId, null, null, null, IntArray(0))

    /** 上传与下载："fileParameter"、"fileData"、"checkPicture"、"fileParameterResponse"、"fileDataResponse"、"likePhoto"、"personalInformation" */
    constructor(fileBean: FileBean?, service: MyService, kind: String) :
            this(service, kind, fileBean?.deviceId, fileBean, null, null, IntArray(0))

    /** 评论表情 */
    constructor(service: MyService, fileBean: FileBean?, emoteId: String?) :
            this(service, "emote", fileBean?.deviceId, fileBean, null, emoteId, IntArray(0))

    /** 删除图片任务 */
    constructor(service: MyService, task: TaskBean?) :
            this(service, "deletePhoto", task?.deviceId, null, task, null, IntArray(0))

    /**
     * The bind code goes in as deviceId, so getSocket and startRequestTimer are called with the
     * bind code.
     */
    constructor(service: MyService, request: BindDeviceRequest) :
            this(service, "bindDevice", request.bindCode, null, request, null, IntArray(0))

    /**
     * deviceId is null for this kind, so write() calls getSocket(null) and startRequestTimer
     * receives null.
     */
    constructor(service: MyService, request: DeviceOnLineRequest) :
            this(service, "deviceOnLine", null, null, request, null, IntArray(0))

    constructor(service: MyService, request: ObtainPictureRequest) :
            this(service, "obtainPicture", request.deviceId, null, request, null, IntArray(0))

    constructor(service: MyService, response: CheckFileResponse) :
            this(service, "checkFileResponse", response.deviceId, null, response, null, IntArray(0))

    constructor(service: MyService, response: SyncFileResponse) :
            this(service, "syncFileResponse", response.deviceId, null, response, null, IntArray(0))

    constructor(service: MyService, response: MessageResponse) :
            this(service, "messageResponse", response.deviceId, null, response, null, IntArray(0))

    /** "OperatingFrame"、"otherOperatingFrame" */
    constructor(service: MyService, kind: String, deviceId: String?, type: Int, value: Int) :
            this(service, kind, deviceId, null, null, null, intArrayOf(type, value))

    /** 相框设置 */
    constructor(service: MyService, deviceId: String?, count: Int, type: Int, value: String?) :
            this(service, "setting", deviceId, null, null, value, intArrayOf(count, type))

    /** 相框通知设置，十一个开关按顺序 */
    constructor(
        service: MyService, deviceId: String?, display: Int, volume: Int, add: Int, photo: Int, control: Int,
        network: Int, storage: Int, backup: Int, computer: Int, upgrade: Int, newFunction: Int
    ) : this(
        service, "settingNotice", deviceId, null, null, null,
        intArrayOf(display, volume, add, photo, control, network, storage, backup, computer, upgrade, newFunction)
    )

    /**
     * Read once when the writer is built, so every frame from this instance carries the same user
     * id.
     */
    private val userId = MyApplication.getUserId()

    override fun run() {
        // Any exception is printed and this message is dropped without a resend. That includes a
        // !! on a null fileBean or deviceId and a failed cast of data.
        try {
            // kind must match one of the strings the constructors pass exactly; any other value is
            // only logged as a warning.
            when (kind) {
                "login" -> write(
                    packet(
                        "login_request",
                        field(userId), string(MyApplication.getUserName()), field(AppInstallChecker.currentVersion()), now()
                    )
                )
                "heart" -> write(packet("heart_request", field(userId), now()))
                "deviceOnLine" -> {
                    val request = data as DeviceOnLineRequest
                    val bytes = packet("device_on_line_request", field(userId), field(request.deviceIds), field(request.msgId), now())
                    // The timer key includes msgId, so online queries with different msgIds get
                    // separate timers.
                    sendRequest("device_on_line_" + request.msgId, bytes)
                }
                "bindDevice" -> {
                    val request = data as BindDeviceRequest
                    val bytes = packet(
                        "bind_device_request", field(request.bindCode), field(userId), u8(request.bindType),
                        string(MyApplication.getUserName()), string(request.requestId), now()
                    )
                    // Requests with the same bind code and bind type share one timer key.
                    sendRequest("bind_device_" + request.bindCode + "_" + request.bindType, bytes)
                }
                "deletePhoto" -> deletePhoto(data as TaskBean?)
                "obtainPicture" -> {
                    val request = data as ObtainPictureRequest
                    val bytes = packet(
                        "obtain_picture_request", field(request.deviceId), field(userId), field(request.fileId),
                        u8(request.fileAttr), now()
                    )
                    // The key includes fileAttr, so the same file ID requested with different
                    // attributes is tracked separately.
                    sendRequest("obtain_picture_" + request.deviceId + "_" + request.fileId + "_" + request.fileAttr, bytes)
                }
                "syncPhoto" -> syncPhoto(deviceId!!)
                "fileParameter" -> fileParameter(fileBean!!)
                "fileData" -> fileData(fileBean!!)
                "checkPicture" -> {
                    val bean = fileBean!!
                    val bytes = packet(
                        "file_check_request", field(bean.deviceId), field(userId), u8(bean.sender),
                        string(bean.mobileUserName), field(bean.fileId), u8(1), now(), u8(bean.fileAttr)
                    )
                    // The frame is saved under "check_picture" in the file's upload buffer before
                    // the write, so the retry timer can resend it if no reply arrives.
                    uploadBuffer(bean)["check_picture"] = bytes
                    service.startRetryTimer(bean.deviceId)
                    write(bytes)
                }
                "fileParameterResponse" -> {
                    val bean = fileBean!!
                    // This reply tells the frame where to continue. It carries the bean's current
                    // fileOffset and this phone's local IP.
                    write(
                        packet(
                            "file_param_response", field(bean.deviceId), field(userId), u8(0), field(bean.fileId),
                            u32(bean.fileOffset.toLong()), u8(bean.sender), u8(bean.fileAttr), string(AppInstallChecker.getLocalIp())
                        )
                    )
                }
                "fileDataResponse" -> {
                    val bean = fileBean!!
                    write(
                        packet(
                            "file_data_response", field(bean.deviceId), field(userId), u8(0), field(bean.fileId),
                            u32(bean.fileOffset.toLong()), u8(bean.sender), u8(bean.fileAttr)
                        )
                    )
                }
                "checkFileResponse" -> {
                    val response = data as CheckFileResponse
                    // Echoes the frame's status, fileId and fileAttr back, with a fixed 1 byte
                    // before the status.
                    write(
                        packet(
                            "file_check_response", field(response.deviceId), field(userId), u8(1), u8(response.status),
                            now(), field(response.fileId), u8(response.fileAttr)
                        )
                    )
                }
                "syncFileResponse" -> syncFileResponse(data as SyncFileResponse)
                "messageResponse" -> {
                    val response = data as MessageResponse
                    write(
                        packet(
                            "push_message_request", field(response.deviceId), field(userId), field(response.messageId),
                            field(response.requestId), now()
                        )
                    )
                }
                "p2p_heart_response" -> write(packet("p2p_heart_response", field(deviceId), field(userId), now()))
                "emote" -> write(
                    packet("comment_emote_request", field(deviceId), field(userId), field(fileBean?.fileId), field(text), now())
                )
                "likePhoto" -> write(packet("like_picture_request", field(deviceId), field(userId), field(fileBean?.fileId), now()))
                "personalInformation" -> write(
                    packet(
                        "set_info_request", field(deviceId), field(userId), string(MyApplication.getUserName()),
                        field(fileBean?.fileId), now()
                    )
                )
                "addFriend" -> write(
                    packet("add_contact_request", field(deviceId), field(userId), string(MyApplication.getUserName()), now())
                )
                "deleteFriend" -> write(
                    packet("delete_contact_request", field(deviceId), field(userId), string(MyApplication.getUserName()), now())
                )
                "OperatingFrame" -> write(packet("frame_operation_request", field(deviceId), field(userId), u8(values[0]), now()))
                "otherOperatingFrame" -> write(
                    packet("other_operation_request", field(deviceId), field(userId), u8(values[0]), u32(values[1].toLong()), now())
                )
                "setting" -> write(
                    packet(
                        "setting_request", field(deviceId), field(userId), u32(values[0].toLong()), u8(values[1]),
                        string(text), now()
                    )
                )
                "settingNotice" -> {
                    // The fields are collected by hand because the number of switch bytes comes
                    // from values and is not written out in a packet() call.
                    val fields = ArrayList<ByteArray>()
                    fields.add(field(deviceId))
                    fields.add(field(userId))
                    // One byte per switch, in constructor order. For example, display=1 and
                    // volume=0 put 0x01 and then 0x00 right after the user id field.
                    values.forEach { fields.add(u8(it)) }
                    fields.add(now())
                    write(FrameCodec.encode("setting_notice_request", ByteUtils.concat(fields)))
                }
                else -> Logger.log(Log.WARN, "unknown kind:$kind", TAG)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 每个图片ID一个删除请求，各自按 "delete_picture_<设备>_<图片>" 重发
     */
    private fun deletePhoto(task: TaskBean?) {
        // A null task is logged, and nothing is sent.
        if (task == null) {
            Logger.log(Log.WARN, "deletePhoto taskBean is null", TAG)
            return
        }
        // Splitting on commas with empty pieces skipped means "a,,b," sends exactly two requests,
        // for a and b.
        for (fileId in task.fileIds.split(",")) {
            if (fileId.isEmpty()) continue
            val bytes = packet("delete_picture_request", field(task.deviceId), field(userId), field(fileId), now())
            sendRequest("delete_picture_" + task.deviceId + "_" + fileId, bytes)
        }
    }

    /**
     * 同步开始：按本地已有的头像(类型1)和图片(类型2)ID分页告诉相框，相框回发本机缺少的ID
     */
    private fun syncPhoto(deviceId: String) {
        // The device's sync session is reused if one exists, otherwise it is created, so state
        // from an earlier sync is overwritten here.
        var session = service.syncFileMap[deviceId]
        if (session == null) {
            session = SyncSession()
            service.syncFileMap[deviceId] = session
        }
        // Both page counters restart at 1 for each new sync.
        session.picturePage = 1
        session.headPage = 1
        val dao = DatabaseManager.getDao()
        session.headFileIds.clear()
        // Only head files that still exist on disk and pictures marked isShow are reported as
        // already present.
        session.headFileIds.addAll(dao.findHeadFilesByDevice(deviceId).filter { it.isExists() }.map { it.fileId })
        session.pictureFileIds.clear()
        session.pictureFileIds.addAll(dao.findFilesByDevice(deviceId).filter { it.isShow }.map { it.fileId })
        // Type 1 (heads) is passed before type 2 (pictures).
        service.setSyncPhotoData(deviceId, 1, false)
        service.setSyncPhotoData(deviceId, 2, false)
    }

    /**
     * 应答相框的ID列表；收到最后一页后请求列表中的文件，并开始同步超时计时
     */
    private fun syncFileResponse(response: SyncFileResponse) {
        // The acknowledgement for this page is always written, whether or not more pages follow.
        write(
            packet(
                "sync_picture_response", field(response.deviceId), field(userId), u8(1), u8(0), u8(response.type),
                now(), u32(response.num.toLong()), u32(response.count.toLong())
            )
        )
        // Work continues only after the last page. With num=3 and count=5 the method returns after
        // the ack; with num=5 and count=5 it goes on.
        if (response.num < response.count) return
        val session = service.syncFileMap[response.deviceId] ?: return
        // Type 1 picks the pending heads; every other type value picks the pending pictures.
        val requests = if (response.type == 1) session.pendingHeads else session.pendingPictures
        // The list is copied under its lock, so requestObtainPicture runs without holding the lock
        // and ignores changes made during the loop.
        val list = synchronized(requests) { ArrayList(requests) }
        // With nothing to fetch, no sync timer is started.
        if (list.isEmpty()) return
        for (request in list) {
            service.requestObtainPicture(request)
        }
        service.startSyncFileTimer(response.deviceId)
    }

    /**
     * 上传开始：文件参数，应答前按 "file_param" 保存以便重发
     */
    private fun fileParameter(bean: FileBean) {
        val data = bean.fileData
        // A lost file, or one with no data, is dropped from uploadFileMap under its buildId key.
        // processWaitFile is then called so the queue moves on.
        if (bean.status == FileBean.STATUS_FILE_LOSE || data == null) {
            Logger.log(Log.WARN, "file lost:${bean.path}", TAG)
            service.uploadFileMap.remove(FileBean.buildId(bean.deviceId, bean.fileId))
            service.processWaitFile()
            return
        }
        // The frame carries the size and MD5 of the whole file, the time in seconds, and whatever
        // packageCount the bean currently holds. fileData recomputes packageCount from the offset.
        val bytes = packet(
            "file_param_request", field(bean.deviceId), field(userId), string(bean.mobileUserName), field(bean.fileId),
            string(bean.fileName), u32(data.size.toLong()), MiscUtil.md5(data), u8(bean.sender), field(bean.fileTitle),
            field(bean.fileContent), field(bean.fileInteraction), u8(bean.fileType), u8(bean.fileAttr), string(bean.mobileIp),
            field(bean.fileMobileId), string(bean.fileMobileName), u32(bean.time / 1000), u32(bean.packageCount.toLong())
        )
        // Saved under "file_param" before the write, so the retry timer started next can resend
        // it.
        service.createByteArrayMap(bean.deviceId, bean.fileId)["file_param"] = bytes
        service.startRetryTimer(bean.deviceId)
        write(bytes)
    }

    /**
     * 从相框给出的偏移起按包发送文件数据；每包以结束偏移为名保存，收到应答后删除
     */
    private fun fileData(bean: FileBean) {
        // Without file data, nothing is sent and no timer is started.
        val data = bean.fileData ?: return
        val buffer = uploadBuffer(bean)
        var offset = bean.fileOffset
        // Ceiling division over the bytes still to send. With 100000 bytes and offset 0: (100000 +
        // 32767) / 32768 = 4 packets, ending at 32768, 65536, 98304 and 100000.
        bean.packageCount = (data.size - offset + PACKAGE_SIZE - 1) / PACKAGE_SIZE
        // A new empty concurrent set replaces the previous one on every call.
        bean.packageCountSet = ConcurrentHashMap.newKeySet()
        while (offset < data.size) {
            // The last packet is cut at the end of the data, so it can be shorter than
            // PACKAGE_SIZE.
            val end = minOf(offset + PACKAGE_SIZE, data.size)
            // The offset field holds the packet's end offset, not its start.
            val bytes = packet(
                "file_data_request", field(bean.deviceId), field(userId), field(bean.fileId), u32(end.toLong()),
                u8(bean.sender), u8(bean.fileAttr), ByteUtils.withLength(data.copyOfRange(offset, end)), now()
            )
            // The key is the end offset as a string, for example "65536". This matches the offset
            // field inside the frame.
            buffer[end.toString()] = bytes
            write(bytes)
            offset = end
        }
        // One retry timer is started after all packets are written, not one per packet. It also
        // starts when offset is already at the end and no packet was sent.
        service.startRetryTimer(bean.deviceId)
    }

    /**
     * Returns the file's existing buffer from retryMap if there is one, otherwise creates one.
     * Frames saved earlier for the same file stay in the same map.
     */
    private fun uploadBuffer(bean: FileBean): ConcurrentHashMap<String, ByteArray> {
        return service.retryMap[bean.deviceId]?.buffers?.get(bean.fileId)
            ?: service.createByteArrayMap(bean.deviceId, bean.fileId)
    }

    /**
     * 先登记重发计时(15秒)，再写出
     */
    private fun sendRequest(requestId: String, bytes: ByteArray) {
        // The timer receives this writer's deviceId, not an ID taken from requestId. A null socket
        // in write() still leaves the request registered.
        service.startRequestTimer(requestId, bytes, deviceId)
        write(bytes)
    }

    private fun write(bytes: ByteArray) {
        // Returns null when no connection to use exists. In that case this frame is not written.
        val socket = service.getSocket(deviceId)
        if (socket == null) {
            // checkConnection 已开始登录；需要应答的请求由重发计时再发
            Logger.log(Log.WARN, "$kind socket is null", TAG)
            return
        }
        try {
            // Locking on the socket keeps frames written from different threads from mixing in the
            // stream.
            synchronized(socket) {
                val out = socket.getOutputStream()
                out.write(bytes, 0, bytes.size)
                out.flush()
            }
            Logger.log(TAG, "$kind size:${bytes.size}")
        } catch (e: IOException) {
            e.printStackTrace()
            service.resetSocket(socket)
        }
    }

    /**
     * Fields are joined in argument order, so the vararg order is the wire order of the payload.
     */
    private fun packet(state: String, vararg fields: ByteArray): ByteArray {
        return FrameCodec.encode(state, ByteUtils.concat(fields.asList()))
    }

    private fun field(value: String?): ByteArray {
        // null is encoded as an empty string. The text becomes UTF-8 bytes with a length prefix
        // from ByteUtils.withLength.
        return ByteUtils.withLength((value ?: "").toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Uses ByteUtils.stringWithLength, a different helper from field(). Each message uses
     * whichever one its layout needs.
     */
    private fun string(value: String?): ByteArray = ByteUtils.stringWithLength(value)

    /**
     * Only the low 8 bits are kept, so 256 is sent as 0 and 255 as 0xFF.
     */
    private fun u8(value: Int): ByteArray = byteArrayOf(value.toByte())

    /**
     * The Long is cut to an Int before encoding, so only its low 32 bits are sent.
     */
    private fun u32(value: Long): ByteArray = ByteUtils.intToBytes(value.toInt())

    /**
     * Whole seconds, truncated; for example, 5999 ms gives 5.
     */
    private fun now(): ByteArray = u32(System.currentTimeMillis() / 1000)

    companion object {
        private const val TAG = "MyService_Request"

        /** 文件数据每包字节数 */
        const val PACKAGE_SIZE = 32 * 1024
    }
}
