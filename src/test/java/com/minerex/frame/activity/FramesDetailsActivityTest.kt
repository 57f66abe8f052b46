/*
 * Exercises the details screen of the first bound frame under Robolectric. openSynced starts
 * FramesDetailsActivity with that frame's FramesBean from the database and waits until the
 * adapter's grouped list holds two pictures. The tests then select with selectAll and drive save,
 * copy, delete, the FileDetailsActivity viewer and disconnect. They check the frame's pictures and
 * members, the backend's binds, the database and the MediaStore, polling each step that finishes
 * on another thread with waitFor; the session is stopped after every test.
 */
package com.minerex.frame.activity

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.database.DatabaseManager
import app.util.KvStore
import com.minerex.frame.R
import com.minerex.frame.bean.DownProgressBean
import com.minerex.frame.bean.FramesBean
import host.Stands
import host.Stands.Companion.click
import host.Stands.Companion.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

/** A bound stand-in frame holding pictures: its details screen, the selection actions, the viewer and disconnect. */
@RunWith(RobolectricTestRunner::class)
class FramesDetailsActivityTest {
    private lateinit var stands: Stands

    @Before
    fun setUp() {
        stands = Stands().signIn()
    }

    @After
    fun tearDown() = stands.stop()

    /**
     * The bean is read from the database; first throws NoSuchElementException if no stored frame
     * has this device id.
     */
    private fun frameBean(deviceId: String): FramesBean = DatabaseManager.getDao().findAllFrames().first { it.deviceId == deviceId }

    /** Opens the first frame and waits until its two pictures are synced into the grid. */
    private fun openSynced(): FramesDetailsActivity {
        val intent = android.content.Intent(stands.app, FramesDetailsActivity::class.java)
            .putExtra("frames_bean", frameBean(stands.frame.deviceId))
        val activity = stands.start<FramesDetailsActivity>(intent)
        // Each list entry is a pair whose second part is a group of pictures, so summing the group
        // sizes counts the pictures across all groups.
        waitFor("synced grid") { activity.adapter?.currentList?.sumOf { it.second.size } == 2 }
        return activity
    }

    /**
     * Flattens the groups into one list of picture beans, in display order.
     */
    private fun FramesDetailsActivity.pictures() = adapter!!.currentList.flatMap { it.second }

    /** Whether the screen tells "saved to your gallery". */
    private fun Activity.toldSaved() = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views
        .any { it.findViewById<TextView>(R.id.snack_bar_tv)?.text?.toString() == getString(R.string.save_file_success) }

    /** Long press on the first picture, then select all. */
    private fun FramesDetailsActivity.selectAll() {
        // A long press on item_1 of the first row starts selection with that one picture counted.
        binding.recyclerView.getChildAt(0).findViewById<View>(R.id.item_1).performLongClick()
        assertEquals(getString(R.string.item_select_count, 1), binding.selectCount.text.toString())
        // Select all raises the count from 1 to both pictures, 2.
        click(binding.selectAll)
        assertEquals(getString(R.string.item_select_count, 2), binding.selectCount.text.toString())
    }

    /** J11 */
    @Test
    fun openingTheFrameSyncsItsPictures() {
        val activity = openSynced()
        for (file in activity.pictures()) {
            // Each synced file on disk must match, byte for byte, the picture the frame holds
            // under the same fileId.
            assertArrayEquals(stands.frame.pictures[file.fileId], File(file.path).readBytes())
        }
        assertEquals(setOf("frame-1.png", "frame-2.png"), activity.pictures().map { it.fileId }.toSet())
        // pictures: no video length to show
        assertEquals(listOf(0L, 0L), activity.pictures().map { it.duration })
        // The test waits for KvStore to record that the long-press tip has been shown.
        waitFor("long-press tip") { KvStore.getInstance().isLongPressTipShown() }
    }

    /** J15: the selection is fetched as originals, then saved to the phone's Pictures. */
    @Test
    fun saveSelectedToPictures() {
        // Media permissions are granted before opening, because the save writes to the MediaStore.
        shadowOf(stands.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = openSynced()
        activity.selectAll()
        // After the first tap, the test waits until every picture is an original (fileAttr 2); the
        // second tap then saves them.
        click(activity.binding.downFile)
        waitFor("originals") { activity.pictures().all { it.fileAttr == 2 } }
        click(activity.binding.downFile)
        waitFor("saved") {
            // Two rows in the external images collection mean both pictures were inserted; use
            // closes the cursor.
            stands.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } == 2
        }
        waitFor("told saved") { activity.toldSaved() }
        // Once the save is done, the selection controls are hidden.
        assertEquals(View.GONE, activity.binding.controlLayout.visibility)
    }

    /** J14: the originals go to the other bound frame. */
    @Test
    fun copyToAnotherFrame() {
        val activity = openSynced()
        activity.selectAll()
        click(activity.binding.copyFile)
        waitFor("originals") { activity.pictures().all { it.fileAttr == 2 } }
        // The selection is made again before the second copy tap.
        activity.selectAll()
        click(activity.binding.copyFile)
        // Copy starts SelectFramesActivity for a result; the test starts that screen itself from
        // the recorded intent.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val select = stands.start<SelectFramesActivity>(pick.intent)
        // Only the other bound frame is offered, so the list has a single entry.
        waitFor("other frame listed") { select.frameAdapter.items?.size == 1 }
        select.binding.recyclerView.getChildAt(0).performClick()
        click(select.binding.next)
        waitFor("copied") { stands.frame2.pictures.size == 2 }
        // the copies keep the pictures' names after the time
        assertEquals(setOf("frame-1.png", "frame-2.png"), stands.frame2.pictures.keys.map { it.takeLast(11) }.toSet())
        // Sizes are compared as sets, so this shows the same sizes arrived, not which copy matches
        // which source.
        assertEquals(stands.frame.pictures.values.map { it.size }.toSet(), stands.frame2.pictures.values.map { it.size }.toSet())
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
    }

    /** J16 */
    @Test
    fun deleteFromFrameAndGrid() {
        val activity = openSynced()
        activity.selectAll()
        click(activity.binding.deleteFile)
        // Delete asks first, and the latest dialog is that confirmation.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as dialog.CommonSureDialog
        dialog.sureButton!!.performClick()
        waitFor("deleted on the frame") { stands.frame.pictures.isEmpty() }
        waitFor("grid empty") { activity.adapter!!.currentList.isEmpty() }
    }

    /** J17: the viewer fetches the original, showing its progress. */
    @Test
    fun viewerDownloadsTheOriginal() {
        // Appending 100,000 zero bytes makes frame-2.png large enough to arrive in several chunks,
        // so several progress events reach the viewer.
        stands.frame.pictures["frame-2.png"] = stands.frame.pictures["frame-2.png"]!! + ByteArray(100_000)
        val activity = openSynced()
        // Clicking item_1 of the first row opens the viewer; Robolectric records the intent, and
        // the test starts FileDetailsActivity from it.
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.item_1).performClick()
        val viewer = stands.start<FileDetailsActivity>(shadowOf(activity).nextStartedActivity)
        // whether the loader shows each time a chunk's progress reaches the viewer (ahead of the viewer, so
        // that a list refresh run between the two deliveries is not seen)
        val shown = mutableListOf<Boolean>()
        // With priority 1 this subscriber gets each DownProgressBean before the viewer's own
        // handler, so it records the loader's visibility before that event can change it.
        val watcher = object {
            @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
            fun on(bean: DownProgressBean) {
                shown += viewer.binding.progressLayout.visibility == View.VISIBLE
            }
        }
        EventBus.getDefault().register(watcher)
        // The original is the database row with fileAttr 2 for the shown fileId on this frame.
        waitFor("original") { DatabaseManager.getDao().findFiles(viewer.fileId!!, stands.frame.deviceId).any { it.fileAttr == 2 } }
        val original = DatabaseManager.getDao().findFiles(viewer.fileId!!, stands.frame.deviceId).first { it.fileAttr == 2 }
        assertArrayEquals(stands.frame.pictures[viewer.fileId!!], File(original.path).readBytes())
        // the chunks' progress reaches the viewer's progress layout (it only moves forward, up to 99 %)
        waitFor("progress") { viewer.binding.progressLayout.progressTv!!.text.toString() == "99%" }
        // Unregistered before the assertions, so later events cannot change the recorded list.
        EventBus.getDefault().unregister(watcher)
        // Every recorded delivery must have found the loader visible, and an empty list also
        // fails, so at least one progress event must have arrived.
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it })
        // the saved original refreshes the list, which hides the loader
        waitFor("loader hidden") { viewer.binding.progressLayout.visibility == View.GONE }
        // its redraw loop, shown again, replaces the one before
        val progress = viewer.binding.progressLayout.progressView!!.apply { show() }
        val first = progress.job!!
        progress.show()
        assertTrue(first.isCancelled)
        // a picture gone from the phone is not told saved
        shadowOf(stands.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // The shown file is deleted from disk before save is tapped; after a short wait and an
        // idle looper, no saved message may be present.
        File(viewer.currentFile!!.path).delete()
        click(viewer.binding.downFile)
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(viewer.toldSaved())
    }

    /** J16 from the viewer: its delete, confirmed, removes the shown picture from the frame and closes the viewer. */
    @Test
    fun viewerDeletesTheShownPicture() {
        val activity = openSynced()
        activity.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.item_1).performClick()
        val viewer = stands.start<FileDetailsActivity>(shadowOf(activity).nextStartedActivity)
        // currentFile is set once the viewer has loaded the picture it shows.
        waitFor("shown picture") { viewer.currentFile != null }
        val fileId = viewer.currentFile!!.fileId
        // the action popup closed by a tap outside: copy and save show again
        waitFor("loader hidden") { viewer.binding.progressLayout.visibility == View.GONE }
        // Delete opens a popup; dismissing it, as a tap outside does, must leave copy and save
        // visible again.
        click(viewer.binding.deleteFile)
        shadowOf(stands.app).latestPopupWindow.dismiss()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(viewer.binding.copyFile, viewer.binding.downFile).map { it.visibility })
        click(viewer.binding.deleteFile)
        // The popup's own delete item raises the confirmation; confirming finishes the viewer at
        // once, while the deletion on the frame is waited for.
        click(shadowOf(stands.app).latestPopupWindow.contentView.findViewById(R.id.deleteFile))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as dialog.CommonSureDialog).sureButton!!.performClick()
        assertTrue(viewer.isFinishing)
        waitFor("deleted on the frame") { fileId !in stands.frame.pictures }
        // One of the two pictures remains on the frame.
        assertEquals(1, stands.frame.pictures.size)
    }

    /** J19 */
    @Test
    fun disconnectRemovesTheFrameEverywhere() {
        val activity = openSynced()
        click(activity.binding.disconnect)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as dialog.CommonSureDialog).sureButton!!.performClick()
        // Disconnect is checked in three places: the user leaves the frame's members, the backend
        // keeps only frame2 bound to the user, and the database lists only frame2.
        waitFor("unbound on the frame") { !stands.frame.members.containsKey(stands.userId) }
        waitFor("unbound at the backend") { stands.backend.binds(stands.userId) == listOf(stands.frame2.deviceId) }
        waitFor("left the list") { DatabaseManager.getDao().findAllFrames().map { it.deviceId } == listOf(stands.frame2.deviceId) }
        assertTrue(activity.isFinishing)
    }
}
