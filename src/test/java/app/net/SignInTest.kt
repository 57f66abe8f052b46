package app.net

import android.os.Looper
import api.ApiClient
import app.net.request.RequestUtil
import app.util.KvStore
import backend.BackendServer
import com.minerex.frame.R
import com.minerex.frame.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in, error codes and the token check, through the app's own code against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        KvStore.putString("token", "")
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("frame.api.url")
        System.clearProperty("frame.geo.url")
    }

    /** The answers come on an OkHttp thread and are handed to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("no answer from the backend")
    }

    private fun token() = KvStore.getInstance().getString("token") ?: ""

    /** Asks for a code on the login screen, then signs in with [code] (or the code the backend sent). */
    private fun signIn(email: String, code: String? = null): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.emailEdit.setText(email)
        activity.binding.getCode.performClick()
        waitFor { backend.lastCode(email) != null }
        activity.binding.codeEdit.setText(code ?: backend.lastCode(email))
        activity.doSignIn(1)
        return activity
    }

    @Test
    fun signInWithEmailCode() {
        signIn("ann@example.com")
        waitFor { token().isNotEmpty() }
        val userId = KvStore.getInstance().getString("user_id")!!
        assertEquals(backend.user(userId).token, token())
        assertEquals("ann@example.com", KvStore.getInstance().getString("email"))
        assertEquals(1, backend.calls("register"))
    }

    @Test
    fun wrongCodeShowsVerifyFailed() {
        val activity = signIn("bob@example.com", "wrong")
        waitFor { activity.errorDialog?.isShowing == true }
        assertEquals(activity.getString(R.string.verify_failed), activity.errorDialog!!.titleView!!.text.toString())
        assertEquals("", token())
    }

    @Test
    fun clockCheckIsAnsweredAndRetriedOnce() {
        signIn("cat@example.com")
        waitFor { token().isNotEmpty() }
        backend.checkClockOnNext("updateUserInfo")
        var result: Boolean? = null
        RequestUtil.updateUserInfo2("Cat", "h1", { result = it }, true)
        waitFor { result != null }
        assertEquals(true, result)
        assertEquals(2, backend.calls("updateUserInfo"))
        assertEquals("Cat", backend.user(KvStore.getInstance().getString("user_id")).userName)
    }

    @Test
    fun tokenCheck() {
        signIn("dan@example.com")
        waitFor { token().isNotEmpty() }
        var answer: Pair<Boolean, String>? = null
        RequestUtil.refreshUserInfo({ ok, ip -> answer = ok to ip }, true)
        waitFor { answer != null }
        assertEquals(true to backend.linkHost, answer)
        val userId = KvStore.getInstance().getString("user_id")
        assertEquals(backend.address, backend.user(userId).country)

        signInElsewhere("dan@example.com")
        answer = null
        RequestUtil.refreshUserInfo({ ok, ip -> answer = ok to ip }, true)
        waitFor { answer != null }
        assertEquals(false to "", answer)
        assertEquals("", token())
    }

    @Test
    fun signedInElsewhereGets502AndLogsOut() {
        signIn("eve@example.com")
        waitFor { token().isNotEmpty() }
        signInElsewhere("eve@example.com")
        var called = false
        var result: Boolean? = true
        RequestUtil.updateUserInfo2("Eve", "", { called = true; result = it }, true)
        waitFor { called }
        assertNull(result)
        assertEquals("", token())
        assertEquals(1, backend.calls("updateUserInfo"))
    }

    /** Another phone signs in to the same account, which makes the backend issue a new token. */
    private fun signInElsewhere(email: String) {
        val service = ApiClient.service()
        service.getCode(mapOf("email" to email, "type" to "1", "lang" to "en", "sign" to "")).execute()
        service.register(mapOf("email" to email, "code" to backend.lastCode(email), "sign" to "")).execute()
    }
}
