/*
 * Drives the first-run welcome screen under Robolectric. The tests cover the generated name and
 * default head, the name-length hint and its warning colour, and the path from a first sign-in
 * against a local BackendServer through the welcome screen to device binding. They also cover the
 * gallery pick and crop that turns a MediaStore picture into a round avatar, and the explainer
 * shown when media access is missing. Each screen is built from the intent the previous one
 * started, and results are handed back with receiveResult. Waits run the main looper through
 * Stands.waitIdle.
 */
package com.minerex.frame.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Binder
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.util.KvStore
import app.util.MediaQuery
import backend.BackendServer
import com.minerex.frame.R
import com.minerex.frame.service.MyService
import host.Stands
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

/** First-run profile: user name, avatar from the phone's pictures (cropped), permission explainer. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    /**
     * The Robolectric application of the running test; its shadow grants permissions and answers
     * bindService.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Tries up to 500 times with 10 ms sleeps, about 5 s, then fails naming "the screen"; the
     * looper's clock never moves, so only messages already due run.
     */
    private fun waitFor(done: () -> Boolean) = Stands.waitIdle("the screen", 500, done)

    /** The welcome screen of a user not (yet) signed in on this phone. */
    private fun welcome(): WelcomeActivity {
        // An empty token is the not-signed-in state; KvStore keeps values across tests, so it is
        // reset before every build.
        KvStore.putString("token", "")
        // setup() takes the activity through create, start, resume and visible, so its binding and
        // generated name exist on return.
        return Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    }

    @Test
    fun nameHintAndWarning() {
        val activity = welcome()
        val edit = activity.binding.userNameEdit
        // The hint is the format string filled with the current length, so a 9-character name
        // gives it formatted with 9.
        assertTrue(edit.text.startsWith("User"))
        assertTrue(activity.headResId in WelcomeActivity.DEFAULT_HEAD_IMAGES && activity.binding.ivHead.drawable != null)
        assertEquals(activity.getString(R.string.user_name_edit_hint_text, edit.text.length), activity.binding.userNameEditHint.text)
        // An empty name still formats the hint, with 0.
        edit.setText("")
        assertEquals(activity.getString(R.string.user_name_edit_hint_text, 0), activity.binding.userNameEditHint.text)
        // At 26 characters both the hint text and the underline turn color_warning; the cast holds
        // only while the underline's background is a ColorDrawable.
        edit.setText("x".repeat(26))
        assertEquals(activity.getColor(R.color.color_warning), activity.binding.userNameEditHint.currentTextColor)
        assertEquals(activity.getColor(R.color.color_warning), (activity.binding.userNameLine.background as ColorDrawable).color)
    }

    @Test
    fun nextSendsNameAndOpensBind() {
        // Port 0 lets the server take a free port; the api and geo properties point at it before
        // any screen is built.
        val backend = BackendServer(0).start()
        System.setProperty("frame.api.url", backend.url())
        System.setProperty("frame.geo.url", backend.geoUrl())
        try {
            // A first sign-in leads from the login screen to the welcome screen; signed in, screens bind MyService.
            KvStore.putString("token", "")
            // bindService from any screen is answered with a plain Binder for MyService, so
            // binding succeeds without the service running.
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MyService::class.java), Binder())
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.binding.emailEdit.setText("new@example.com")
            // The backend records the issued code on another thread, so lastCode is polled until
            // it exists, then typed in.
            login.binding.getCode.performClick()
            waitFor { backend.lastCode("new@example.com") != null }
            login.binding.codeEdit.setText(backend.lastCode("new@example.com"))
            // The next activity starts only once the sign-in reply is handled, hence the wait; the
            // var is set inside the lambda so the loop can stop on it.
            login.doSignIn(1)
            var next: android.content.Intent? = null
            waitFor { next = shadowOf(login).nextStartedActivity; next != null }
            assertEquals(WelcomeActivity::class.java.name, next!!.component!!.className)

            // The welcome screen is built from the very intent the login screen started, so
            // whatever extras it carries reach it.
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
            activity.binding.userNameEdit.setText("Ann")
            activity.binding.btnNext.performClick()
            // user_id was stored by the sign-in; the backend's record for that id shows the new
            // name once the upload has gone through.
            val userId = KvStore.getInstance().getString("user_id")
            waitFor { backend.user(userId).userName == "Ann" }
            assertEquals("Ann", KvStore.getInstance().getString("user_name"))
            // Even with no picture chosen, a head file is written and its path stored under
            // user_icon; a non-empty file is the proof.
            assertTrue(File(KvStore.getInstance().getString("user_icon")!!).length() > 0)
            assertEquals(BindDeviceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Runs even when an assert fails, so the server never outlives the test.
            backend.stop()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryPickCropShowsRoundAvatar() {
        // Without these grants the album button leads to PermissionTipActivity instead of the
        // picker, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // One picture in the phone's pictures: added to MediaStore, as the camera and the scanner would.
        val resolver = app.contentResolver
        // The insert yields a row and a DATA path but no file; the JPEG is written at that path
        // afterwards, and MEDIA_TYPE marks the row as an image.
        val picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        })!!
        // Solid blue, so whatever part the crop keeps is blue at its centre.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val path = resolver.query(picture, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        resolver.update(picture, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) }, null, null)

        val activity = welcome()
        activity.binding.ivHead.performClick()
        // dialog is the head chooser the tap opened; its album button starts the picker for a
        // result.
        activity.dialog!!.albumButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectFileActivity::class.java.name, pick.intent.component!!.className)

        // Single select: tapping the picture returns it at once.
        val select = Robolectric.buildActivity(SelectFileActivity::class.java, pick.intent).setup().get()
        // The picker loads on another thread; the outer list holds groups, each with an inner
        // grid_view, so both levels are waited on before the first picture is tapped.
        waitFor { select.binding.recyclerView.childCount > 0 }
        val grid = select.binding.recyclerView.getChildAt(0).findViewById<RecyclerView>(R.id.grid_view)
        waitFor { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        // In single select the tap finishes the picker at once; its result is passed back by hand,
        // since separately built activities exchange no results.
        assertTrue(select.isFinishing)
        shadowOf(activity).receiveResult(pick.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)

        // Receiving the picked picture makes the welcome screen start CropActivity for a result.
        val cropStart = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, cropStart.intent.component!!.className)
        val crop = Robolectric.buildActivity(CropActivity::class.java, cropStart.intent).setup().get()
        // blockingView stays clickable while the crop screen loads, swallowing taps; done is
        // pressed only once it clears.
        waitFor { !crop.blockingView.isClickable }
        crop.findViewById<android.view.View>(R.id.done).performClick()
        waitFor { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(activity).receiveResult(cropStart.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        // Glide shows the cropped picture cut round: blue in the middle, transparent in the corner.
        waitFor { (activity.binding.ivHead.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }?.let { Color.red(it) < 40 && Color.blue(it) > 200 } == true }
        // The corner lies outside the circle, so a round cut leaves it fully transparent where a
        // square avatar would be blue.
        assertEquals(Color.TRANSPARENT, (activity.binding.ivHead.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        // avatarPath is the cropped file; pressing next must store that same path under user_icon.
        val cropped = activity.avatarPath!!
        assertTrue(File(cropped).length() > 0)
        activity.binding.btnNext.performClick()
        assertEquals(cropped, KvStore.getInstance().getString("user_icon"))
    }

    @Test
    fun withoutMediaPermissionTheExplainerAsksForIt() {
        val activity = welcome()
        activity.binding.ivHead.performClick()
        // No media permission is granted here, so the album button opens the explainer instead of
        // the picker.
        activity.dialog!!.albumButton.performClick()
        val tipIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionTipActivity::class.java.name, tipIntent.component!!.className)
        val tip = Robolectric.buildActivity(PermissionTipActivity::class.java, tipIntent).setup().get()
        assertEquals(tip.getString(R.string.photo_permission_tip_content), tip.binding.tipContent.text.toString())
        tip.binding.btnNext.performClick()
        val request = shadowOf(tip).lastRequestedPermission
        // The explainer's next button requests READ_MEDIA_IMAGES with request code 301, the value
        // the test holds it to.
        assertEquals(301, request.requestCode)
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
    }
}
