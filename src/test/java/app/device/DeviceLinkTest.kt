package app.device

import android.content.Intent
import android.os.Looper
import app.database.DatabaseManager
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.util.KvStore
import backend.BackendServer
import com.google.gson.JsonParser
import com.minerex.frame.MyApplication
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.TaskBean
import com.minerex.frame.service.MyService
import device.protocol.ObtainPictureRequest
import device.protocol.SyncSession
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LinkServer
import java.io.File
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

/** The device link through the app's own code (MyService, TcpWriter, SocketReceiver, the codec) against the stand-in link server + frame. */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    private lateinit var backend: BackendServer
    private lateinit var link: LinkServer
    private val services = ArrayList<MyService>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        link = LinkServer.start(0)
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        System.setProperty("frame.link.port", link.port().toString())
        System.setProperty("frame.multicast.host", "127.0.0.1")
        System.clearProperty("frame.multicast.port")
        AppContextHolder.context = app
        DatabaseManager.clearAll()
    }

    @After
    fun tearDown() {
        for (service in services) {
            service.requestMap.keys.forEach { service.cancelRequestTimer(it) }
            service.retryMap.keys.forEach { service.cancelRetryTimer(it) }
            service.syncFileMap.keys.forEach { service.cancelSyncFileTimer(it) }
            service.uploadTimer?.cancel()
            service.onDestroy()
        }
        link.close()
        backend.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun post(name: String, form: String): String {
        val connection = URL(backend.url() + name).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** A user signed up at the backend and stored as LoginActivity stores it; then MyService is started and logs in. */
    private fun startSignedIn(): MyService {
        val email = "frame@example.com"
        post("getCode", "email=$email&type=1")
        val data = JsonParser.parseString(post("register", "email=$email&code=${backend.lastCode(email)}"))
            .asJsonObject.getAsJsonObject("data")
        KvStore.putString("token", data.get("token").asString)
        KvStore.putString("user_id", data.get("userId").asString)
        MyApplication.userId = data.get("userId").asString
        MyApplication.userName = "User"
        // what the host does with the intent of FramesActivity's startService
        val service = Robolectric.buildService(MyService::class.java, Intent(app, MyService::class.java))
            .create().startCommand(0, 1).get()
        services.add(service)
        waitFor("login_response") { service.serviceReady }
        return service
    }

    /** A sync page written by the app (0x83 0x06) is read back by the app's reader with the frame's layout, and the reader's reply is matched to the page. */
    @Test
    fun syncPageRoundTripsThroughWriterAndReader() {
        val service = Robolectric.buildService(MyService::class.java).get()
        services.add(service)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            service.socket = Socket(server.inetAddress, server.localPort)
            val reader = SocketReceiver(service, server.accept())
            Thread(reader).start()
            val session = SyncSession().apply { pendingDeviceIds.addAll(listOf("p1", "p2")) }
            service.syncFileMap["D1"] = session

            service.setSyncPhotoData("D1", 2, false)

            waitFor("sync_picture_request read") { session.pendingFiles.size == 2 }
            assertEquals(setOf(ObtainPictureRequest("D1", 1, "p1"), ObtainPictureRequest("D1", 1, "p2")), session.pendingFiles.toSet())
            // the reply (sync_picture_response from TcpWriter) is read back and ends the page
            waitFor("sync_picture_response read") {
                !service.requestMap.containsKey("sync_picture_D1_2_1") && session.pendingDeviceIds.isEmpty()
            }
            reader.stopped = true
        }
    }

    @Test
    fun logsInAndGetsTheServerTime() {
        startSignedIn()
        assertEquals("login_request", link.received[0])
        val time = AtomicLong(-1)
        RequestUtil.getCurrentTime { time.set(it) }
        waitFor("heart_response") { time.get() >= 0 }
        assertTrue(link.received.contains("heart_request"))
        assertTrue(abs(time.get() - System.currentTimeMillis()) < 5000)
    }

    @Test
    fun uploadReachesTheFrameAndCompletes() {
        startSignedIn()
        val picture = File(app.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(50_000) { (it % 251).toByte() }) }
        val info = FileInfoBean("1", picture.path, picture.name, picture.length(), 0, 0, System.currentTimeMillis())
        val bean = FileBean.create(info, link.deviceId, link.frameName, 3)
        DatabaseManager.getDao().saveFile(bean)

        app.sendBroadcast(Intent("com.js.file.parameter").putExtra("file_list", arrayListOf(bean)))

        waitFor("status 6") { DatabaseManager.getDao().findFile(bean.id)?.status == 6 }
        assertArrayEquals(picture.readBytes(), link.pictures[bean.fileId])
        assertTrue(link.received.containsAll(listOf("file_param_request", "file_data_request", "file_check_request")))
    }

    @Test
    fun syncPullsThePicturesOfTheFrame() {
        startSignedIn()

        app.sendBroadcast(Intent("com.js.sync.photo").putExtra("device_id", link.deviceId))

        waitFor("pictures delivered") { link.delivered.size == 2 }
        val files = DatabaseManager.getDao().findFilesByDevice(link.deviceId)
        assertEquals(setOf("frame-1.png", "frame-2.png"), files.map { it.fileId }.toSet())
        for (file in files) {
            assertEquals(12, file.status)
            assertArrayEquals(link.pictures[file.fileId], File(file.path).readBytes())
        }
    }

    @Test
    fun bindsChecksOnlineDeletesAndTakesPushedMessages() {
        startSignedIn()
        var bound: FramesBean? = null
        RequestUtil.bindDevice(link.deviceId, 1, "req-1") { bound = it }
        waitFor("bind_device_response") { bound != null }
        assertEquals(1, bound!!.admin)
        // after the bind the app sends its avatar to the frame
        waitFor("avatar upload") { link.heads.isNotEmpty() }

        var online: Map<String, String>? = null
        RequestUtil.requestDevicesById("m1", link.deviceId + ",OTHER") { online = it }
        waitFor("device_on_line_response") { online != null }
        assertEquals(mapOf(link.deviceId to "Y", "OTHER" to "N"), online)

        app.sendBroadcast(Intent("com.js.delete.photo").putExtra("task_bean", TaskBean.create(1, link.deviceId, "frame-1.png")))
        waitFor("delete_picture_response") { link.received.contains("delete_picture_request") && !link.pictures.containsKey("frame-1.png") }

        link.pushMessage(3, "frame-2.png", "Beach")
        waitFor("pushed message stored") { DatabaseManager.getDao().findActivitiesByFile("frame-2.png").isNotEmpty() }
        waitFor("push acknowledged") { link.received.contains("push_message_request") }
    }

    /** The frame takes the app's LAN announce and dials its P2P port; requests to that frame then use the P2P link. */
    @Test
    fun frameOnTheLanGetsAP2pLink() {
        val udpPort = DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort }
        link.listenLan(udpPort)
        System.setProperty("frame.multicast.port", udpPort.toString())
        DeviceSearcher.lastSendTime = 0
        val service = startSignedIn()
        waitFor("p2p_heart_request") { service.p2pTaskMap[link.deviceId]?.socket != null }
        waitFor("p2p_heart_response") { link.received.contains("p2p_heart_response") }
        assertTrue(service.getSocket(link.deviceId) !== service.socket)
    }
}
