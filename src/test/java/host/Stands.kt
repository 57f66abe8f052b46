/*
 * Builds the shared setting for screen tests. It starts a BackendServer and a LinkServer with a
 * second frame on free ports, points system properties at them, and resets the EventBus, database
 * and stored keys that earlier tests left. signIn registers a user through the backend's HTTP API,
 * writes the login values into KvStore and MyApplication, starts MyService and binds each frame.
 * Screens built through start are recorded, so stop destroys them in reverse order before closing
 * the service and servers. The companion holds helpers for pictures, backend data, raw POSTs, taps
 * and the two looper-driven waits.
 */
package host

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.database.DatabaseManager
import app.net.request.RequestUtil
import app.util.AppContextHolder
import app.util.KvStore
import backend.BackendServer
import click.ClickThrottle
import com.google.gson.JsonParser
import com.minerex.frame.MyApplication
import com.minerex.frame.service.MyService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.LinkServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.time.Duration

/**
 * The screen tests' stand-ins: the backend (its notices and version from [backendData], else its own data files; the
 * link server answers that version at login),
 * the link server with its frame ([frame], two pictures of its own) and a second frame ([frame2]), a user signed in
 * as LoginActivity stores it, and MyService running and bound.
 */
class Stands(backendData: File? = null) {
    val app = RuntimeEnvironment.getApplication()
    /**
     * backend.data is set only while the servers start, then restored or cleared, so backendData
     * affects this Stands alone; null keeps the earlier setting.
     */
    private val servers = System.getProperty("backend.data").let { before ->
        backendData?.let { System.setProperty("backend.data", it.path) }
        try {
            BackendServer(0).start() to LinkServer.start(0)
        } finally {
            if (before == null) System.clearProperty("backend.data") else System.setProperty("backend.data", before)
        }
    }
    val backend: BackendServer = servers.first
    val frame: LinkServer = servers.second
    /**
     * A second device added to frame under its own id; signIn binds both by default.
     */
    val frame2: LinkServer = frame.addFrame("5A-3C-11-7E-90-02")
    lateinit var service: MyService
    lateinit var userId: String

    init {
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        // The frame was started on port 0, so its real port is passed on.
        System.setProperty("frame.link.port", frame.port().toString())
        System.setProperty("frame.multicast.host", "127.0.0.1")
        System.clearProperty("frame.multicast.port")
        // Gives app code outside a component the test's application as its context.
        AppContextHolder.context = app
        // Robolectric empties the main looper between tests; an EventBus main-thread delivery dropped that way
        // leaves EventBus waiting for it for good, so its message is sent again
        (EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault()) as? Handler)
            ?.let { it.sendMessage(it.obtainMessage()) }
        // a new app process holds no sticky event, such as an earlier test's forced update
        EventBus.getDefault().removeAllStickyEvents()
        // Empties the database, so no rows of earlier tests remain.
        DatabaseManager.clearAll()
        // a fresh phone: the key-value store outlives a test, so what earlier tests stored is reset
        listOf("user_icon", "head_id").forEach { KvStore.putString(it, "") }
        listOf("frames_details_long_press", "wifi_only_status").forEach { KvStore.putBoolean(it, false) }
    }

    /** Signs [email] up at the backend, stores the answer as the login screen does, starts MyService and binds [frames]. */
    fun signIn(email: String = "ann@example.com", vararg frames: LinkServer = arrayOf(frame, frame2)): Stands {
        // getCode makes the backend record a code for the email, which register then presents; the
        // reply's data object gives userId and token.
        post("getCode", "email=$email&type=1")
        val data = JsonParser.parseString(post("register", "email=$email&code=${backend.lastCode(email)}"))
            .asJsonObject.getAsJsonObject("data")
        userId = data.get("userId").asString
        KvStore.putString("token", data.get("token").asString)
        KvStore.putString("user_id", userId)
        // The name is fixed whatever the email, and the tests compare against it.
        KvStore.putString("user_name", "Ann")
        KvStore.putString("email", email)
        MyApplication.userId = userId
        MyApplication.userName = "Ann"
        // what the host does with FramesActivity's startService, and the binder every screen's bindService gets
        service = Robolectric.buildService(MyService::class.java, Intent(app, MyService::class.java))
            .create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyService::class.java), Binder())
        // Frames are bound only after the service reports ready.
        waitFor("login_response") { service.serviceReady }
        for (f in frames) {
            var bound = false
            // bindDevice answers through its callback, where non-null means bound; saveBind then
            // records the bind under the same request id.
            RequestUtil.bindDevice(f.deviceId, 1, "req-" + f.deviceId) { bound = it != null }
            waitFor("bind " + f.deviceId) { bound }
            RequestUtil.saveBind(1, f.deviceId, "req-" + f.deviceId, true)
        }
        // The backend must list one bind per frame before the test goes on.
        waitFor("saveBind") { backend.binds(userId).size == frames.size }
        return this
    }

    /** The screens started with [start], destroyed at [stop] so that none of them acts in a later test. */
    val screens = ArrayList<ActivityController<*>>()

    /** Starts a screen as the host does with [intent]. */
    inline fun <reified A : Activity> start(intent: Intent = Intent(app, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).also { screens.add(it) }.setup().get()

    fun stop() {
        // Newest first, so screens started on top go before those under them; screens a test
        // already destroyed are skipped.
        for (screen in screens.reversed()) {
            if (!screen.get().isDestroyed) screen.pause().stop().destroy()
        }
        // service is set only by signIn, so a Stands never signed in has none to destroy.
        if (this::service.isInitialized) service.onDestroy()
        frame.close()
        backend.stop()
        // events still on their way to the main thread are delivered now: EventBus hands them over one
        // message at a time, and a message dropped with the looper's queue at the test's end would hold back the next test's
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A picture in the phone's pictures, as the camera would add it to the media store. */
    fun addPicture(name: String, color: Int): File = addMedia(name, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, jpeg(color))

    /** A media store entry of [collection] and its file holding [bytes]. */
    fun addMedia(name: String, mime: String, collection: Uri, mediaType: Int, bytes: ByteArray, more: ContentValues.() -> Unit = {}): File {
        // Shared by addPicture and tests that need other media kinds; more adds extra columns to
        // the insert.
        val resolver = app.contentResolver
        val uri = resolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            more()
        })!!
        // The provider fills in the DATA path on insert; the file is written there last, after
        // MEDIA_TYPE is set.
        val path = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType) }, null, null)
        // Parent folders may not exist yet, so they are made first.
        return File(path).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
    }

    fun post(name: String, form: String): String = post(backend, name, form)

    companion object {
        /** A picture of one [color], as the camera writes it. */
        fun jpeg(color: Int): ByteArray = ByteArrayOutputStream().also {
            // 400x300 at JPEG quality 90; compression shifts colours slightly, which is why the
            // tests use loose thresholds.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()

        /** Backend data for [Stands]: no notices, and the latest app [version] with its [remark], the update type. */
        fun versionData(version: String, remark: String): File = Files.createTempDirectory("backend").toFile().apply {
            File(this, "notices.json").writeText("[]")
            File(this, "version.json").writeText("""{"id": 2, "version": "$version", "remark": "$remark", "type": "android"}""")
        }

        /** Posts [form] to the backend's API [name] and answers the reply's text. */
        fun post(backend: BackendServer, name: String, form: String): String {
            // The form goes out as raw bytes; for an error status, reading inputStream throws, so
            // the caller fails.
            val connection = URL(backend.url() + name).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
            return connection.inputStream.use { String(it.readBytes()) }
        }

        /** Runs the main looper's due messages, its clock standing still, until [done] holds, for up to [tries] × 10 ms. */
        fun waitIdle(what: String, tries: Int, done: () -> Boolean) {
            // 500 tries is about 5 s of real sleep, but the looper's clock never moves, so delayed
            // messages never run.
            repeat(tries) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
            fail("timed out waiting for $what")
        }

        /** A tap, as a user makes it: not within the app's 500 ms double-tap filter of the last one. */
        fun click(view: android.view.View) {
            // Zeroing the last click time makes ClickThrottle treat every call as a first tap.
            ClickThrottle.lastClickTime = 0
            view.performClick()
        }

        /** Runs the main looper, its clock going with the real one, until [done] holds (answers come on other threads), for up to 15 s. */
        fun waitFor(what: String, done: () -> Boolean) {
            // Each round moves the looper clock 10 ms, so delayed messages come due, then sleeps
            // 10 ms so server threads can answer; 1500 rounds make the 15 s.
            repeat(1500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (done()) return
                Thread.sleep(10)
            }
            fail("timed out waiting for $what")
        }
    }
}
