/*
 * Drives the signed-in home screen under Robolectric: each test signs in a fresh Stands session in
 * setUp, starts FramesActivity through it, polls with waitFor until the asynchronous UI or
 * database state appears, and stops the session in tearDown. The notice test counts daily showings
 * through a KvStore key and feeds a failure into NoticeSubscriber. The tile checks bind the Frames
 * adapter directly. The other tests click through the update dialog, the Activities feed and the
 * More rows, and read back the intents the activity started.
 */
package com.minerex.frame.activity

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.activities.ActivitiesFragment
import app.activities.FramesFragment
import app.activities.MoreFragment
import app.database.DatabaseManager
import app.frame.task.NoticeSubscriber
import app.util.KvStore
import app.util.RoundedBitmapTransformation
import com.minerex.frame.R
import com.minerex.frame.activity.more.AccountProfileActivity
import com.minerex.frame.activity.more.GeneralSettingsActivity
import com.minerex.frame.activity.more.UserGuideActivity
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FileInfoBean
import host.Stands
import host.Stands.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The home screen signed in with two stand-in frames: the Frames, Activities and More tabs. */
@RunWith(RobolectricTestRunner::class)
class FramesActivityTest {
    /**
     * Replaced in forcedUpdateAtSignIn, which stops the session from setUp and signs in again with
     * version data; tearDown stops whichever session is current at the end.
     */
    private lateinit var stands: Stands

    @Before
    fun setUp() {
        stands = Stands().signIn()
    }

    @After
    fun tearDown() = stands.stop()

    /**
     * Starts a new FramesActivity on each call; the notice test relies on every start asking the
     * backend for the notice again.
     */
    private fun frames() = stands.start<FramesActivity>()

    /**
     * Selecting a tab by position switches the page; the tests then read the matching fragment
     * from fragments at the same index, 1 for Activities and 2 for More.
     */
    private fun FramesActivity.tab(position: Int) = binding.tabLayout.getTabAt(position)!!.select()

    /** J10: both frames listed; a notice at most three times a day, from the database when the request fails; a stopped frame brings the offline tip. */
    @Test
    fun framesTabNoticeAndOfflineTip() {
        // The notice is valid from today to today, so it applies only on the date formatted here
        // when the test runs.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // A nanoTime suffix gives each run its own notice id, and so its own counter key below.
        val noticeId = "n" + System.nanoTime()
        stands.backend.addNotice(noticeId, "Maintenance", "Tonight 22:00", today, today)
        // The key joins a fixed prefix, today's date with slashes and the notice id; the test
        // reads and writes it directly, so it must match the key the activity counts under.
        val key = "notice_key" + SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date()) + noticeId
        // Each of three starts shows the dialog and raises the stored count to the start's number:
        // 1, then 2, then 3.
        for (day in 1..3) {
            val activity = frames()
            waitFor("notice $day") { activity.noticeDialog?.isShowing == true }
            assertEquals(day, KvStore.getInstance().getInt(key))
        }
        // The fourth start still queries the backend (the fourth getNotice call) but, with the
        // count at 3, shows no dialog.
        val fourth = frames()
        waitFor("fourth getNotice") { stands.backend.calls("getNotice") == 4 }
        // The sleep and the looper idle let a late dialog post run before asserting that none
        // appeared.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(fourth.noticeDialog)
        // a failed request shows the notices kept in the database
        KvStore.getInstance().putInt(2, key)
        // Calling onError on a NoticeSubscriber bound to the fourth activity stands for a failed
        // notice request without touching the network.
        NoticeSubscriber(fourth).onError(java.io.IOException("offline"))
        waitFor("stored notice") { fourth.noticeDialog?.isShowing == true }

        val activity = frames()
        val fragment = activity.fragments[0] as FramesFragment
        // The adapter fills asynchronously, so the test waits for exactly two tiles; device ids
        // are then compared as sets, because tile order is not asserted.
        waitFor("frame tiles") { fragment.adapter?.items?.size == 2 }
        assertEquals(setOf(stands.frame.deviceId, stands.frame2.deviceId), fragment.adapter!!.items!!.map { it.deviceId }.toSet())
        assertEquals(View.VISIBLE, fragment.binding.contentLayout.visibility)
        // a tile still loading its picture, rebound to a frame without one, keeps the placeholder
        val tile = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!
        // Stands.jpeg supplies a decodable red JPEG, so the tile has a real picture to start
        // loading.
        val photo = File(stands.app.cacheDir, "tile.jpg").apply { writeBytes(Stands.jpeg(Color.RED)) }
        val shown = fragment.adapter!!.items[0]
        val kept = shown.fileList
        // Binding with a one-file list starts a load of that picture. Restoring the original list
        // and binding again before the loader runs checks that the earlier load does not replace
        // the placeholder.
        shown.fileList = listOf(FileBean.create(FileInfoBean("2", photo.path, photo.name, photo.length(), 0, 0, 0), shown.deviceId, "Frame", 6))
        fragment.adapter!!.onBindViewHolder(tile, 0)
        shown.fileList = kept
        fragment.adapter!!.onBindViewHolder(tile, 0)
        // A hundred rounds of 10 ms looper time plus 10 ms of real sleep give background loading
        // about a second to finish and post its result.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
        // createdFromResId tells which drawable resource the ImageView now holds.
        assertEquals(R.drawable.icon_photo_error, shadowOf(tile.itemView.findViewById<ImageView>(R.id.pic).drawable).createdFromResId)
        // the tile's rounding is part of Glide's cache key
        val digest = { radius: Int -> MessageDigest.getInstance("SHA-256").also { RoundedBitmapTransformation(radius).updateDiskCacheKey(it) }.digest().toList() }
        assertTrue(digest(4) != digest(8) && RoundedBitmapTransformation(8) == RoundedBitmapTransformation(8))

        // Marking frame2 stopped before the broadcast means the file sent to it meets an offline
        // frame.
        stands.frame2.stopped = true
        // The content is arbitrary bytes; only the file's path, name and length go into the
        // FileInfoBean.
        val picture = File(stands.app.cacheDir, "sea.jpg").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        val bean = FileBean.create(FileInfoBean("1", picture.path, picture.name, picture.length(), 0, 0, 0), stands.frame2.deviceId, "Frame", 3)
        DatabaseManager.getDao().saveFile(bean)
        // The bean is saved to the database first and then broadcast in file_list; the test waits
        // for the offline popup on the activity started above.
        stands.app.sendBroadcast(Intent("com.js.file.parameter").putExtra("file_list", arrayListOf(bean)))
        waitFor("offline tip") { activity.offlinePopup?.isShowing == true }
    }

    /** The link server's login answers a newer version that must be installed: the home screen asks for it and no Back closes it. */
    @Test
    fun forcedUpdateAtSignIn() {
        // The default session is stopped before a new one signs in with version 9.9.9 in its login
        // answer.
        stands.stop()
        stands = Stands(Stands.versionData("9.9.9", "1")).signIn()
        val activity = frames()
        waitFor("update required") { activity.updateDialog?.isShowing == true }
        val dialog = activity.updateDialog!!
        assertEquals(activity.getString(R.string.update_required), dialog.titleView.text.toString())
        // Back is sent to the dialog itself, and the dialog must stay showing, so the forced
        // update cannot be dismissed this way.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.actionButton.performClick()
        // The action opens the store page for this package, read from the next activity the
        // application started.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(stands.app).nextStartedActivity.data.toString())
    }

    /** J21: a pushed message shows with the unread dot, opens the picture, and Clear empties the feed after confirming. */
    @Test
    fun activitiesFeed() {
        val activity = frames()
        // The message is pushed after the activity has started, so it arrives live and the unread
        // dot counts it as 1.
        stands.frame.pushMessage(3, "frame-2.png", "Beach")
        waitFor("unread dot") { activity.messageDot?.visibility == View.VISIBLE }
        assertEquals("1", activity.messageDot!!.text.toString())
        activity.tab(1)
        val fragment = activity.fragments[1] as ActivitiesFragment
        // the pushed picture is fetched from the frame, then the row opens it
        waitFor("picture fetched") { DatabaseManager.getDao().findFiles("frame-2.png", stands.frame.deviceId).any { it.isShow } }
        waitFor("row") { fragment.binding.rvActivities.childCount == 1 }
        fragment.binding.rvActivities.getChildAt(0).findViewById<View>(R.id.rv_message).performClick()
        var next: Intent? = null
        // The start follows the click asynchronously, so nextStartedActivity is polled until it is
        // not null.
        waitFor("details") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(FileDetailsActivity::class.java.name, next!!.component!!.className)
        assertEquals("frame-2.png", next!!.getStringExtra("file_id"))

        fragment.binding.removeAll.performClick()
        // Clear raises clearDialog, and the feed empties only after its confirm button is pressed.
        fragment.clearDialog!!.sureButton!!.performClick()
        waitFor("feed cleared") { fragment.binding.tvNoMessage.visibility == View.VISIBLE }
        // Clearing also removes the file's activity records from the database and hides the unread
        // dot.
        assertTrue(DatabaseManager.getDao().findActivitiesByFile("frame-2.png").isEmpty())
        assertEquals(View.GONE, activity.messageDot!!.visibility)
    }

    /** J22, J26: the More tab shows the name and head, and each row opens its screen or page. */
    @Test
    fun moreTab() {
        val activity = frames()
        activity.tab(2)
        val fragment = activity.fragments[2] as MoreFragment
        // The name is read once the fragment resumes; the head drawable loads later, so the test
        // waits for it separately.
        waitFor("more tab") { fragment.isResumed }
        assertEquals("Ann", fragment.binding.tvName.text.toString())
        waitFor("head") { fragment.binding.ivHead.drawable != null }
        // Each row click is read back at once from nextStartedActivity: an in-app screen gives its
        // class name, and a web page gives its data URI.
        val opened = listOf(fragment.binding.llAccountProfile, fragment.binding.llGeneralSettings, fragment.binding.llUserGuide,
            fragment.binding.llFeedback, fragment.binding.llShopFrames).map { row ->
            row.performClick()
            val next = shadowOf(activity).nextStartedActivity
            next.component?.className ?: next.data.toString()
        }
        // The expected list follows the order in which the rows were clicked above.
        assertEquals(listOf(AccountProfileActivity::class.java.name, GeneralSettingsActivity::class.java.name,
            UserGuideActivity::class.java.name, "https://www.photoframe.example/pages/contact-us",
            "https://shop.example/products/digital-photo-frame"), opened)
    }
}
