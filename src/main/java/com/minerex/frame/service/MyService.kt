/*
 * Runs a long-lived background service that keeps one main socket plus optional per-device P2P
 * sockets, and sends device requests, file uploads and picture syncs over them. Work arrives from
 * EventBus ServiceEvents, app broadcasts and timers, and is written as TcpWriter tasks on
 * requestExecutor. Sends that need an answer are tracked in requestMap, retryMap and syncFileMap,
 * each with a re-armed Timer that resends, moves from a P2P socket to the main one after repeated
 * misses, and finally marks the device's files offline. Uploads move files from waitFileList into
 * uploadFileMap, topping the in-flight set up to three. Logins go through loginRequest, guarded by
 * loginInProgress.
 */
package com.minerex.frame.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.minerex.frame.MyApplication
import com.minerex.frame.bean.DeviceStatusBean
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.SyncPictureBean
import com.minerex.frame.bean.TaskBean
import app.database.DatabaseManager
import app.device.DeviceSearcher
import app.device.ServerAcceptRunnable
import app.device.LoginResultHandler
import app.device.ServerPortListener
import app.device.SocketReceiver
import app.device.TcpWriter
import app.device.UploadProgressTask
import dispatch.OfflineTimeoutRunnable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import common.Logger
import app.net.request.RequestUtil
import device.protocol.BindDeviceRequest
import device.protocol.DeviceProtocolCallback
import device.protocol.DeviceOnLineRequest
import device.protocol.ObtainPictureRequest
import protocol.P2pTask
import device.protocol.RequestBuffer
import protocol.RetryBuffer
import device.protocol.ServiceEvent
import device.protocol.SyncSession
import threading.ThreadUtils
import upload.UploadScheduler
import app.util.AppContextHolder
import util.ByteUtils
import app.util.KvStore
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil

/**
 * 后台连接服务，处理对设备的请求和P2P连接管理
 *
 */
class MyService : Service() {

    /**
     * Registered once in onCreate and unregistered and nulled in onDestroy; the null check there
     * prevents a second registration.
     */
    var receiver: ActionReceiver? = null

    /**
     * Reader of the main socket; replaced by LoginRunnable on each new connection and flagged
     * stopped whenever the main link is reset or the service ends.
     */
    var socketReader: SocketReceiver? = null

    /**
     * Replaced in getUploadFile's result callback after the old one is cancelled, so at most one
     * UploadProgressTask waits its 30000 ms; cancelled in onDestroy.
     */
    @Volatile
    var uploadTimer: Timer? = null

    // 提交请求判断可用的线程池
    val requestExecutor: ExecutorService = Executors.newFixedThreadPool(9)

    /**
     * Three threads; within this class it is only shut down in onDestroy.
     */
    val uploadExecutor: ExecutorService = Executors.newFixedThreadPool(3)

    /**
     * A single thread, so tasks submitted here run one at a time in submission order.
     */
    @JvmField
    val serialExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Also a single thread: its tasks run one after another, separate from serialExecutor's.
     */
    @JvmField
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Cleared whenever the main socket is missing or being rebuilt; initService fetches the upload
     * list only while it is true.
     */
    var serviceReady: Boolean = false

    /**
     * loginRequest returns early while this is true and sets it before starting a login; nothing
     * in this class sets it back to false.
     */
    @JvmField
    var loginInProgress: Boolean = false

    /**
     * Main socket; null means not connected, which checkConnection treats as the cue to log in.
     * getSocket falls back to it for any device without a live P2P socket.
     */
    var socket: Socket? = null

    /**
     * Bound to the main looper, so heartbeats, upload refreshes, queue clearing and offline
     * timeouts run on the main thread and can be cancelled by removeCallbacks.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    // 设备离线
    val offlineDeviceIds = Collections.synchronizedSet(HashSet<String>())

    // 等待上传
    @JvmField
    val waitFileList = Collections.synchronizedList(ArrayList<FileBean>())

    // 进行上传
    @JvmField
    val uploadProgressMap = ConcurrentHashMap<String, Any>()

    // 进行上传
    @JvmField
    val uploadFileMap = ConcurrentHashMap<String, FileBean>()

    /**
     * Receives beans taken out of uploadFileMap when a file is deleted (event 2) or its device
     * link goes off; this class only writes to it.
     */
    val deletedFileMap = ConcurrentHashMap<String, FileBean>()

    val fileCacheMap = ConcurrentHashMap<String, FileBean>()

    /**
     * Per-device upload resend state: RetryBuffer.buffers maps each fileId to a map of packet
     * bytes, beside a retry count and a timer list; filled through createByteArrayMap.
     */
    val retryMap = ConcurrentHashMap<String, RetryBuffer>()

    /**
     * Picture-sync session per device ID: pending picture and head requests, head and picture page
     * counters, the ID lists being paged, and the error count with its timer.
     */
    val syncFileMap = ConcurrentHashMap<String, SyncSession>()

    /**
     * Requests awaiting an answer, keyed by request ID such as
     * "sync_picture_<device>_<type>_<page>", each holding the bytes to resend, the target device,
     * a retry count and its timer.
     */
    val requestMap = ConcurrentHashMap<String, RequestBuffer>()

    /**
     * Callbacks keyed by request ID; startRequestTimer passes null to the callback of a request it
     * gives up on, and event 51 removes one by key.
     */
    val deviceParamMap = ConcurrentHashMap<String, DeviceProtocolCallback?>()

    // 关联设备ID
    @JvmField
    val p2pTaskMap = ConcurrentHashMap<String, P2pTask>()

    /**
     * Time of the last accepted initService; calls within 1000 ms after it are ignored.
     */
    var lastInitTime = 0L
    /**
     * True from the end of onCreate's setup until onDestroy finishes.
     */
    @JvmField
    var started = false
    /**
     * When a fetched upload list contains a file whose id equals this value, getUploadFile leaves
     * both queues as they are.
     */
    var lastUploadFileId = ""

    companion object {
        const val defaultFlag = 0
        const val TAG = "MyService======>"
    }

    /**
     * Returns a bare Binder, which offers bound clients no methods.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger.log(TAG, "onBind")
        return Binder()
    }

    /**
     * Every start command re-initialises, subject to initService's 1000 ms throttle; START_STICKY
     * asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log(TAG, "onStartCommand")
        initService()
        return START_STICKY
    }

    /**
     * Clears the wait and upload queues and starts a login, at most once per 1000 ms. Example:
     * onCreate runs this at time T, and the onStartCommand that follows 200 ms later finds 200 >
     * 1000 false, so it is logged as invalid and ignored.
     */
    fun initService() {
        val currentTimeMillis = System.currentTimeMillis()

        if(currentTimeMillis - lastInitTime > 1000L) {
            waitFileList.clear()
            uploadFileMap.clear()
            loginRequest()
            // The upload list is fetched here only if the connection was already marked ready
            // before this call.
            if(serviceReady) {
                getUploadFile()
            }
            lastInitTime = currentTimeMillis
        }else {
            Logger.println(Log.WARN, "initService invalid", TAG)
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.log(TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Registers for EventBus, initialises the connection, registers the broadcast receiver once,
     * then hands ServerAcceptRunnable with a fresh ServerPortListener to ThreadUtils.
     */
    override fun onCreate() {
        super.onCreate()
        Logger.log(TAG, "onCreate")
        // EventBus delivers ServiceEvents only to registered subscribers, so events posted before
        // this line never reach subscribeEvent.
        EventBus.getDefault().register(this)
        initService()

        if (receiver == null) {
            // 注册广播过滤Action
            receiver = ActionReceiver().also {
                val filter = IntentFilter()
                filter.addAction("com.js.file.parameter")
                filter.addAction("com.js.emote")
                filter.addAction("com.js.like")
                filter.addAction("com.js.add.friend")
                filter.addAction("com.js.delete.friend")
                filter.addAction("com.js.delete.photo")
                filter.addAction("com.js.sync.photo")
                filter.addAction("com.js.personal.information")
                filter.addAction("com.js.Operating.frame")
                filter.addAction("com.js.other.Operating.frame")
                filter.addAction("com.js.setting.Operating.frame")
                filter.addAction("com.js.setting.notification.frame")
                filter.addAction("com.js.setting.notification.frame")
                // Network changes share this receiver; ActionReceiver uses them to clear or
                // restart the upload queue.
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                // From API 33 the export flag is passed directly; RECEIVER_NOT_EXPORTED keeps
                // other apps from sending these actions to the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(it, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    // Earlier versions export a runtime receiver: only holders of the app's
                    // signature permission may deliver to it.
                    registerReceiver(it, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
                }
            }
        }

        started = true

        val listener = ServerPortListener()
        Logger.log(TAG, "DeviceSearcher createP2pServerSocket")

        ThreadUtils.execute(ServerAcceptRunnable(this, listener))
        Logger.log(TAG, "onCreate end")
    }

    /**
     * Teardown order: events, receiver, main socket and its reader, then every P2P link, then
     * discovery, then delayed work, timers and thread pools.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.println(Log.WARN, "onDestroy", TAG)
        EventBus.getDefault().unregister(this)
        receiver?.apply {
            unregisterReceiver(this)
            receiver = null
        }

        try {
            socket?.let {
                it.close()
                socket = null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The reader is only flagged here; closing its socket above makes any blocking read on it
        // throw.
        socketReader?.stopped = true

        // Each P2P link gets the same three steps used by event 52 and removeDeviceSocket: drop
        // pending handler work, flag the reader, close the socket.
        p2pTaskMap.forEach { (_, task) ->
            task.handler.removeCallbacksAndMessages(null)
            task.reader?.stopped = true
            task.socket?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        p2pTaskMap.clear()

        DeviceSearcher.destroy()

        // Delayed work, retry timers and thread pools end with the service.
        handler.removeCallbacksAndMessages(null)
        uploadTimer?.cancel()
        // cancelRequestTimer also removes each entry, which ConcurrentHashMap's weakly consistent
        // key iteration allows; the retry and sync cancels only stop timers and keep their
        // entries.
        requestMap.keys.forEach { cancelRequestTimer(it) }
        retryMap.keys.forEach { cancelRetryTimer(it) }
        syncFileMap.keys.forEach { cancelSyncFileTimer(it) }
        // shutdown refuses new tasks while already queued ones still run to completion.
        requestExecutor.shutdown()
        uploadExecutor.shutdown()
        serialExecutor.shutdown()
        backgroundExecutor.shutdown()

        started = false
    }

    /**
     * Queues each task on requestExecutor after checkConnection: taskType 1 sends the TaskBean
     * itself, taskType 2 wraps it in a BindDeviceRequest with no callback, and other types are
     * skipped. An empty list returns at once.
     */
    fun sendTask(taskList: List<TaskBean>) {
        val size = taskList.size

        Logger.log(TAG, "sendTask size: $size")

        if (size < 1) {
            return
        }

        for (i in 0 until size) {
            val taskBean = taskList[i]
            Logger.log(TAG, "sendTask taskBean: $taskBean")

            when (taskBean.taskType) {
                1 -> {
                    checkConnection()
                    requestExecutor.submit(TcpWriter(this, taskBean))
                }
                2 -> {
                    val request = BindDeviceRequest(taskBean.deviceId, taskBean.bandType, taskBean.requestId, null)
                    checkConnection()
                    requestExecutor.submit(TcpWriter(this, request))
                }
            }
        }
    }

    /**
     * Dispatches a ServiceEvent by type, casting data to what each branch expects; types with no
     * branch are ignored. With EventBus's default thread mode this runs on the posting thread.
     */
    @Subscribe
    fun subscribeEvent(event: ServiceEvent) {
        Logger.log(TAG, "subscribeEvent: $event")
        val data = event.data

        when (event.type) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val taskList = data as List<TaskBean>?
                if (taskList == null) {
                    Logger.println(Log.WARN, "taskList is null", TAG)
                    return
                }
                sendTask(taskList)
            }

            // Type 2 cancels files: they leave the wait queue, and any already uploading move to
            // deletedFileMap with STATUS_DELETE, each freeing a slot that processWaitFile refills.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val taskList = data as List<FileBean>?
                if (taskList.isNullOrEmpty()) {
                    Logger.println(Log.WARN, "taskList is null", TAG)
                    return
                }

                Logger.log(TAG, "delete_task start:${waitFileList.size}")
                // removeAll matches beans by FileBean equality, while uploadFileMap below is
                // matched by the buildId key.
                waitFileList.removeAll(taskList)
                Logger.log(TAG, "delete_task end:${waitFileList.size}")

                for (i in taskList.indices) {
                    val fileBean = taskList[i]
                    val fileId = fileBean.fileId
                    val deviceId = fileBean.deviceId
                    val key = FileBean.buildId(deviceId, fileId)

                    if (uploadFileMap.containsKey(key)) {
                        val removed = uploadFileMap.remove(key)
                        if (removed != null) {
                            deletedFileMap[key] = removed
                            removed.status = FileBean.STATUS_DELETE
                            Logger.log(TAG, "delete_task status_delete:$fileId")
                            processWaitFile()
                        }
                    }
                }
            }

            // Type 3 fetches the upload list now and restarts the 300000 ms refresh.
            3 -> {
                getUploadFile()
            }

            // Type 4 stores the callback under "device_on_line_<msgId>" before the request is
            // queued.
            4 -> {
                val request = data as DeviceOnLineRequest?
                if (request == null) {
                    Logger.println(Log.WARN, "deviceOnLineRequest is null", TAG)
                    return
                }

                deviceParamMap[StringBuffer("device_on_line_").append(request.msgId).toString()] = request.callback
                requestExecutor.submit(TcpWriter(this, request))
            }

            // Type 5 keys the callback as "bind_device_<bindCode>_<bindType>"; for example, code
            // "A1" with type 2 gives "bind_device_A1_2".
            5 -> {
                val request = data as BindDeviceRequest?
                if (request == null) {
                    Logger.println(Log.WARN, "bindDeviceRequest is null", TAG)
                    return
                }

                val bindId = StringBuffer("bind_device")
                for (str in arrayOf(request.bindCode, request.bindType.toString())) {
                    bindId.append("_")
                    bindId.append(str)
                }
                deviceParamMap[bindId.toString()] = request.callback
                checkConnection()
                requestExecutor.submit(TcpWriter(this, request))

                // Bind type 2 also marks the matching queued and uploading files STATUS_LINK_OFF,
                // passing bindCode where uploadFileStatus expects a device ID.
                if (request.bindType == 2) {
                    uploadFileStatus(FileBean.STATUS_LINK_OFF, request.bindCode)
                }
            }
            // Type 6 starts a batch sync. Only the first request's deviceId chooses the session,
            // and every request in the list is added to that session's pendingPictures before each
            // is sent.
            6 -> {

                @Suppress("UNCHECKED_CAST")
                val requestList = data as List<ObtainPictureRequest>?
                if (requestList.isNullOrEmpty()) {
                    Logger.println(Log.WARN, "obtainPictureRequest is null", TAG)
                    return
                }

                val requestFirst = requestList[0]
                // Sessions are keyed by device ID, so a later batch for the same device reuses the
                // session and its page counters.
                var syncFileTask = syncFileMap[requestFirst.deviceId]
                if(syncFileTask == null) {
                    syncFileTask = SyncSession()
                    syncFileMap[requestFirst.deviceId] = syncFileTask
                }
                // A zero error count gives startSyncFileTimer one full resend round for this batch
                // before it drops the session.
                syncFileTask.errorCount = 0

                val size = requestList.size
                for(i in 0 until size) {
                    val obtainPictureRequest = requestList[i]
                    syncFileTask.pendingPictures.add(obtainPictureRequest)
                }

                for (i in 0 until size) {
                    requestObtainPicture(requestList[i])
                }
            }
            // Type 7 sends a single picture request without touching any sync session.
            7 -> {
                val request = data as ObtainPictureRequest?
                if (request == null) {
                    Logger.println(Log.WARN, "obtainPictureRequest is null", TAG)
                    return
                }
                requestObtainPicture(request)
            }

            // 关闭所有socket连接
            52 -> {
                // Unlike resetSocket, this closes the main socket without flagging its reader,
                // cancelling the heartbeat or logging in; the next checkConnection, including the
                // heartbeat's, sees null and logs in again.
                try {
                    socket?.let {
                        it.close()
                        socket = null
                        Logger.println(Log.WARN, "mSocket close", TAG)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                p2pTaskMap.forEach { (_, task) ->
                    task.handler.removeCallbacksAndMessages(null)
                    task.reader?.stopped = true
                    task.socket?.let {
                        try {
                            it.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                p2pTaskMap.clear()
            }

            // Type 51 drops one stored callback by its key.
            51 -> {
                val keyData = data as String
                deviceParamMap.remove(keyData)
            }
            // Type 8 stores the callback under the fixed key "current_time" and sends a heartbeat;
            // a newer type 8 event replaces any callback still stored there.
            8 -> {
                val request = data as DeviceProtocolCallback
                deviceParamMap["current_time"] = request
                checkConnection()
                requestExecutor.submit(TcpWriter(this, "heart"))
            }

        }
    }

    /**
     * Asks UploadScheduler for the pending upload list, then schedules itself again 300000 ms
     * later on the main handler. The result callback sends the returned tasks and, unless the list
     * contains lastUploadFileId, rebuilds waitFileList from files not already uploading, records
     * the progress of those that are, schedules UploadProgressTask in 30000 ms and tops uploads up
     * to three. An empty list clears uploadFileMap.
     */
    fun getUploadFile() {
        Logger.log(TAG, "getUploadFile")
        val onResult: (List<FileBean>, List<TaskBean>) -> Unit = onResult@{ list, taskList ->
            Logger.log(TAG, "getUploadFile size: ${list.size}")
            sendTask(taskList)

            val fileId = lastUploadFileId
            var hasId = false
            if(!TextUtils.isEmpty(fileId)) {
                if(list.isNotEmpty()) {
                    for(i in list.indices) {
                        val fileBean = list[i]
                        if(fileId == fileBean.id) {
                            hasId = true
                            break
                        }
                    }
                }
            }

            if(hasId) {
                Logger.println(
                    Log.WARN,
                    "getUploadFile return mLastFileUploadCompleteId：${lastUploadFileId}",
                    TAG
                )
                return@onResult
            }

            // Both structures are rebuilt from the fresh list, so files the list no longer names
            // leave the wait queue; entries already in uploadFileMap are kept.
            waitFileList.clear()
            uploadProgressMap.clear()
            if (list.isNotEmpty()) {
                for (e in list) {
                    val key = FileBean.buildId(e.deviceId, e.fileId)
                    val file = uploadFileMap[key]
                    if (file != null) {
                        Logger.log(TAG, "getUploadFile mUploadFileMap contains bean:$key")
                        uploadProgressMap[key] = file.progress
                    } else {
                        waitFileList.add(e)
                    }
                }

                uploadTimer?.cancel()
                uploadTimer = Timer()
                uploadTimer!!.schedule(UploadProgressTask(this), 30000L)

                val size = uploadFileMap.size
                Logger.println(Log.DEBUG, "getUploadFile UploadFileMap:$size", TAG)
                // Example: with one upload running, size is 1 and processWaitFile runs twice; with
                // three or more it runs zero times.
                for (i in size until 3) {
                    processWaitFile()
                }
            } else {
                uploadFileMap.clear()
            }
        }
        UploadScheduler.getUploadFile(onResult)

        // Removing first keeps one pending refresh when this is called early, for example by event
        // 3 or a network change.
        handler.removeCallbacks(getUploadFileTask)
        handler.postDelayed(getUploadFileTask, 300000L)
    }

    /**
     * One shared instance, so removeCallbacks here cancels exactly the Runnable that was posted.
     */
    val getUploadFileTask = Runnable { getUploadFile() }

    /**
     * Turns app broadcasts into TcpWriter requests on requestExecutor, each after checkConnection,
     * and reacts to network changes. Registered without a scheduler Handler, so onReceive runs on
     * the main thread.
     */
    inner class ActionReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Logger.log(TAG, "onReceive: $action")
            if (action == null) return

            when (action) {
                "com.js.file.parameter" -> {
                    @Suppress("UNCHECKED_CAST")
                    val fileList = intent.getSerializableExtra("file_list") as ArrayList<FileBean>?

                    if(fileList == null) {
                        Logger.println(Log.WARN, "fileList is null", TAG)
                        return
                    }

                    for (i in fileList.indices) {
                        val bean = fileList[i]
                        if (!waitFileList.contains(bean)) {
                            waitFileList.add(bean)
                        } else {
                            Logger.println(Log.WARN, "mWaitFileList contains:$bean", TAG)
                        }
                    }

                    var size = uploadFileMap.size
                    Logger.log(TAG, "mUploadFileMap size:$size")
                    for (i in size until 3) {
                        processWaitFile()
                    }
                }
                "com.js.emote" -> {
                    val fileBean = intent.getSerializableExtra("file_bean") as FileBean?

                    val id = intent.getStringExtra("emoteId")
                    checkConnection()
                    requestExecutor.submit(TcpWriter(this@MyService, fileBean, id))
                }
                "com.js.like" -> {
                    val fileBean = intent.getSerializableExtra("file_bean") as FileBean?
                    checkConnection()
                    requestExecutor.submit(TcpWriter(fileBean, this@MyService, "likePhoto"))
                }
                "com.js.add.friend" -> {
                    checkConnection()
                    val deviceId = intent.getStringExtra("deviceId")
                    requestExecutor.submit(TcpWriter(this@MyService, "addFriend", deviceId))
                }
                "com.js.delete.friend" -> {
                    checkConnection()
                    val deviceId = intent.getStringExtra("deviceId")
                    requestExecutor.submit(TcpWriter(this@MyService, "deleteFriend", deviceId))
                }
                "com.js.delete.photo" -> {
                    val taskBean = intent.getSerializableExtra("task_bean") as TaskBean?
                    checkConnection()
                    requestExecutor.submit(TcpWriter(this@MyService, taskBean))

                }
                "com.js.sync.photo" -> {
                    // This is the only action that drops a request when its device ID extra is
                    // missing.
                    val deviceId = intent.getStringExtra("device_id")

                    if (deviceId == null) {
                        Logger.println(Log.WARN, "deviceId is null", TAG)
                        return
                    }

                    checkConnection()
                    requestExecutor.submit(TcpWriter(this@MyService, "syncPhoto", deviceId))
                }
                "com.js.personal.information" -> {
                    val fileBean = intent.getSerializableExtra("file_bean") as FileBean?
                    checkConnection()
                    requestExecutor.submit(TcpWriter(fileBean, this@MyService, "personalInformation"))
                }
                "com.js.Operating.frame" -> {
                    // The fixed 0 in the last argument is the slot that
                    // "com.js.other.Operating.frame" fills from its "value" extra.
                    val deviceId = intent.getStringExtra("deviceId")
                    val type = intent.getIntExtra("type", 0)
                    checkConnection()
                    requestExecutor.submit(TcpWriter(
                        this@MyService,
                        "OperatingFrame",
                        deviceId,
                        type,
                        0
                    ))
                }
                "com.js.other.Operating.frame" -> {
                    val deviceId = intent.getStringExtra("deviceId")
                    val type = intent.getIntExtra("type", 0)
                    val value = intent.getIntExtra("value", 0)
                    checkConnection()
                    requestExecutor.submit(TcpWriter(
                        this@MyService,
                        "otherOperatingFrame",
                        deviceId,
                        type,
                        value
                    ))
                }
                "com.js.setting.Operating.frame" -> {
                    val deviceId = intent.getStringExtra("deviceId")
                    val count = intent.getIntExtra("count", 0)
                    val type = intent.getIntExtra("type", 0)
                    val value = intent.getStringExtra("value")
                    checkConnection()
                    requestExecutor.submit(TcpWriter(this@MyService, deviceId, count, type, value))
                }
                "com.js.setting.notification.frame" -> {
                    // Each flag defaults to 0 when absent; all eleven go to TcpWriter in this
                    // order after the device ID.
                    val deviceId = intent.getStringExtra("deviceId")
                    val displayNotification = intent.getIntExtra("Display_notification", 0)
                    val notificationVolume = intent.getIntExtra("Notification_volume", 0)
                    val addNotice = intent.getIntExtra("Add_notice", 0)
                    val photoNotification = intent.getIntExtra("Photo_notification", 0)
                    val controlNotice = intent.getIntExtra("Control_notice", 0)
                    val networkNotification = intent.getIntExtra("Network_notification", 0)
                    val storageNotification = intent.getIntExtra("Storage_notification", 0)
                    val backupNotice = intent.getIntExtra("Backup_notice", 0)
                    val computerNotification = intent.getIntExtra("Computer_notification", 0)
                    val upgradeNotification = intent.getIntExtra("upgrade_notification", 0)
                    val newFunctionNotice = intent.getIntExtra("NewFunction_notice", 0)
                    checkConnection()
                    requestExecutor.submit(TcpWriter(
                        this@MyService,
                        deviceId,
                        displayNotification,
                        notificationVolume,
                        addNotice,
                        photoNotification,
                        controlNotice,
                        networkNotification,
                        storageNotification,
                        backupNotice,
                        computerNotification,
                        upgradeNotification,
                        newFunctionNotice
                    ))
                }

                // A disconnect with no usable active network schedules clearQueueTask for 5000 ms
                // later. A usable connection cancels it. Example: a disconnect at 0 ms followed by
                // a connect at 3000 ms keeps the queues. On a usable connect, Wi-Fi also calls
                // DeviceSearcher.send with the user ID, and 5000 ms later the upload list is
                // fetched again and a heartbeat is sent.
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    val info = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                    if(info != null) {
                        // A DISCONNECTED notice for one network is ignored while another active
                        // network is still available.
                        if(NetworkInfo.State.DISCONNECTED == info.state) {
                            val manager = AppContextHolder.context?.applicationContext
                                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                            val networkInfo = manager?.activeNetworkInfo
                            if (networkInfo == null || !networkInfo.isAvailable) {
                                Logger.println(Log.WARN, "onReceive 网络不可用", TAG)
                                handler.removeCallbacks(clearQueueTask)
                                handler.postDelayed(clearQueueTask, 5000L)
                                return
                            }
                        }

                        if(NetworkInfo.State.CONNECTED == info.state) {
                            val manager = AppContextHolder.context?.applicationContext
                                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                            val networkInfo = manager?.activeNetworkInfo
                            if (networkInfo == null || !networkInfo.isAvailable) {
                                return
                            }

                            Logger.println(Log.DEBUG, "onReceive 网络可用", TAG)

                            val cm = AppContextHolder.context!!
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetInfo = cm.activeNetworkInfo
                            if (activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
                                DeviceSearcher.send(DeviceSearcher.port, MyApplication.getUserId())
                            }

                            handler.removeCallbacks(clearQueueTask)
                            handler.postDelayed(getUploadFileTask, 5000L)
                            handler.postDelayed(Runnable {
                                checkConnection()
                                requestExecutor.submit(TcpWriter(this@MyService, "heart"))
                            }, 5000L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties both upload queues once the network has stayed down for 5000 ms; uploadProgressMap
     * and deletedFileMap are left unchanged.
     */
    val clearQueueTask = Runnable {
        Logger.println(Log.WARN, "clear WaitFile and UploadFile", TAG)
        waitFileList.clear()
        uploadFileMap.clear()
    }

    /**
     * Sends one page of a sync ID list, 200 IDs per page. Type 1 pages headFileIds; any other
     * type pages pictureFileIds. With increase set, the page counter goes up first. Example: 450
     * IDs gives num = ceil(450 / 200) = 3. Counter 2 sends indexes 200..399; counter 4 sends
     * nothing. An empty list still gives num 1, so page 1 is sent with no IDs.
     */
    fun setSyncPhotoData(deviceId: String, type: Int, increase: Boolean) {
        checkConnection()
        val syncFileTask = syncFileMap[deviceId]
        if (syncFileTask == null) {
            Logger.println(Log.WARN, "setSyncPhotoData syncFileTask is null", TAG)
            return
        }

        val headFileIds = syncFileTask.headFileIds
        val pictureFileIds = syncFileTask.pictureFileIds

        // hasList only decides whether the page count comes from the list size or defaults to 1.
        val hasList = if(type==1) headFileIds.isNotEmpty() else pictureFileIds.isNotEmpty()

        val num: Int
        var count: Int
        if(type == 1) {
            count = syncFileTask.headPage
            if(increase) {
                // The pre-increment updates both the stored page and the local count that the
                // packet carries.
                syncFileTask.headPage = ++count
            }

            num = if(hasList) {
                val size = headFileIds.size
                ceil(size * 1.0 / 200).toInt()
            }else {
                1
            }
        }else {
            count = syncFileTask.picturePage
            if(increase) {
                syncFileTask.picturePage = ++count
            }

            num = if(hasList) {
                val size = pictureFileIds.size
                ceil(size * 1.0 / 200).toInt()
            }else {
                1
            }
        }

        if (count > num) {
            Logger.println(Log.WARN, "setSyncPhotoData return num:${count},count:${num}", TAG)
            return
        }

        var ids = ""
        if(type == 1) {
            // The page is read back from the session, so it equals count after any increment.
            // Example: 450 IDs on page 3 gives start 400 and end min(600, 450) = 450, which is 50
            // IDs. An empty list on page 1 gives start 0 and end 0, so the ID string is empty.
            val headPage = syncFileTask.headPage
            val startIndex = (headPage - 1) * 200
            val endIndex = Math.min(headPage * 200, headFileIds.size)
            val subList = if(endIndex > startIndex) headFileIds.subList(startIndex, endIndex) else emptyList()
            ids = subList.joinToString(",")
        }else {
            val picturePage = syncFileTask.picturePage
            val startIndex = (picturePage - 1) * 200
            val endIndex = Math.min(picturePage * 200, pictureFileIds.size)
            val subList = if(endIndex > startIndex) pictureFileIds.subList(startIndex, endIndex) else emptyList()
            ids = subList.joinToString(",")
        }
        Logger.log("MyService_Request", "setSyncPhotoData deviceId:${deviceId},type:${type},ids:${ids}")

        // Body in order: device ID and user ID each with a length prefix, the byte 1, the user
        // name, the type byte, the comma-joined IDs with a length prefix, the current epoch
        // seconds as an int, the page, and the page count.
        val reqArray = ArrayList<ByteArray>()
        reqArray.add(ByteUtils.withLength(deviceId.toByteArray()))
        reqArray.add(ByteUtils.withLength(MyApplication.getUserId().toByteArray()))
        reqArray.add(byteArrayOf(1))
        reqArray.add(ByteUtils.stringWithLength(MyApplication.userName))
        reqArray.add(byteArrayOf(type.toByte()))
        reqArray.add(ByteUtils.withLength(ids.toByteArray()))
        reqArray.add(ByteUtils.intToBytes((System.currentTimeMillis() / 1000).toInt()))
        reqArray.add(ByteUtils.intToBytes(count))
        reqArray.add(ByteUtils.intToBytes(num))
        val array = ByteUtils.buildPacket((-125).toByte(), 6.toByte(), ByteUtils.concat(reqArray))

        // The page is part of the ID, so each page has its own requestMap entry and timer. For
        // example, device "D", type 2 and page 3 give "sync_picture_D_2_3".
        val syncId = StringBuffer("sync_picture")
        val replaceArray = arrayOf(deviceId, type.toString(), count.toString())
        for (str in replaceArray) {
            syncId.append("_")
            syncId.append(str)
        }

        val requestId = syncId.toString()

        // The timer is armed before the write, so a page whose write fails is still resent 15000
        // ms later.
        startRequestTimer(requestId, array, deviceId)

        // getSocket prefers a live P2P link to the device over the main socket.
        val socket = getSocket(deviceId)

        if (socket != null) {
            try {
                val buffer = DataOutputStream(socket.getOutputStream())
                buffer.write(array, 0, array.size)
                buffer.flush()

                Logger.log(TAG, "setSyncPhotoData num:$count,count:$num")
            } catch (e: IOException) {
                e.printStackTrace()

                // resetSocket drops only the P2P link when that is what failed, and rebuilds the
                // main connection otherwise.
                resetSocket(socket)
            }
        } else {
            Logger.println(Log.WARN, "setSyncPhotoData socket is null", TAG)
            resetSocket(null)
        }
    }

    /**
     * Every picture request, including the sync timer's resends, passes through here, so a login
     * is started first whenever the main socket is null.
     */
    fun requestObtainPicture(request: ObtainPictureRequest) {
        checkConnection()
        requestExecutor.submit(TcpWriter(this@MyService, request))
    }

    /**
     * Creates or rearms the single 15000 ms retry timer for a request. Bytes are used only when no
     * entry exists; null bytes with no entry do nothing. On each tick, once retryCount + 1 passes 2: on
     * a P2P socket the link is removed and resending moves to the main socket with retryCount 0; on the
     * main socket the request is dropped, any stored callback gets null, the device's files get
     * status 4, and sync or picture requests post "sync_fail".
     */
    @Synchronized
    fun startRequestTimer(requestId: String?, bytes: ByteArray?, deviceId: String?) {
        Logger.log(TAG, "startRequestTimer:$requestId,deviceId:$deviceId")
        if (requestId == null) return

        var requestFile = requestMap[requestId]
        if (requestFile == null) {
            if (bytes != null) {
                requestFile = RequestBuffer(bytes, deviceId)
                requestMap[requestId] = requestFile
            } else {
                return
            }
        }

        // 创建并调度任务
        val retryTask: TimerTask =
            object : TimerTask() {
                override fun run() {
                    val requestFile = requestMap[requestId]
                    if (requestFile == null) return

                    // Trace on the main socket: the ticks at 15 s and 30 s resend with counts 1
                    // and 2, and the tick at 45 s gives up. A P2P request resends twice, then on
                    // its third tick moves to the main socket with count 0 and follows that trace.
                    val retryCount = requestFile.retryCount + 1
                    Logger.println(Log.WARN, "sendRetry:$retryCount", TAG)

                    var socket: Socket?
                    val requestDeviceId = requestFile.deviceId
                    socket = getSocket(requestDeviceId)

                    // This is an identity check: getSocket returns the main socket object itself
                    // when the device has no live P2P link.
                    if (retryCount > 2 && socket === this@MyService.socket) {
                        Logger.log(TAG, "RequestTask remove:$requestId")
                        cancelRequestTimer(requestId)

                        val callback = deviceParamMap.remove(requestId)
                        callback?.onResponse(null)

                        // Status 4 is the value for which uploadFileStatus saves the files and
                        // records the device offline when any of them is TYPE_FILE.
                        uploadFileStatus(4, requestDeviceId)

                        if (requestId.contains("sync_picture") || requestId.contains("obtain_picture")) {
                            EventBus.getDefault().post(SyncPictureBean("sync_fail"))
                        }

                        return
                    }

                    var retryIndex = retryCount

                    if (retryCount > 2) {
                        retryIndex = 0
                        Logger.println(Log.WARN, "startRequestTimer p2p socket break:$socket", TAG)
                        removeDeviceSocket(requestDeviceId)
                        socket = this@MyService.socket
                    }

                    requestFile.retryCount = retryIndex
                    // Re-arming before the write keeps the next tick scheduled even if the write
                    // throws. With null bytes only an existing entry is re-armed, so a request
                    // cancelled in the meantime is not scheduled again.
                    startRequestTimer(requestId, null, deviceId)

                    try {
                        if (socket != null) {
                            val requestData = requestFile.requestData
                            val buffer = DataOutputStream(
                                socket.getOutputStream()
                            )
                            buffer.write(requestData, 0, requestData.size)
                            buffer.flush()

                            Logger.println(Log.WARN, "RequestTask:$requestId", TAG)
                        } else {
                            Logger.println(Log.WARN, "RequestTask socket is null", TAG)
                            resetSocket(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resetSocket(socket)
                    }
                }
            }

        //取消旧的计时器任务
        requestFile.timers.forEach {
            it?.cancel()
        }

        requestFile.timers.clear()

        // 设置新的计时器任务
        val timer = Timer().also {it.schedule(retryTask, 15000L)}
        requestFile.timers.add(timer)
    }

    /**
     * Re-arms a 15000 ms resend of every stored upload packet for the device, only when retryMap
     * already has an entry. A tick stops once no packets remain. Otherwise it writes them all to
     * getSocket's choice with the same fallback as startRequestTimer: a P2P link is dropped for
     * the main socket after two resends, and a third miss on the main socket clears the packets
     * and gives the device's files status 4.
     */
    @Synchronized
    fun startRetryTimer(deviceId: String?) {

        Logger.log(TAG, "startRetryTimer:$deviceId")
        if(deviceId == null) return

        // 创建并调度任务
        val retryTask: TimerTask =
            object : TimerTask() {
                override fun run() {
                    val retryPacket = retryMap[deviceId] ?: return

                    // The count adds up packets across all of the device's files, so a tick ends
                    // only when every per-file map is empty.
                    val allSize = countPendingPackets(deviceId)
                    Logger.println(Log.WARN, "10 秒已经到了 send byteArrayMap allSize:$allSize", TAG)

                    if (allSize <= 0) {
                        retryPacket.timers.forEach { it?.cancel() }
                        return
                    }

                    try {
                        val retryCount = retryPacket.retryCount + 1
                        Logger.println(Log.WARN, "sendRetry:$retryCount", TAG)

                        var socket = getSocket(deviceId)
                        var retryIndex = retryCount
                        val buffers = retryPacket.buffers

                        if (retryCount > 2 && socket === this@MyService.socket) {
                            Logger.println(Log.WARN, "已经离线 deviceId:$deviceId", TAG)
                            // The packets are cleared but the per-file maps and the RetryBuffer
                            // stay, so countPendingPackets returns 0 from then on.
                            buffers.forEach { it.value.clear() }
                            uploadFileStatus(4, deviceId)
                            retryPacket.timers.forEach { it?.cancel() }
                            return
                        }

                        if (retryCount > 2) {
                            retryIndex = 0
                            Logger.println(Log.WARN, "UploadFileTask p2p socket break:$socket", TAG)
                            removeDeviceSocket(deviceId)
                            socket = this@MyService.socket
                        }

                        try {
                            if (socket != null) {
                                val buffer = DataOutputStream(
                                    socket.getOutputStream()
                                )
                                // Packets are written back to back on one stream. A failure
                                // part-way jumps to the catch, while the count update and re-arm
                                // below still run, so the remaining packets go out on the next
                                // tick.
                                for ((fileId, byteArrayMap) in buffers) {
                                    for ((key, byteArray) in byteArrayMap) {

                                        Logger.println(Log.WARN, "fileId:$fileId,byteArrayMap key: $key", TAG)
                                        buffer.write(byteArray, 0, byteArray.size)
                                        buffer.flush()
                                    }
                                }
                            } else {
                                Logger.println(Log.WARN, "UploadFileTask socket is null", TAG)
                                resetSocket(null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            resetSocket(socket)
                        }

                        retryPacket.retryCount = retryIndex
                        startRetryTimer(deviceId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        val retryPacket = retryMap[deviceId]
        if (retryPacket != null) {
            //取消旧的计时器任务
            retryPacket.timers.forEach {
                it?.cancel()
            }

            retryPacket.timers.clear()

            // 设置新的计时器任务
            val timer = Timer().also { it.schedule(retryTask, 15000L) }
            retryPacket.timers.add(timer)
        }
    }

    /**
     * One 30000 ms timer per sync session. On the first expiry every pending picture and head
     * request is sent again. A second expiry drops the session.
     */
    @Synchronized
    fun startSyncFileTimer(deviceId: String) {
        Logger.log(TAG, "startSyncFileTimer:$deviceId")
        val syncFileTask = syncFileMap[deviceId]

        if (syncFileTask != null) {
            // 创建并调度任务
            val retryTask: TimerTask =
                object : TimerTask() {
                    override fun run() {
                        val syncFileTask = syncFileMap[deviceId] ?: return

                        // Event 6 resets errorCount to 0, so each new batch gets one resend round
                        // before the session is dropped.
                        val retryCount = syncFileTask.errorCount + 1
                        Logger.println(Log.WARN, "retryCount:$retryCount", TAG)
                        syncFileTask.errorCount = retryCount

                        val pendingHeads = syncFileTask.pendingHeads
                        val pendingPictures = syncFileTask.pendingPictures
                        if (retryCount > 1) {
                            pendingPictures.clear()
                            pendingHeads.clear()
                            cancelSyncFileTimer(deviceId)
                            syncFileMap.remove(deviceId)
                            return
                        }

                        try {
                            // Iterating over copies lets the pending sets change during the
                            // one-second pauses without breaking the loop.
                            val pendingFileList = HashSet<ObtainPictureRequest>(pendingPictures)
                            val pendingFileHead =
                                HashSet<ObtainPictureRequest>(pendingHeads)

                            Logger.println(Log.WARN, "10 秒已经到了 LoadFile size:${pendingFileList.size}", TAG)
                            Logger.println(Log.WARN, "10 秒已经到了 LoadHead size:${pendingFileHead.size}", TAG)

                            pendingFileList.forEach {
                                requestObtainPicture(it)
                                try {
                                    // Requests go out one second apart on this Timer's own thread.
                                    // For example, 5 pictures and 2 heads keep it busy for about 7
                                    // s.
                                    Thread.sleep(1000L)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }

                            pendingFileHead.forEach{
                                requestObtainPicture(it)
                                try {
                                    Thread.sleep(1000L)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            //取消旧的计时器任务
            syncFileTask.timers.forEach {
                Logger.log(TAG, "startSyncFileTimer retryTimer:$it")
                it?.cancel()
            }

            syncFileTask.timers.clear()

            // 设置新的计时器任务
            val timer = Timer().also { it.schedule(retryTask, 30000L) }
            syncFileTask.timers.add(timer)
        }
    }

    /**
     * UpdateFileStatus
     *
     * @param [status]
     * @param [deviceId]
     */
    fun uploadFileStatus(status: Int, deviceId: String?) {
        // Sets status on every waiting or uploading file of the device and takes those files out
        // of both queues. With status 4, the changed files are saved through DatabaseManager. If
        // any of them is TYPE_FILE, the device joins offlineDeviceIds, an OfflineTimeoutRunnable
        // runs 75000 ms later and an offline DeviceStatusBean is posted. An empty device ID does
        // nothing.
        Logger.log(TAG, "uploadFileStatus deviceId:$deviceId,status:$status")
        if(TextUtils.isEmpty(deviceId)) return

        val updateList = ArrayList<FileBean>()
        if (waitFileList.isNotEmpty()) {
            val updateWaitList = ArrayList<FileBean>()
            // Retry timer threads call this too: the list is iterated under its lock.
            synchronized(waitFileList) {
                waitFileList.forEach {
                    if (it.deviceId == deviceId) {
                        it.status = status
                        updateWaitList.add(it)
                        Logger.log(TAG, "uploadFileStatus mWaitFile:$it")
                    }
                }
            }

            // removeAll runs after the locked loop, so the list is not changed while it is being
            // iterated.
            if (updateWaitList.isNotEmpty()) {
                updateList.addAll(updateWaitList)
                waitFileList.removeAll(updateWaitList)
            }
        }

        if (uploadFileMap.isNotEmpty()) {
            val updateUploadList = ArrayList<FileBean>()

            uploadFileMap.forEach {
                if(it.value.deviceId == deviceId) {
                    it.value.status = status
                    updateUploadList.add(it.value)
                    Logger.log(TAG, "uploadFileStatus mUploadFile:${it.value}")
                }
            }

            if (updateUploadList.isNotEmpty()) {
                val uploadFileTasks = updateUploadList
                updateList.addAll(uploadFileTasks)

                for (i in 0 until uploadFileTasks.size) {
                    val uploadFileTask = uploadFileTasks[i]

                    val key = FileBean.buildId(uploadFileTask.deviceId, uploadFileTask.fileId)
                    // Uploading files are removed for every status. Only STATUS_LINK_OFF also
                    // keeps the bean in deletedFileMap and refills the freed slot.
                    val removed = uploadFileMap.remove(key)
                    if(removed != null && status == FileBean.STATUS_LINK_OFF) {
                        deletedFileMap[key] = removed

                        Logger.log(TAG, "uploadFileStatus link_off:$key")
                        processWaitFile()
                    }
                }
            }
        }

        Logger.log(TAG, "uploadFileStatus size:${updateList.size}")

        if (updateList.isNotEmpty() && status == 4) {
            var remindOffline = false
            Logger.log(TAG, "uploadFileStatus add OffLineDevice:$deviceId")

            if (updateList.isNotEmpty()) {
                DatabaseManager.updateFileList(updateList)
                updateList.forEach { if (it.fileType == FileBean.TYPE_FILE) {
                    remindOffline = true
                }}
            }

            if(remindOffline) {
                offlineDeviceIds.add(deviceId!!)
                handler.postDelayed(OfflineTimeoutRunnable(this, deviceId), 75000L)

                EventBus.getDefault().post(DeviceStatusBean(deviceId, "", false))
            }
        }
    }

    fun getSocket(deviceId: String?): Socket? {
        // Picks where a device's packets go: its P2P socket when that is open and connected,
        // otherwise the main socket, which may be null. A null or empty device ID goes straight to
        // the main socket.
        Logger.println(Log.DEBUG, "getSocket deviceId:$deviceId", TAG)
        var result: Socket? = null
        if (TextUtils.isEmpty(deviceId)) return socket
        while (true) {
            val task = p2pTaskMap[deviceId]
            if(task == null) {
                Logger.println(Log.INFO, "getSocket P2pTask is null", TAG)
                result = socket
                break
            }

            val p2pSocket = task.socket
            if (p2pSocket != null && !p2pSocket.isClosed && p2pSocket.isConnected) {
                Logger.log(TAG, "getSocket:$p2pSocket")
                result = p2pSocket
            } else {
                Logger.println(Log.INFO, "getSocket invalid:$socket", TAG)
                result = socket
            }
            break
        }

        return result
    }

    /**
     * 销毁
     *
     * @param [deviceId]
     */
    fun removeDeviceSocket(deviceId: String?) {
        // Drops a device's P2P link. It calls DeviceSearcher.send with the user ID, then removes
        // the P2pTask, clears its handler, flags its reader and closes its socket. Later getSocket
        // calls for that device return the main socket. A null or empty ID does nothing.
        Logger.println(Log.DEBUG, "removeSocket deviceId:$deviceId", TAG)

        if(TextUtils.isEmpty(deviceId)) return

        val userId = MyApplication.getUserId()
        DeviceSearcher.send(DeviceSearcher.port, userId)

        val task = p2pTaskMap.remove(deviceId)
        if(task != null) {
            try {
                task.handler.removeCallbacksAndMessages(null)
                task.reader?.stopped = true

                task.socket?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 销毁
     *
     * @param [socket]
     */
    fun removeSocketFromMap(socket: Socket?) {
        Logger.println(Log.DEBUG, "removeSocket:$socket", TAG)
        if(socket == null) return

        var key = ""

        // The match uses equals, which Socket leaves as identity, so only the task holding this
        // exact socket object is found; with no match nothing is removed.
        for ((taskKey, task) in p2pTaskMap) {
            if (socket == task.socket) {
                key = taskKey
                break
            }
        }

        removeDeviceSocket(key)
    }

    /**
     * 重建连接
     *
     * @param [socket]
     */
    fun resetSocket(socket: Socket?) {
        // Any non-null socket other than the main one is treated as a P2P link and only dropped
        // from p2pTaskMap. For null or the main socket, the main link is rebuilt: the socket is
        // closed and nulled, the heartbeat cancelled, the reader flagged and a login started.
        // LoginRunnable posts the heartbeat again when it opens the new socket.
        if (socket != null && socket !== this.socket) {
            removeSocketFromMap(socket)
        } else {
            try {
                this.socket?.let {
                    it.close()
                    this.socket = null
                }

                handler.removeCallbacks(heartbeatTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            socketReader?.stopped = true

            loginRequest()
        }
    }

    /**
     * 处理添加文件
     */
    fun processWaitFile() {
        // Moves the head of waitFileList into uploadFileMap and queues a task on requestExecutor
        // that compresses the file, then queues a "fileParameter" write as a second task. Nothing
        // moves when there is no usable network, or when wifi_only_status is set and the active
        // network is not Wi-Fi; the file stays queued for a later call.
        checkConnection()

        val manager = AppContextHolder.context?.applicationContext?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = manager?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isAvailable) {
            Logger.println(Log.WARN, "fileParameterRequest not Network", TAG)
            return
        }

        val wifiOnly = KvStore.getInstance().getBoolean("wifi_only_status", false)
        if (wifiOnly) {
            val cm = AppContextHolder.context!!
                .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = cm.activeNetworkInfo
            if (activeNetInfo != null && activeNetInfo.type != ConnectivityManager.TYPE_WIFI) {
                Logger.println(Log.WARN, "fileParameterRequest isWifiOnly", TAG)
                return
            }
        }

        val fileList = waitFileList
        if (fileList.isNotEmpty()) {
            val fileBean = fileList.removeAt(0)
            Logger.log(TAG, "fileParameterRequest:$fileBean")

            val key = FileBean.buildId(fileBean.deviceId, fileBean.fileId)
            // The file enters uploadFileMap before compression starts, so it counts toward the
            // three uploads at once.
            uploadFileMap[key] = fileBean

            val uploadFileTask = Runnable {
                //压缩
                UploadScheduler.compressToExternal(fileBean)

                requestExecutor.submit(TcpWriter(fileBean, this, "fileParameter"))
            }

            requestExecutor.submit(uploadFileTask)
        } else {
            Logger.log(
                TAG,
                "fileParameterRequest WaitFileList isEmpty"
            )
        }
    }

    /**
     * Removing the entry also stops a tick that is already running from re-arming, because
     * startRequestTimer with null bytes needs an existing entry.
     */
    @Synchronized
    fun cancelRequestTimer(requestId: String) {
        Logger.log(TAG, "cancelRequestTimer:$requestId")
        val requestPacket = requestMap.remove(requestId)
        if(requestPacket != null) {
            requestPacket.timers.forEach { it?.cancel() }
            requestPacket.timers.clear()
        }
    }

    /**
     * Stops the session's timer only; the session stays in syncFileMap with its pending requests.
     */
    @Synchronized
    fun cancelSyncFileTimer(deviceId: String?) {
        Logger.log(TAG, "cancelSyncFileTimer:$deviceId")
        if(deviceId == null) return

        val syncTask = syncFileMap[deviceId]
        if(syncTask != null) {
            syncTask.timers.forEach {
                Logger.log(TAG, "cancelSyncFileTimer timer:$it")
                it?.cancel()
            }
            syncTask.timers.clear()
        }
    }

    /**
     * Resets retryCount and stops the timer but keeps the buffered packets, so a later
     * startRetryTimer starts again with a full retry budget.
     */
    @Synchronized
    fun cancelRetryTimer(deviceId: String) {
        Logger.log(TAG, "cancelRetryTimer:$deviceId")
        val sendPacket = retryMap[deviceId]
        if(sendPacket != null) {
            sendPacket.retryCount = 0
            sendPacket.timers.forEach { task ->
                task?.cancel()
            }
            sendPacket.timers.clear()
        }
    }

    /**
     * Creates the device's RetryBuffer on first use and installs a fresh empty packet map for the
     * file, replacing any earlier one for that fileId. The returned map is the live one that
     * startRetryTimer resends from.
     */
    fun createByteArrayMap(deviceId: String, fileId: String): ConcurrentHashMap<String, ByteArray> {
        var retryPacket = retryMap[deviceId]
        if (retryPacket == null) {
            retryPacket = RetryBuffer(ConcurrentHashMap())
            retryMap[deviceId] = retryPacket
        }

        val byteArrayMap = ConcurrentHashMap<String, ByteArray>()
        retryPacket.buffers[fileId] = byteArrayMap

        return byteArrayMap
    }

    fun countPendingPackets(deviceId: String): Int {
        val retryPacket = retryMap[deviceId] ?: return 0
        // Example: two files holding 3 and 2 packets give 5; a device with no RetryBuffer gives 0.
        return retryPacket.buffers.asSequence().sumOf { it.value.size }
    }

    fun getByteArrayMap(deviceId: String, fileId: String): ConcurrentHashMap<String, ByteArray>? {
        // Null when either the device or the file has no buffer.
        val retryPacket = retryMap[deviceId] ?: return null
        return retryPacket.buffers[fileId]
    }
    /**
     * 检查
    */
    fun checkConnection() {
        // Only a null main socket starts a login; a socket that is closed but still assigned does
        // not trigger one here.
        val socket = socket
        if (socket == null) {
            Logger.println(Log.WARN, "socket is null 请先登陆", TAG)
            serviceReady = false
            loginRequest()
        }
    }

    /**
     * 登录请求
     */
    fun loginRequest() {
        // The flag is set before refreshUserInfo starts, so overlapping callers such as heartbeat
        // ticks, retry timers and broadcasts return at once; LoginResultHandler receives the
        // outcome.
        if (loginInProgress) {
            Logger.println(Log.INFO, "loginRequest start return", TAG)
            return
        }
        Logger.log(TAG, "loginRequest start")
        loginInProgress = true
        RequestUtil.refreshUserInfo(LoginResultHandler(this),true)
    }

    /**
     * One shared instance, so HeartbeatRunnable and resetSocket can remove exactly the Runnable
     * that was posted.
     */
    val heartbeatTask = HeartbeatRunnable(this)
}
