/*
 * Checks LoginActivity's two start paths under Robolectric, with the token stored in KvStore
 * choosing between them. An empty token leaves the activity open with its sign-in fields and the
 * licence dialog. A set token starts FramesActivity and finishes the login screen.
 */
package com.minerex.frame.activity

import android.content.ComponentName
import android.os.Binder
import android.view.View
import app.util.KvStore
import com.minerex.frame.service.MyService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: the login screen with the licence dialog, or straight on to the frames with a token. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun withoutTokenShowsLoginAndLicence() {
        // An empty token is taken as signed out.
        KvStore.putString("token", "")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.emailEdit.visibility)
        assertEquals(View.VISIBLE, activity.binding.getCode.visibility)
        assertEquals(View.VISIBLE, activity.binding.signIn.visibility)
        // The licence dialog is already showing right after setup, with no tap.
        val licence = activity.licenseDialog!!
        assertTrue(licence.isShowing)
        // "Read and agree" ticks the agreement and closes the dialog.
        licence.rightButton!!.performClick()
        assertTrue(activity.agreed)
        assertFalse(licence.isShowing)
    }

    @Test
    fun withTokenGoesToFrames() {
        KvStore.putString("token", "token-1")
        // With a token every screen binds MyService; the host hands back its name and binder as Android would.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyService::class.java), Binder())
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The started activity is read from the login activity's shadow, and the login screen must
        // finish itself.
        assertEquals(FramesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
