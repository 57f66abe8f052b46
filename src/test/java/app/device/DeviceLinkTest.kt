/*
 * Drives the app's device link end to end under Robolectric. Each test starts a backend server and
 * a link server on free ports and points the app at them through system properties, then works
 * through MyService, its SocketReceiver reader and the frame codec. Most tests first call
 * startSignedIn, which registers a user at the backend, stores the token and user id in KvStore
 * and waits until the service reports it is ready; broadcasts and RequestUtil calls only reach the
 * link after that. Two tests wire a SocketReceiver to a loopback socket pair by hand to check the
 * packet writer and reader on their own. Every service a test creates is kept in a list so
 * tearDown can destroy it before the servers close.
 */
package app.device

import android.content.Intent
import android.os.Looper
import app.database.DatabaseManager
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.util.KvStore
import backend.BackendServer
import codec.FrameCodec
import com.google.gson.JsonParser
import com.minerex.frame.MyApplication
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FileInfoBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.TaskBean
import com.minerex.frame.service.MyService
import device.protocol.DeviceProtocolCallback
import device.protocol.ObtainPictureRequest
import device.protocol.SyncSession
import host.Stands
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LinkServer
import util.ByteUtils
import java.io.File
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

/** The device link through the app's own code (MyService, TcpWriter, SocketReceiver, the codec) against the stand-in link server + frame. */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    /**
     * Started fresh for each test on port 0, so the OS picks a free port; its URLs reach the app
     * through system properties.
     */
    private lateinit var backend: BackendServer
    private lateinit var link: LinkServer
    /**
     * Every MyService a test builds, so tearDown can call onDestroy on each even when an assertion
     * failed midway.
     */
    private val services = ArrayList<MyService>()
    /**
     * Evaluated on each access, so it always gives the application of the test being run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With port 0 on both servers, nothing depends on a fixed port being free; the real ports
        // and URLs are read back from the servers below.
        backend = BackendServer(0).start()
        link = LinkServer.start(0)
        // The app reads its endpoints from these properties, so they must be set before any
        // service is built or any RequestUtil call is made.
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        System.setProperty("frame.link.port", link.port().toString())
        // Multicast goes to loopback. Its port is cleared so a LAN search only runs when a test
        // sets the port, as frameOnTheLanGetsAP2pLink does.
        System.setProperty("frame.multicast.host", "127.0.0.1")
        System.clearProperty("frame.multicast.port")
        AppContextHolder.context = app
        // Each test starts from an empty database, so rows saved by an earlier test cannot satisfy
        // a later wait.
        DatabaseManager.clearAll()
    }

    @After
    fun tearDown() {
        // Services are destroyed first, so their sockets and timers close before the servers they
        // talk to are stopped.
        services.forEach { it.onDestroy() }
        link.close()
        backend.stop()
    }

    /**
     * Polls the condition through Stands.waitIdle with a limit of 1500; the label names the
     * awaited step when the wait fails.
     */
    private fun waitFor(what: String, done: () -> Boolean) = Stands.waitIdle(what, 1500, done)

    /**
     * Posts a form-encoded body to the named backend endpoint and returns the raw response text.
     */
    private fun post(name: String, form: String): String = Stands.post(backend, name, form)

    /** A user signed up at the backend and stored as LoginActivity stores it; then MyService is started and logs in. */
    private fun startSignedIn(): MyService {
        // The code has to be requested first, because that is what makes lastCode return a value
        // that register accepts.
        val email = "frame@example.com"
        post("getCode", "email=$email&type=1")
        val data = JsonParser.parseString(post("register", "email=$email&code=${backend.lastCode(email)}"))
            .asJsonObject.getAsJsonObject("data")
        // MyService logs in with these stored values, so they must be in place before the service
        // is built.
        KvStore.putString("token", data.get("token").asString)
        KvStore.putString("user_id", data.get("userId").asString)
        MyApplication.userId = data.get("userId").asString
        MyApplication.userName = "User"
        // what the host does with the intent of FramesActivity's startService
        val service = Robolectric.buildService(MyService::class.java, Intent(app, MyService::class.java))
            .create().startCommand(0, 1).get()
        services.add(service)
        // startCommand only begins the login. serviceReady turns true once the login answer is
        // handled, and every later request in these tests relies on it.
        waitFor("login_response") { service.serviceReady }
        return service
    }

    /** A sync page written by the app (0x83 0x06) is read back by the app's reader with the frame's layout, and the reader's reply is matched to the page. */
    @Test
    fun syncPageRoundTripsThroughWriterAndReader() {
        // Built but not created: this test sets the socket and the reader itself instead of going
        // through the link server.
        val service = Robolectric.buildService(MyService::class.java).get()
        services.add(service)
        // A backlog of 1 on loopback, because the single accepted connection plays the frame's
        // side.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            service.socket = Socket(server.inetAddress, server.localPort)
            // The writer sends on service.socket and the accepted end is read by SocketReceiver,
            // so every byte the app writes comes straight back to its own reader.
            val reader = SocketReceiver(service, server.accept())
            Thread(reader).start()
            // Two picture ids make up the page; the reader is expected to turn each one into a
            // pending ObtainPictureRequest.
            val session = SyncSession().apply { pictureFileIds.addAll(listOf("p1", "p2")) }
            service.syncFileMap["D1"] = session

            // Writes the sync page for D1 through the app's writer; the waits below show what the
            // reader took from it.
            service.setSyncPhotoData("D1", 2, false)

            // Both ids must be read back before comparing, because the reader runs on its own
            // thread.
            waitFor("sync_picture_request read") { session.pendingPictures.size == 2 }
            assertEquals(setOf(ObtainPictureRequest("D1", 1, "p1"), ObtainPictureRequest("D1", 1, "p2")), session.pendingPictures.toSet())
            // the reply (sync_picture_response from TcpWriter) is read back and ends the page
            waitFor("sync_picture_response read") {
                // The page only counts as done when its request entry is gone and its ids are
                // consumed; either check alone could pass before the reply was matched.
                !service.requestMap.containsKey("sync_picture_D1_2_1") && session.pictureFileIds.isEmpty()
            }
            // Lets the reader thread end; the use block then closes the server socket.
            reader.stopped = true
        }
    }

    /** Login, then a heartbeat each minute of the main looper's clock; a time request is a heartbeat answered with the server's time; stopping ends the heartbeat. */
    @Test
    fun logsInHeartbeatsAndGetsTheServerTime() {
        val service = startSignedIn()
        // Login must be the first packet on the link, and no heartbeat may be sent before a minute
        // of looper time has passed.
        assertEquals("login_request", link.received[0])
        assertFalse(link.received.contains("heart_request"))
        for (beat in 1..2) {
            // The heartbeat is posted on the main looper, so advancing its clock by 60 s, not real
            // time, triggers each beat; two rounds show that it repeats.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            waitFor("heart_request $beat") { link.received.count { it == "heart_request" } == beat }
        }
        // -1 means no answer yet, since any server time is at least 0.
        val time = AtomicLong(-1)
        RequestUtil.getCurrentTime { time.set(it) }
        waitFor("heart_response") { time.get() >= 0 }
        // The server time must lie within 5 s of the local clock. For example, 1700000000000
        // against a local 1700000003000 passes.
        assertTrue(abs(time.get() - System.currentTimeMillis()) < 5000)
        // the heartbeat and the pools end with the service
        service.onDestroy()
        // After onDestroy no heartbeat may still be queued on the handler, and the request pool
        // must be shut down.
        assertFalse(service.handler.hasCallbacks(service.heartbeatTask))
        assertTrue(service.requestExecutor.isShutdown)
    }

    @Test
    fun frameIsOnlineWhileItRunsAndOfflineAfterItStops() {
        startSignedIn()
        // Answers arrive on other threads, so a thread-safe list collects them.
        val answers = CopyOnWriteArrayList<Map<String, String>>()
        // The ids are comma-joined. The link server's own frame should answer Y and the unknown
        // OTHER should answer N.
        RequestUtil.requestDevicesById("m1", link.deviceId + ",OTHER") { answers.add(it) }
        waitFor("device_on_line_response") { answers.size == 1 }
        // Stops the frame side, after which the same id must be reported as N.
        link.stopped = true
        RequestUtil.requestDevicesById("m2", link.deviceId) { answers.add(it) }
        waitFor("device_on_line_response 2") { answers.size == 2 }
        // One map of id to Y or N for each request, in the order the requests were made.
        assertEquals(listOf(mapOf(link.deviceId to "Y", "OTHER" to "N"), mapOf(link.deviceId to "N")), answers)
    }

    /** The frame commands, broadcast as the screens would, reach the frame through MyService's ActionReceiver. */
    @Test
    fun frameCommandBroadcastsReachTheFrame() {
        startSignedIn()
        // One bean is sent with every command, and the extras cover what each receiver may read.
        val bean = FileBean.create(FileInfoBean("1", "/p.jpg", "p.jpg", 0, 0, 0, 1), link.deviceId, link.frameName, 6)
        // Maps each broadcast action to the packet name the link server should log, without its
        // _request suffix.
        val commands = mapOf(
            "com.js.emote" to "comment_emote", "com.js.like" to "like_picture", "com.js.personal.information" to "set_info",
            "com.js.add.friend" to "add_contact", "com.js.delete.friend" to "delete_contact",
            "com.js.Operating.frame" to "frame_operation", "com.js.other.Operating.frame" to "other_operation",
            "com.js.setting.Operating.frame" to "setting", "com.js.setting.notification.frame" to "setting_notice"
        )
        for (action in commands.keys) {
            app.sendBroadcast(Intent(action).putExtra("file_bean", bean).putExtra("emoteId", "2").putExtra("deviceId", link.deviceId).putExtra("type", 1))
        }
        // Only checks that each command produced its request packet; the order of arrival is not
        // checked.
        waitFor("frame commands") { link.received.containsAll(commands.values.map { it + "_request" }) }
    }

    /** TB_data/TB_string: 2-byte big-endian length + bytes (UTF-8); TB_u8: 1 byte; TB_u32/TB_datetime: 4 bytes big-endian; TB_u8[16]: 16 bytes. */
    @Test
    fun fieldsFollowTheirTypes() {
        // Bytes 0 to 15, so a field read at a wrong offset shows up as shifted bytes.
        val md5 = ByteArray(16) { it.toByte() }
        val payload = ByteUtils.concat(listOf(ByteUtils.withLength(byteArrayOf(9, 8)), ByteUtils.stringWithLength("Änne"),
            byteArrayOf(200.toByte()), ByteUtils.intToBytes(0x01020304), ByteUtils.intToBytes(1_700_000_000), md5))
        // The first six bytes are length 2, the data bytes 9 and 8, and then length 5 for the
        // string. Ä takes two bytes in UTF-8, so Änne is 5 bytes, not 4.
        assertArrayEquals(byteArrayOf(0, 2, 9, 8, 0, 5), payload.copyOf(6))
        val types = listOf("TB_data", "TB_string", "TB_u8", "TB_u32", "TB_datetime", "TB_u8[16]")
        val fields = FrameCodec.parseFields(types, payload)
        assertArrayEquals(byteArrayOf(9, 8), fields[0])
        assertEquals("Änne", String(fields[1], Charsets.UTF_8))
        // 200 is above the range of a signed byte, so readInt must read the u8 field as unsigned.
        assertEquals(200, FrameCodec.readInt(fields[2]))
        assertEquals(0x01020304L, FrameCodec.readLong(fields[3]))
        assertEquals(1_700_000_000L, FrameCodec.readLong(fields[4]))
        assertArrayEquals(md5, fields[5])
        // One byte short leaves the 16-byte md5 field unfilled, and that must throw rather than
        // return a short array.
        assertThrows(IllegalArgumentException::class.java) { FrameCodec.parseFields(types, payload.copyOf(payload.size - 1)) }
    }

    /** The reader finds the next 0x55 0xAA after stray bytes and drops a packet with a bad checksum or a body short of its fields; it ends when the peer closes. */
    @Test
    fun readerResyncsAndDropsBrokenPackets() {
        val service = Robolectric.buildService(MyService::class.java).get()
        services.add(service)
        val times = CopyOnWriteArrayList<String?>()
        // The callback puts itself back on each answer, so a second current_time answer would also
        // be recorded if the reader delivered one.
        service.deviceParamMap["current_time"] = object : DeviceProtocolCallback {
            override fun onResponse(data: String?) {
                times.add(data)
                service.deviceParamMap["current_time"] = this
            }
        }
        // A heart_response body: one zero byte, then a 4-byte big-endian count of seconds.
        fun heart(seconds: Int) = FrameCodec.encode("heart_response", byteArrayOf(0) + ByteUtils.intToBytes(seconds))
        // Raising the last byte of a good packet gives the packet with the bad checksum.
        val badSum = heart(1).also { it[it.size - 1]++ }
        // Only the first byte of the body, so the 4-byte seconds field is missing.
        val short = FrameCodec.encode("heart_response", byteArrayOf(0))
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Socket(server.inetAddress, server.localPort).use { link ->
                val reader = SocketReceiver(service, server.accept())
                val thread = Thread(reader).apply { start() }
                // The leading bytes are stray: 0x55 followed by 0x01, and 0xAA followed by 0x55,
                // are not a 0x55 0xAA header, so the reader must keep scanning. Next come the
                // bad-checksum and short packets, which must be dropped, and last the good one.
                link.getOutputStream().write(byteArrayOf(0x13, 0x55, 0x01, 0xAA.toByte(), 0x55) + badSum + short + heart(1_700_000_000))
                waitFor("heart_response") { times.isNotEmpty() }
                // Draining the request pool ensures that callbacks for any wrongly accepted packet
                // have run before the list is checked.
                service.requestExecutor.shutdown()
                assertTrue(service.requestExecutor.awaitTermination(5, TimeUnit.SECONDS))
                // Only the last packet gets through, with its seconds turned into milliseconds:
                // 1_700_000_000 becomes 1700000000000.
                assertEquals(listOf("1700000000000"), times)
                // One last stray byte and then the peer closes; the reader must end instead of
                // looping on the closed stream.
                link.getOutputStream().write(0x13)
                Thread.sleep(200)
                link.close()
                thread.join(5000)
                // Read before the reader is stopped, so the stopped flag cannot be what ended the
                // thread.
                val spinning = thread.isAlive
                reader.stopped = true
                assertFalse(spinning)
            }
        }
    }

    @Test
    fun uploadReachesTheFrameAndCompletes() {
        startSignedIn()
        // 50 000 bytes of a repeating 0 to 250 pattern, so any chunk placed out of order changes
        // the bytes received.
        val picture = File(app.cacheDir, "beach.jpg").apply { writeBytes(ByteArray(50_000) { (it % 251).toByte() }) }
        val info = FileInfoBean("1", picture.path, picture.name, picture.length(), 0, 0, System.currentTimeMillis())
        val bean = FileBean.create(info, link.deviceId, link.frameName, 3)
        // The file must already be in the database, because progress is read back from its stored
        // status.
        DatabaseManager.getDao().saveFile(bean)

        app.sendBroadcast(Intent("com.js.file.parameter").putExtra("file_list", arrayListOf(bean)))

        waitFor("status 6") { DatabaseManager.getDao().findFile(bean.id)?.status == 6 }
        // The bytes the frame holds under the file id must equal the file that was sent.
        assertArrayEquals(picture.readBytes(), link.pictures[bean.fileId])
        assertTrue(link.received.containsAll(listOf("file_param_request", "file_data_request", "file_check_request")))
    }

    @Test
    fun syncPullsThePicturesOfTheFrame() {
        startSignedIn()

        app.sendBroadcast(Intent("com.js.sync.photo").putExtra("device_id", link.deviceId))

        // The frame side holds two pictures, and the wait ends once both have been handed out.
        waitFor("pictures delivered") { link.delivered.size == 2 }
        val files = DatabaseManager.getDao().findFilesByDevice(link.deviceId)
        assertEquals(setOf("frame-1.png", "frame-2.png"), files.map { it.fileId }.toSet())
        for (file in files) {
            // Each saved row must reach status 12, and its local file must match the frame's copy
            // byte for byte.
            assertEquals(12, file.status)
            assertArrayEquals(link.pictures[file.fileId], File(file.path).readBytes())
        }
    }

    @Test
    fun bindsDeletesAndTakesPushedMessages() {
        startSignedIn()
        var bound: FramesBean? = null
        RequestUtil.bindDevice(link.deviceId, 1, "req-1") { bound = it }
        waitFor("bind_device_response") { bound != null }
        assertEquals(1, bound!!.admin)
        // after the bind the app sends its avatar to the frame
        waitFor("avatar upload") { link.heads.isNotEmpty() }

        // The delete reaches the frame only through this broadcast. The wait needs both the
        // request packet and the picture removed on the frame side.
        app.sendBroadcast(Intent("com.js.delete.photo").putExtra("task_bean", TaskBean.create(1, link.deviceId, "frame-1.png")))
        waitFor("delete_picture_response") { link.received.contains("delete_picture_request") && !link.pictures.containsKey("frame-1.png") }

        // A message pushed by the frame must be stored as an activity of that file and then
        // acknowledged with a request packet.
        link.pushMessage(3, "frame-2.png", "Beach")
        waitFor("pushed message stored") { DatabaseManager.getDao().findActivitiesByFile("frame-2.png").isNotEmpty() }
        waitFor("push acknowledged") { link.received.contains("push_message_request") }
    }

    /** The frame takes the app's LAN announce and dials its P2P port; requests to that frame then use the P2P link. */
    @Test
    fun frameOnTheLanGetsAP2pLink() {
        // The socket is opened and closed only to learn a free UDP port.
        val udpPort = DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort }
        link.listenLan(udpPort)
        System.setProperty("frame.multicast.port", udpPort.toString())
        DeviceSearcher.lastSendTime = 0
        val service = startSignedIn()
        // The P2P task gets its socket once the frame has dialled back.
        waitFor("p2p_heart_request") { service.p2pTaskMap[link.deviceId]?.socket != null }
        waitFor("p2p_heart_response") { link.received.contains("p2p_heart_response") }
        // Requests for this frame now use the P2P socket instead of the service's main link.
        assertTrue(service.getSocket(link.deviceId) !== service.socket)
    }
}
