/*
 * Exercises the account profile and the general settings of a user whom Stands signs in with two
 * bound frames. The profile tests cover renaming and its spread to the More tab and the backend, a
 * new cropped head sent to both frames, account deletion and logout. The settings tests cover the
 * stored Wi-Fi-only and analytics switches, the update check against the backend's version, and
 * the about dialog. Each test gets a fresh Stands, stopped afterwards, so servers, service and
 * screens never carry over. Screens are built through start so stop can destroy them, taps go
 * through click, and replies are awaited with waitFor.
 */
package com.minerex.frame.activity.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activities.MoreFragment
import app.util.KvStore
import com.minerex.frame.R
import com.minerex.frame.activity.CropActivity
import com.minerex.frame.activity.FramesActivity
import com.minerex.frame.activity.LoginActivity
import com.minerex.frame.activity.SelectFileActivity
import host.Stands
import host.Stands.Companion.click
import host.Stands.Companion.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The account profile (J23) and the general settings (J24) of a signed-in user with two bound stand-in frames. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Replaced within a test when other backend data is needed; tearDown then stops the
     * replacement.
     */
    private lateinit var stands: Stands

    @Before
    fun setUp() {
        stands = Stands().signIn()
    }

    @After
    fun tearDown() = stands.stop()

    /**
     * Goes through Stands.start so the screen is recorded and destroyed at tearDown; the default
     * intent just names the screen's class.
     */
    private inline fun <reified A : Activity> start(intent: Intent = Intent(stands.app, A::class.java)): A = stands.start(intent)

    /**
     * An absent token reads as empty, so both logged-out states compare equal to "".
     */
    private fun token() = KvStore.getInstance().getString("token") ?: ""

    /** J23: name and email; a new name here, on the More tab and at the backend. */
    @Test
    fun renameShowsHereOnTheMoreTabAndAtTheBackend() {
        val profile = start<AccountProfileActivity>()
        // Name and email are the ones signIn stored.
        assertEquals("Ann", profile.binding.tvName.text.toString())
        assertEquals("ann@example.com", profile.binding.email.text.toString())
        // llName opens editNameDialog; confirming updates the label at once, before the backend
        // has replied.
        click(profile.binding.llName)
        profile.editNameDialog!!.nameInput.setText("Bea")
        profile.editNameDialog!!.confirmButton.performClick()
        assertEquals("Bea", profile.binding.tvName.text.toString())
        waitFor("rename at the backend") { stands.backend.user(stands.userId).userName == "Bea" }
        // A new FramesActivity shows the name on its MoreFragment, tab index 2, whose views are
        // bound only after resume, hence the wait.
        val home = start<FramesActivity>()
        home.binding.tabLayout.getTabAt(2)!!.select()
        waitFor("More tab") { (home.fragments[2] as MoreFragment).isResumed }
        assertEquals("Bea", (home.fragments[2] as MoreFragment).binding.tvName.text.toString())
        // its view made again, as when it comes back from the back stack: its events still reach it
        val more = home.fragments[2] as MoreFragment
        // Detach destroys the fragment's view and attach recreates it; the EventBus registration
        // must survive both steps.
        home.supportFragmentManager.beginTransaction().detach(more).commitNow()
        home.supportFragmentManager.beginTransaction().attach(more).commitNow()
        assertTrue(EventBus.getDefault().isRegistered(more))
    }

    /** J23: a new head from the phone's pictures, cropped, shown round and sent to both frames. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newHeadShowsRoundAndReachesTheFrames() {
        shadowOf(stands.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // The only picture in the store, so exactly one grid child is expected.
        stands.addPicture("me.jpg", Color.BLUE)

        val profile = start<AccountProfileActivity>()
        click(profile.binding.rvHead)
        // The head chooser is not kept in a field, so it is taken as ShadowDialog's latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_gallery).performClick()
        val pick = shadowOf(profile).nextStartedActivityForResult.intent
        val select = start<SelectFileActivity>(pick)
        waitFor("picture listed") { select.binding.recyclerView.getChildAt(0)?.findViewById<RecyclerView>(R.id.grid_view)?.childCount == 1 }
        select.binding.recyclerView.getChildAt(0).findViewById<RecyclerView>(R.id.grid_view).getChildAt(0).performClick()
        // Separately built activities exchange no results, so each result is passed back by hand.
        shadowOf(profile).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        val cropStart = shadowOf(profile).nextStartedActivityForResult.intent
        val crop = start<CropActivity>(cropStart)
        // Tapping done while blockingView is still clickable would be swallowed.
        waitFor("crop ready") { !crop.blockingView.isClickable }
        crop.findViewById<View>(R.id.done).performClick()
        waitFor("cropped") { crop.isFinishing }
        shadowOf(profile).receiveResult(cropStart, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // round: blue in the middle, nothing in the corner
        waitFor("round head") { (profile.binding.ivHead.drawable as? BitmapDrawable)?.bitmap?.let { Color.blue(it.getPixel(it.width / 2, it.height / 2)) > 200 } == true }
        assertEquals(Color.TRANSPARENT, (profile.binding.ivHead.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        // user_icon holds the cropped head's path; its bytes must arrive unchanged.
        val head = File(KvStore.getInstance().getString("user_icon")!!).readBytes()
        // Each LinkServer keeps the heads it received in heads; both frames must hold an exact
        // copy, under whatever key.
        waitFor("head on both frames") { listOf(stands.frame, stands.frame2).all { f -> f.heads.values.any { it.contentEquals(head) } } }
    }

    /** J23 */
    @Test
    fun deleteAccountRemovesItAndReturnsToLogin() {
        val profile = start<AccountProfileActivity>()
        // Deletion goes through the tip dialog's sure button; the backend then forgets the user
        // and the screen opens LoginActivity with the token cleared.
        click(profile.binding.deleteAccount)
        profile.tipDialog!!.sureButton!!.performClick()
        waitFor("account deleted") { stands.backend.user(stands.userId) == null }
        waitFor("login screen") { shadowOf(profile).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertEquals("", token())
    }

    /** J23 */
    @Test
    fun logoutReturnsToLoginWithoutToken() {
        // an email with a dot and a hyphen is shown too
        KvStore.putString("email", "ann.lee@my-mail.com")
        val profile = start<AccountProfileActivity>()
        // The email stored just before the build is shown as is.
        assertEquals("ann.lee@my-mail.com", profile.binding.email.text.toString())
        // Logout starts LoginActivity at once, with no wait, and clears the token.
        click(profile.binding.logout)
        assertEquals(LoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertEquals("", token())
    }

    /** J24: Wi-Fi only and analytics, read again by a new settings screen. */
    @Test
    fun switchesKeepTheirState() {
        val settings = start<GeneralSettingsActivity>()
        // Each row tap flips its switch: Wi-Fi only goes from off to on, analytics from on to off;
        // a second screen then reads the saved states back.
        click(settings.binding.llNetworkSwitch)
        click(settings.binding.llAnalyticsSwitch)
        settings.finish()
        val again = start<GeneralSettingsActivity>()
        assertTrue(again.wifiOnlyEnabled && !again.analyticsEnabled)
        assertEquals(again.getString(R.string.wifi_download_on), again.binding.tvWifiDownload.text.toString())
        assertEquals(again.getString(R.string.analytics_text_off), again.binding.tvAnalyticsText.text.toString())
        // back as they were for the next tests
        click(again.binding.llNetworkSwitch)
        click(again.binding.llAnalyticsSwitch)
    }

    /** J24 */
    @Test
    fun updateCheckTellsUpToDateOrTheNewerVersion() {
        // the backend's version is the app's own
        val current = start<GeneralSettingsActivity>()
        // The default backend data carries the app's own version.
        click(current.binding.rvCheckUpdate)
        waitFor("up-to-date dialog") { current.updateDialog?.titleView?.text == "You're up to date" }
        assertEquals("You have the latest version of the app.", current.updateDialog!!.messageView.text.toString())
        // a newer version released at the backend
        stands.stop()
        stands = Stands(Stands.versionData("9.9.9", "0")).signIn()
        val settings = start<GeneralSettingsActivity>()
        click(settings.binding.rvCheckUpdate)
        // The newer version's dialog is titled with the string update_available.
        waitFor("update dialog") { settings.updateDialog?.titleView?.text == settings.getString(R.string.update_available) }
        assertTrue(settings.updateDialog!!.isShowing)
    }

    /** J24 */
    @Test
    fun aboutShowsTheFourValues() {
        val settings = start<GeneralSettingsActivity>()
        // The about dialog shows the user id, the version with its code in parentheses, the
        // Android release with its SDK level, and brand with model.
        click(settings.binding.rvInfo)
        val about = settings.aboutDialog!!
        assertTrue(about.isShowing)
        assertEquals(listOf(stands.userId, "1.0.0(1)", "Android ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})", "${Build.BRAND} ${Build.MODEL}"),
            listOf(about.nameView, about.versionView, about.androidView, about.deviceView).map { it.text.toString() })
        // Opening the about dialog creates no update dialog.
        assertNull(settings.updateDialog)
    }
}
