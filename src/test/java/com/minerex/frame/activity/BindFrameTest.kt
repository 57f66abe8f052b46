/*
 * Tests the QR binding screens using a Stands helper that supplies the app, a signed-in user, the
 * backend, a frame and its service. QR codes are given as PNG files. pickPicture taps the gallery
 * button and hands a file URI back as the picker's result, and bindByPicture waits for the scan
 * screen to finish and opens the details screen it started. qrPng renders text with zxing into a
 * 400 by 400 bitmap, so tests can build valid, expired or unrelated codes. Native graphics mode
 * lets these bitmaps hold real pixels for compressing and decoding.
 */
package com.minerex.frame.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.database.DatabaseManager
import app.frame.task.parsePhoto
import app.security.RsaParamCodec
import com.minerex.frame.R
import com.minerex.frame.activity.more.UserGuideActivity
import dialog.AddMemberDialog
import dialog.TipDialog
import host.ShadowMediaBitmap
import host.Stands
import host.Stands.Companion.click
import host.Stands.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Binding a stand-in frame by a picture of its QR code (the camera can't run here), skipping, and the invite QR. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMediaBitmap::class])
class BindFrameTest {
    /**
     * Rebuilt before each test and stopped after it, so no server or service is carried into the
     * next test.
     */
    private lateinit var stands: Stands

    @Before
    fun setUp() {
        stands = Stands()
    }

    @After
    fun tearDown() = stands.stop()

    /** The activity [from] started, created and shown. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Robolectric only records startActivity, so the recorded intent is turned into a real
        // activity here.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The gallery button, then the picture [png] handed back as SelectFileActivity hands its pick back. */
    private fun pickPicture(scan: QRCodeScanActivity, png: ByteArray) {
        shadowOf(stands.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // nanoTime gives each picture its own file name, so repeated picks in one test do not
        // overwrite each other.
        val file = File(stands.app.cacheDir, "qr-${System.nanoTime()}.png").apply { writeBytes(png) }
        click(scan.findViewById(R.id.form_gallery_btn))
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(SelectFileActivity::class.java.name, pick.intent.component!!.className)
        // The picked file goes back as a one-element uri_list in a RESULT_OK.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("uri_list", arrayListOf(Uri.fromFile(file))))
    }

    /** Picks [png] on [scan] and waits for the frame details it opens. */
    private fun bindByPicture(scan: QRCodeScanActivity, png: ByteArray): FramesDetailsActivity {
        pickPicture(scan, png)
        // The scan screen finishes only after the bind has gone through, and by then it has
        // started the details screen.
        waitFor("bound") { scan.isFinishing }
        return next(scan, FramesDetailsActivity::class.java)
    }

    private fun qrPng(text: String): ByteArray {
        // encode returns a matrix of 400 by 400 pixels. Each set cell becomes opaque black
        // (-0x1000000 is 0xFF000000) and each unset cell becomes white (-1).
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        // The quality value has no effect on PNG, which is lossless.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** J8: BindDevice -> Scan -> a picture of the frame's QR: bound as admin, saved at the backend, details say connected. */
    @Test
    fun pictureOfTheFramesQrBindsIt() {
        // No frames are passed, so the user starts with none bound; the invite test passes the
        // frame instead.
        stands.signIn("ann@example.com", *arrayOf())
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        click(bind.binding.btnScanCode)
        val details = bindByPicture(next(bind, QRCodeScanActivity::class.java), stands.frame.qrPicture())
        assertEquals(stands.frame.deviceId, details.frameBean!!.deviceId)
        // The first binder gets role 1 here and the invited user gets 2 later, matching the admin
        // and member roles in the test descriptions.
        assertEquals(1, stands.frame.members[stands.userId])
        waitFor("saveBind") { stands.backend.binds(stands.userId) == listOf(stands.frame.deviceId) }
        // One second of looper time lets the snackbar be posted before the window views are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Collects the text of every attached view that contains the snackbar text view; exactly
        // one must show the connected message.
        val shown = Shadow.extract<ShadowWindowManagerImpl>(details.windowManager).views
            .mapNotNull { it.findViewById<TextView>(R.id.snack_bar_tv)?.text?.toString() }
        assertEquals(listOf(details.getString(R.string.you_have_connected)), shown)
    }

    /** J8's gallery picture: a code in which zxing's plain detector finds no finder patterns is still read. */
    @Test
    fun pictureOfAHardCodeIsRead() {
        val scan = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        val text = "3rdSQfMbgCbtduk7PHxP+w=="
        val file = File(stands.app.cacheDir, "hard.png").apply { writeBytes(qrPng(text)) }
        // A sentinel other than null, so that a null result still ends the wait.
        var read: String? = "not yet"
        scan.parsePhoto(Uri.fromFile(file)) { read = it }
        waitFor("decoded") { read != "not yet" }
        assertEquals(text, read)
    }

    /** J25: the guide leads to the same scan; an expired code (3 h + 1 s old) and a foreign one fail to verify. */
    @Test
    fun expiredOrForeignQrFails() {
        stands.signIn("ann@example.com", *arrayOf())
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java).setup().get()
        click(guide.binding.btnScanCode)
        val scan = next(guide, QRCodeScanActivity::class.java)
        // A code made 10 801 000 ms ago, which is 3 h plus 1 s, so it is just past three hours
        // old.
        val expired = RsaParamCodec.encodeDeviceId(stands.frame.deviceId, System.currentTimeMillis() - 10_801_000)
        // Both the expired code and a plain URL holding the frame's id must fail in the same way.
        for (text in listOf(expired, "https://example.com/frame/" + stands.frame.deviceId)) {
            pickPicture(scan, qrPng(text))
            waitFor("verify failed") { (ShadowDialog.getLatestDialog() as? TipDialog)?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as TipDialog
            assertEquals(scan.getString(R.string.verify_qrcode_failed), dialog.titleView!!.text.toString())
            // Dismissed so that the next round's wait sees a newly shown dialog, not this one.
            dialog.dismiss()
        }
        // Neither attempt may add a member, and the guide screen must stay open.
        assertTrue(stands.frame.members.isEmpty())
        assertFalse(guide.isFinishing)
    }

    /** J9 */
    @Test
    fun skipGoesToFrames() {
        stands.signIn("ann@example.com", *arrayOf())
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java).setup().get()
        click(bind.binding.btnSkip)
        assertEquals(FramesActivity::class.java.name, shadowOf(bind).nextStartedActivity.component!!.className)
        assertTrue(bind.isFinishing)
    }

    /** J18: the admin's invite QR, scanned by a second user on another phone, binds that user as a member; it hides after 180 min. */
    @Test
    fun inviteQrBindsASecondUserAsMember() {
        // This time the frame is passed, so the user starts bound to it and the frame is in the
        // local database.
        stands.signIn("ann@example.com", stands.frame)
        val admin = DatabaseManager.getDao().findAllFrames().first { it.deviceId == stands.frame.deviceId }
        val details = Robolectric.buildActivity(FramesDetailsActivity::class.java,
            Intent(stands.app, FramesDetailsActivity::class.java).putExtra("frames_bean", admin)).setup().get()
        click(details.binding.addMember)
        val dialog = ShadowDialog.getLatestDialog() as AddMemberDialog
        // its loading view shown again before the code comes: one spinning loop, not two
        val first = dialog.loadingView!!.job!!
        dialog.loadingView!!.show()
        assertTrue(first.isCancelled)
        waitFor("invite QR") { dialog.qrcodeImage?.visibility == View.VISIBLE }
        // The invite bitmap is saved as a PNG so it can be picked from the gallery later.
        val invite = ByteArrayOutputStream().also {
            (dialog.qrcodeImage!!.drawable as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // 180 minutes of looper time must hide the code.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(180))
        assertEquals(View.GONE, dialog.qrcodeImage!!.visibility)
        dialog.dismiss()

        // the second phone: Ann's link closes, Bob signs in on a fresh database and scans the picture
        stands.service.uploadTimer?.cancel()
        stands.service.onDestroy()
        // A cleared database plays the second phone, which has no local data.
        DatabaseManager.clearAll()
        stands.signIn("bob@example.com", *arrayOf())
        val scan = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        val bobs = bindByPicture(scan, invite)
        // The invited user's frame shows 2, the member role, where the first binder got 1.
        assertEquals(2, bobs.frameBean!!.admin)
        assertEquals(2, stands.frame.members[stands.userId])
        waitFor("saveBind") { stands.backend.binds(stands.userId) == listOf(stands.frame.deviceId) }
    }
}
