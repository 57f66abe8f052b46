/*
 * Exercises sign-in through LoginActivity, WXEntryActivity and RequestUtil against a local backend
 * whose URLs are set as system properties before each test and cleared after it. Each test clears
 * the stored token first, so a non-empty token() can only come from a sign-in made in that test.
 * signIn accepts the licence, requests a code, waits until the backend has issued it and taps
 * sign-in. nextScreen then waits for the activity that started and checks the stored token against
 * the backend's record. Answers arrive on network threads, so every check that depends on one goes
 * through waitFor.
 */
package app.net

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import api.ApiClient
import app.database.DatabaseManager
import app.net.request.RequestUtil
import app.util.KvStore
import backend.BackendServer
import com.minerex.frame.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.WebViewActivity
import com.minerex.frame.activity.WelcomeActivity
import com.minerex.frame.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import host.Stands
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import com.tencent.mm.opensdk.channel.a.a as WxMessage

/** The login screen (licence, privacy page, code, email/Google/WeChat sign-in), error codes and the token check, through the app's own code against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendServer
    /**
     * Every login screen that is built is kept here and destroyed in tearDown.
     */
    private val screens = mutableListOf<ActivityController<LoginActivity>>()

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        KvStore.putString("token", "")
    }

    @After
    fun tearDown() {
        // Screens are destroyed first; then the backend stops and the endpoint properties are
        // removed so they do not carry into other test classes.
        screens.forEach { it.destroy() }
        backend.stop()
        System.clearProperty("frame.api.url")
        System.clearProperty("frame.geo.url")
    }

    /** The answers come on an OkHttp thread and are handed to the main looper. */
    private fun waitFor(done: () -> Boolean) = Stands.waitIdle("an answer from the backend", 500, done)

    /**
     * A missing token reads as an empty string, so callers can compare against "".
     */
    private fun token() = KvStore.getInstance().getString("token") ?: ""

    /**
     * setup takes the activity through create, start and resume; the controller is kept for
     * tearDown.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).also { screens += it }.setup().get()

    /** Asks for a code on the login screen, then signs in with [code] (or the code the backend sent). */
    private fun signIn(email: String, code: String? = null): LoginActivity {
        val activity = loginScreen()
        // Accepts the licence dialog that the screen shows when it starts.
        activity.licenseDialog!!.rightButton!!.performClick()
        activity.binding.emailEdit.setText(email)
        activity.binding.getCode.performClick()
        // The code is issued after a network round trip, so it is awaited before being read.
        waitFor { backend.lastCode(email) != null }
        // A given code, such as "wrong", replaces the real one so that refusal can be tested.
        activity.binding.codeEdit.setText(code ?: backend.lastCode(email))
        Stands.click(activity.binding.signIn)
        return activity
    }

    /** Waits for the screen that a sign-in leads to, and checks the token stored is the user's current one. */
    private fun nextScreen(activity: LoginActivity): String {
        var next: Intent? = null
        // nextStartedActivity is consumed when read, so it is stored in next as soon as it
        // appears.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        // The kept token must be the backend's current token for the stored user id, not an older
        // one.
        assertEquals(backend.user(KvStore.getInstance().getString("user_id")).token, token())
        return next!!.component!!.className
    }

    @Test
    fun licenceAgreedAndPrivacyPageOpens() {
        val activity = loginScreen()
        val licence = activity.licenseDialog!!
        val text = licence.contentView!!.text as Spanned
        // The licence text must hold exactly one link; single fails if there are none or several.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(licence.contentView!!)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // The web view must load the privacy policy string resource as its URL.
        assertEquals(activity.getString(R.string.private_policy), shadowOf(web.binding.webView).lastLoadedUrl)
        licence.rightButton!!.performClick()
        assertTrue(activity.agreed)
        assertFalse(licence.isShowing)
    }

    @Test
    fun invalidEmailRefusedAndCodeButtonCountsDown() {
        val activity = loginScreen()
        val button = activity.binding.getCode
        // The address has no top-level domain, so it is refused: the button stays disabled and the
        // hint shows the error.
        activity.binding.emailEdit.setText("ann@example")
        assertFalse(button.isEnabled)
        assertEquals(activity.getString(R.string.email_address_error), activity.binding.emailEditHint.text.toString())
        activity.binding.emailEdit.setText("ann@example.com")
        button.performClick()
        // A click starts a 120 s countdown shown on the button, which stays disabled while it
        // runs.
        assertEquals(activity.getString(R.string.get_again_delay, 120), button.text.toString())
        assertFalse(button.isEnabled)
        // The countdown ticks on the main looper, so one second of looper time turns 120 into 119.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(activity.getString(R.string.get_again_delay, 119), button.text.toString())
        // 119 more seconds, 120 in all, end the countdown and enable the button again.
        repeat(119) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(activity.getString(R.string.get_again), button.text.toString())
        assertTrue(button.isEnabled)
        // The code request still reached the backend, and waiting for it lets the answer arrive
        // before teardown.
        waitFor { backend.lastCode("ann@example.com") != null }
    }

    @Test
    fun firstSignInOpensWelcomeAndLaterOnesTheFrames() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen(signIn("ann@example.com")))
        assertEquals("ann@example.com", KvStore.getInstance().getString("email"))
        // a frame bound since then: the next sign-in lists it and the app keeps it
        RequestUtil.saveBind(1, "5A-3C-11-7E-90-01", "req-1", true)
        waitFor { backend.binds(KvStore.getInstance().getString("user_id")).isNotEmpty() }
        // Clearing the token signs the user out locally while the account remains at the backend.
        KvStore.putString("token", "")
        assertEquals(FramesActivity::class.java.name, nextScreen(signIn("ann@example.com")))
        // After the second sign-in, the bound frame's id must end up in the local database.
        waitFor { DatabaseManager.getDao().findAllDeviceIds() == listOf("5A-3C-11-7E-90-01") }
        // Both sign-ins went through register, so the backend counts two calls.
        assertEquals(2, backend.calls("register"))
    }

    @Test
    fun googleAnswerSignsIn() {
        // Registers the auth code that the backend exchanges for this email.
        backend.addThirdPartyCode("4/google-code", "gus@gmail.com")
        val activity = loginScreen()
        activity.licenseDialog!!.rightButton!!.performClick()
        activity.binding.signInGoogle.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        // Cleared so that nextScreen finds the screen opened after sign-in, not this request.
        shadowOf(activity).clearNextStartedActivities()
        // what Play services' sign-in screen hands back: the account with its server auth code
        val account = GoogleSignInAccount.zab("""{"id":"1071","email":"gus@gmail.com","serverAuthCode":"4/google-code",
            "expirationTime":"${System.currentTimeMillis() / 1000 + 3600}","grantedScopes":["email"],"obfuscatedIdentifier":"g1"}""")
        // A RESULT_OK carrying the account hands the auth code back to the login screen.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertEquals(WelcomeActivity::class.java.name, nextScreen(activity))
        assertEquals("gus@gmail.com", KvStore.getInstance().getString("email"))
    }

    @Test
    fun wechatAnswerSignsIn() {
        // The backend maps this code to an openid, which the app later stores under the email key.
        backend.addThirdPartyCode("wx-code-1", "wx-openid-7")
        // login screens of earlier test classes are never destroyed and would take the answer too: a fresh app bus
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val activity = loginScreen()
        // what WeChat sends to the app's WXEntryActivity after the user allows the sign-in
        val answer = Bundle().also { SendAuth.Resp().apply { code = "wx-code-1"; state = "" }.toBundle(it) }
        // The checksum below is computed from the same content, SDK version and package that the
        // intent carries, so all three must match.
        val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
        val intent = Intent().putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxMessage.a(content, 0x28000000, "com.tencent.mm"))
        // setup delivers the intent; the entry activity must pass the answer on and finish
        // straight away.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertTrue(entry.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, nextScreen(activity))
        assertEquals("wx-openid-7", KvStore.getInstance().getString("email"))
    }

    @Test
    fun wrongCodeShowsVerifyFailed() {
        // A code the backend never issued.
        val activity = signIn("bob@example.com", "wrong")
        waitFor { activity.errorDialog?.isShowing == true }
        // The error title must name the failed verification, and no token may be kept.
        assertEquals(activity.getString(R.string.verify_failed), activity.errorDialog!!.titleView!!.text.toString())
        assertEquals("", token())
    }

    @Test
    fun clockCheckIsAnsweredAndRetriedOnce() {
        signIn("cat@example.com")
        waitFor { token().isNotEmpty() }
        // The next updateUserInfo is answered with the backend's clock check. The app must answer
        // it and retry, giving two calls, with the second one saving the name.
        backend.checkClockOnNext("updateUserInfo")
        var result: Boolean? = null
        RequestUtil.updateUserInfo("Cat", "h1", { result = it }, true)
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
        // The check returns ok together with the address the link should use.
        RequestUtil.refreshUserInfo({ ok, ip -> answer = ok to ip }, true)
        waitFor { answer != null }
        assertEquals(true to backend.linkHost, answer)
        val userId = KvStore.getInstance().getString("user_id")
        // The backend must also record a country for the user during the check.
        assertEquals("本机地址", backend.user(userId).country)

        // A sign-in on another phone replaces the token, so the old one must fail the check and be
        // cleared locally.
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
        // Starts as non-null, so the test can see that the callback really passes null.
        var result: Boolean? = true
        RequestUtil.updateUserInfo("Eve", "", { called = true; result = it }, true)
        waitFor { called }
        assertNull(result)
        assertEquals("", token())
        // Only one call: the 502 logs the user out without a retry.
        assertEquals(1, backend.calls("updateUserInfo"))
    }

    /** Another phone signs in to the same account, which makes the backend issue a new token. */
    private fun signInElsewhere(email: String) {
        // Calls the API directly, outside the app's screens, so the app's stored token is left as
        // it was.
        val service = ApiClient.service()
        service.getCode(mapOf("email" to email, "type" to "1", "lang" to "en", "sign" to "")).execute()
        service.register(mapOf("email" to email, "code" to backend.lastCode(email), "sign" to "")).execute()
    }
}
