/*
 * Walks the upload paths under Robolectric, with a signed-in session and both media read
 * permissions granted in setUp. pick and picked drive AddFilesActivity through SelectFileActivity
 * and feed its result back. The tests then follow the files into UploadHistoryActivity and compare
 * what each frame received, by MD5 or byte for byte, with the database rows. Other tests cover the
 * EditVideoActivity trim window through ShadowTimedExtractor, the offline record and clearing of
 * the history, a camera photo, a reloaded picker, the in-app camera's record button, and the
 * percentage shown while packets are sent.
 */
package com.minerex.frame.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.recyclerview.widget.RecyclerView
import app.activities.FramesFragment
import app.activities.UploadHistoryFragment
import app.database.DatabaseManager
import app.util.MediaQuery
import com.minerex.frame.R
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FileInfoBean
import dialog.CommonSureDialog
import host.ShadowTimedExtractor
import host.Stands
import host.Stands.Companion.click
import host.Stands.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCloseGuard
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.MessageDigest

/** Uploads from the phone's pictures to two bound stand-in frames, the trim screen, the upload history and the camera. */
@RunWith(RobolectricTestRunner::class)
class UploadFlowTest {
    private lateinit var stands: Stands

    @Before
    fun setUp() {
        stands = Stands().signIn()
        // Granted for every test before any screen starts reading media.
        shadowOf(stands.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    @After
    fun tearDown() = stands.stop()

    /** Add Files: the "+" tile opens the picker, where every listed item is ticked and Next is tapped. */
    private fun pick(add: AddFilesActivity, count: Int, videos: Boolean = false): Pair<Intent, SelectFileActivity> {
        // The first child of Add Files is the "+" tile; its click starts SelectFileActivity for a
        // result, and the test starts that screen from the recorded intent.
        add.binding.recyclerView.getChildAt(0).performClick()
        val pick = shadowOf(add).nextStartedActivityForResult.intent
        val select = stands.start<SelectFileActivity>(pick)
        // The picker's outer list has one row that holds an inner grid; the wait ends when that
        // grid shows exactly count items.
        waitFor("picker grid") { select.binding.recyclerView.getChildAt(0)?.findViewById<RecyclerView>(R.id.grid_view)?.childCount == count }
        val grid = select.binding.recyclerView.getChildAt(0).findViewById<RecyclerView>(R.id.grid_view)
        // a video's length is read in the background and then shown on its tile
        if (videos) waitFor("video lengths") { (0 until count).all { grid.getChildAt(it).findViewById<View>(R.id.duration_layout).visibility == View.VISIBLE } }
        // Ticking goes by child index, so all count items must be laid out as children of the
        // grid.
        for (i in 0 until count) grid.getChildAt(i).findViewById<View>(R.id.check).performClick()
        click(select.binding.next)
        // The pick intent is returned with the picker, so picked can answer the same request.
        return pick to select
    }

    /** The picker's answer back in Add Files. */
    private fun picked(add: AddFilesActivity, pick: Intent, select: SelectFileActivity, count: Int) {
        assertTrue(select.isFinishing)
        // The picker's result code and intent are delivered back to Add Files as the answer to the
        // original request.
        shadowOf(add).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // Add Files shows the picked items plus its "+" tile, hence count + 1.
        waitFor("picked tiles") { add.adapter?.currentList?.size == count + 1 }
    }

    /**
     * The two history pages are UploadHistoryFragment instances told apart by isUploading; the
     * result is null until that page has been added.
     */
    private fun UploadHistoryActivity.page(uploading: Boolean) =
        supportFragmentManager.fragments.filterIsInstance<UploadHistoryFragment>().firstOrNull { it.isUploading == uploading }

    /**
     * Lower-case hex MD5 with two digits per byte, the form compared with each row's fileMd5.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** J12: both frames and three pictures; the stand-ins hold what the app sent; the history shows them finished. */
    @Test
    fun uploadPicturesToBothFrames() {
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, color -> stands.addPicture("p$i.jpg", color) }
        val home = stands.start<FramesActivity>()
        val tiles = home.fragments[0] as FramesFragment
        waitFor("frame tiles") { tiles.adapter?.items?.size == 2 }
        click(tiles.binding.upload)
        val frames = stands.start<SelectFramesActivity>(shadowOf(home).nextStartedActivity)
        waitFor("frames to choose") { frames.binding.recyclerView.childCount == 2 }
        frames.binding.recyclerView.getChildAt(0).performClick()
        frames.binding.recyclerView.getChildAt(1).performClick()
        click(frames.binding.next)
        val add = stands.start<AddFilesActivity>(shadowOf(frames).nextStartedActivity)
        // Both chosen frames reach Add Files in framesList.
        assertEquals(2, add.framesList!!.size)
        val (pick, select) = pick(add, 3)
        picked(add, pick, select, 3)
        click(add.binding.next)
        var next: Intent? = null
        // the picker's intent was started first
        waitFor("history opens") { next = shadowOf(add).nextStartedActivity; next?.component?.className == UploadHistoryActivity::class.java.name }
        val history = stands.start<UploadHistoryActivity>(next!!)
        waitFor("uploading page") { history.page(true) != null }

        // frame already holds the two pictures the details tests sync from it, so five there and
        // three on frame2 mean all three new pictures arrived on both.
        waitFor("uploaded") { stands.frame.pictures.size == 5 && stands.frame2.pictures.size == 3 }
        waitFor("all finished") { DatabaseManager.getDao().findAllFiles().all { it.status == 6 } }
        val sent = DatabaseManager.getDao().findAllFiles()
        // Six rows: three pictures times two frames, each compared with the bytes its frame holds
        // under the row's fileId.
        assertEquals(6, sent.size)
        for (file in sent) {
            val received = (if (file.deviceId == stands.frame.deviceId) stands.frame else stands.frame2).pictures[file.fileId]!!
            assertEquals(file.fileMd5, md5(received))
        }
        click(history.binding.finishedLayout)
        // under today's date: three records, each sent to both frames
        waitFor("finished list") { history.page(false)?.adapter?.records?.count { it.fileStatus?.first == 3 } == 3 }
        assertTrue(history.page(true)!!.adapter?.records.isNullOrEmpty())
    }

    /** J13: a 20-second video opens the trim screen; the window chosen there goes to the frame. */
    @Test
    @Config(shadows = [ShadowTimedExtractor::class])
    fun longVideoIsTrimmedToTheChosenWindow() {
        // its video track: twenty one-second samples, each of its own bytes
        val samples = (0 until 20).map { i -> ByteArray(1_000) { (i * 11 + it % 7).toByte() } }
        // The track is the twenty samples joined, 20,000 bytes.
        val track = samples.reduce(ByteArray::plus)
        // 50,000 zero bytes come before the track in the file, and the media store row gives a
        // duration of 20,000 ms.
        val video = stands.addMedia("clip.mp4", "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, ByteArray(50_000) + track) { put(MediaStore.Video.VideoColumns.DURATION, 20_000) }
        // the picker's item carries the media store's length before its tile reads the file
        stands.app.contentResolver.query(MediaQuery.filesUri, MediaQuery.projection, null, null, null)!!.use {
            it.moveToFirst()
            // buildMediaBean takes the length from the media store row, before any tile reads the
            // file.
            assertEquals(20_000L, MediaQuery.buildMediaBean(stands.app, it)!!.duration)
        }
        // what the media framework reads from it
        val source = DataSource.toDataSource(video.path)
        // Robolectric's metadata retriever and media player both report 20,000 ms for this path.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000")
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(20_000, 0))
        // ShadowTimedExtractor serves these twenty samples in an AVC 640x480 format, so the cut
        // can be checked sample by sample.
        ShadowTimedExtractor.samples.apply { clear(); addAll(samples) }
        ShadowTimedExtractor.format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480)
        val add = stands.start<AddFilesActivity>(Intent(stands.app, AddFilesActivity::class.java)
            .putExtra("frames_list", arrayListOf(DatabaseManager.getDao().findAllFrames().first { it.deviceId == stands.frame.deviceId })))
        val (pick, select) = pick(add, 1, videos = true)
        val trim = shadowOf(select).nextStartedActivityForResult.intent
        val edit = stands.start<EditVideoActivity>(trim)
        // the host creates the preview's surface
        shadowOf(edit.binding.surfaceView).fakeSurfaceHolder.let { holder -> holder.callbacks.forEach { it.surfaceCreated(holder) } }
        waitFor("video loaded") { edit.currentPath == video.path }
        // For the 20,000 ms clip the screen opens with the window 2,500 to 17,500 ms, 2.5 s in
        // from each end.
        assertEquals(2_500L to 17_500L, edit.startPosition to edit.endPosition)
        // drag the end handle to the left
        val bar = edit.binding.seekBar
        // x is one pixel past the end handle's position on the bar.
        val x = bar.normalizedToPixel(bar.normalizedMaxValue) + 1
        // Down on the end handle, a move a quarter of the bar's width to the left, and up at that
        // point; the start handle is not touched.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - bar.width / 4, MotionEvent.ACTION_UP to x - bar.width / 4)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        }
        val window = edit.startPosition to edit.endPosition
        // Only the end moves: it drops below 17,500 while the start stays at 2,500.
        assertTrue(window.toString(), window.second < 17_500L && window.first == 2_500L)
        click(edit.binding.btnNext)
        // The trim screen's result goes to the picker, which then finishes and answers Add Files.
        shadowOf(select).receiveResult(trim, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        picked(add, pick, select, 1)
        click(add.binding.next)

        waitFor("uploaded") { DatabaseManager.getDao().findAllFiles().singleOrNull()?.status == 6 }
        val sent = DatabaseManager.getDao().findAllFiles().single()
        // The row stores the window as a start and a length; a window of 2,500 to 12,000 ms would
        // give 2,500 and 9,500.
        assertEquals(window.first to window.second - window.first, sent.startPosition to sent.duration)
        // what the frame got is the cut (the media muxer's output): from the sample that holds the start to the
        // last one that begins before the end
        val cut = samples.subList(window.first.toInt() / 1_000, window.second.toInt() / 1_000 + 1).reduce(ByteArray::plus)
        assertArrayEquals(cut, stands.frame.pictures[sent.fileId])
    }

    /** J13: several videos come back from the trim screen in the order they were picked. */
    @Test
    fun trimmedVideosKeepTheirOrder() {
        // Three 20,000 ms videos in the order c, b, a, handed straight to the trim screen in
        // VIDEO_LIST.
        val videos = listOf("c", "b", "a").map { FileInfoBean(it, "/clips/$it.mp4", "$it.mp4", 0, 0, 20_000, 0) }
        val edit = stands.start<EditVideoActivity>(Intent(stands.app, EditVideoActivity::class.java).putExtra("VIDEO_LIST", ArrayList(videos)))
        // One Next per video steps through all three before the result is set.
        repeat(3) { click(edit.binding.btnNext) }
        val back = shadowOf(edit).resultIntent.getSerializableExtra("VIDEO_LIST") as ArrayList<*>
        assertEquals(listOf("c", "b", "a"), back.map { (it as FileInfoBean).id })
    }

    /** J20: a stopped frame shows offline; deleting that task and clearing the finished history. */
    @Test
    fun historyOfflineDeleteAndClear() {
        stands.frame2.stopped = true
        // both.jpg goes to both frames and one.jpg to frame only; frame2 is stopped, so only the
        // shared picture meets an offline frame.
        val (both, one) = listOf("both.jpg", "one.jpg").map { stands.addPicture(it, Color.RED) }
            .map { FileInfoBean(it.path, it.path, it.name, it.length(), 0, 0, System.currentTimeMillis()) }
        val beans = listOf(stands.frame, stands.frame2).map { FileBean.create(both, it.deviceId, "Frame", 3) } +
            FileBean.create(one, stands.frame.deviceId, "Frame", 3)
        DatabaseManager.getDao().saveFiles(beans)
        // The beans are saved and then broadcast in file_list before the history opens.
        stands.app.sendBroadcast(Intent("com.js.file.parameter").putExtra("file_list", ArrayList(beans)))
        val history = stands.start<UploadHistoryActivity>(Intent(stands.app, UploadHistoryActivity::class.java).putExtra("check_file", true))
        waitFor("offline record") { history.page(true)?.adapter?.records?.any { it.fileStatus?.first == 2 } == true }
        val offline = history.page(true)!!.adapter!!.records!!.first { it.fileStatus?.first == 2 }
        // frame_offline formatted with 1, for the one offline frame, appears in the record's
        // status text.
        assertTrue(offline.fileStatus!!.second.contains(history.getString(R.string.frame_offline, 1)))

        val list = history.page(true)!!.binding.recyclerView
        // the offline record's row, whether or not the other picture has left the list yet
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.file_status)?.text?.contains(history.getString(R.string.frame_offline, 1)) == true }
        // Cancelling removes both.jpg's rows for both frames, so only beans[2], one.jpg to frame,
        // stays in the database.
        row.findViewById<View>(R.id.file_cancel).performClick()
        waitFor("task deleted") { history.page(true)!!.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(listOf(beans[2].id), DatabaseManager.getDao().findAllFiles().map { it.id })

        click(history.binding.finishedLayout)
        // The finished page holds one record, one.jpg sent to frame.
        waitFor("finished record") { history.page(false)?.adapter?.records?.count { it.fileStatus?.first == 3 } == 1 }
        assertEquals(View.VISIBLE, history.binding.remove.visibility)
        click(history.binding.remove)
        (ShadowDialog.getLatestDialog() as CommonSureDialog).sureButton!!.performClick()
        waitFor("history cleared") { history.page(false)!!.binding.emptyView.visibility == View.VISIBLE }
        // After clearing, the remaining row is still in the database, now with status 10.
        assertEquals(listOf(10), DatabaseManager.getDao().findAllFiles().map { it.status })
    }

    /** J12: "Take photo" starts the camera for request 200; the photo it writes is a new tile, and Next sends it to the frame. */
    @Test
    fun takenPhotoIsSentFromAddFiles() {
        shadowOf(stands.app).grantPermissions(Manifest.permission.CAMERA)
        val add = stands.start<AddFilesActivity>(Intent(stands.app, AddFilesActivity::class.java)
            .putExtra("frames_list", arrayListOf(DatabaseManager.getDao().findAllFrames().first { it.deviceId == stands.frame.deviceId })))
        click(add.binding.takePhoto)
        val camera = shadowOf(add).nextStartedActivityForResult
        // The take-photo button sends ACTION_IMAGE_CAPTURE with request code 200.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 200, camera.intent.action to camera.requestCode)
        // the camera writes its picture to the output it was given and answers OK
        val photo = Stands.jpeg(Color.YELLOW)
        // The test writes a yellow JPEG to the EXTRA_OUTPUT uri as the camera would, then answers
        // RESULT_OK with no data intent.
        stands.app.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(photo) }
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // The new photo tile plus the "+" tile.
        waitFor("photo tile") { add.adapter?.currentList?.size == 2 }
        // the media row read for the photo's name and size is closed
        assertTrue(ShadowCloseGuard.getErrors().none { e -> e.stackTrace.any { it.methodName == "getFileInfoFromUri" } })
        click(add.binding.next)
        // The frame must hold the photo's exact bytes.
        waitFor("photo sent") { stands.frame.pictures.values.any { it.contentEquals(photo) } }
    }

    /** J12: a picture unticked after the picker's list reloads (a folder chosen) is not handed back. */
    @Test
    fun pickerReloadForgetsUntickedPicture() {
        listOf(Color.RED, Color.GREEN).forEachIndexed { i, color -> stands.addPicture("p$i.jpg", color) }
        val select = stands.start<SelectFileActivity>(Intent(stands.app, SelectFileActivity::class.java))
        fun grid() = select.binding.recyclerView.getChildAt(0)?.findViewById<RecyclerView>(R.id.grid_view)
        waitFor("picker grid") { grid()?.childCount == 2 }
        // Both pictures are ticked before the folder changes.
        for (i in 0..1) grid()!!.getChildAt(i).findViewById<View>(R.id.check).performClick()
        // The old adapter is kept so the reload can be detected as a new adapter instance.
        val before = grid()!!.adapter
        // Choosing the second folder through the picker's onItemSelected callback reloads the
        // grid.
        select.folderPicker!!.onItemSelected!!(select.folders!![1].folderName!!, 1)
        waitFor("reloaded grid") { grid()?.adapter !== before && grid()?.childCount == 2 }
        grid()!!.getChildAt(0).findViewById<View>(R.id.check).performClick()
        // The result must hold exactly one file after the single tap in the reloaded grid.
        click(select.binding.next)
        assertEquals(1, shadowOf(select).resultIntent.getSerializableExtra("select_file_list", ArrayList::class.java)!!.size)
    }

    /** The in-app camera: record tapped without the microphone, which is then denied, leaves the button working. */
    @Test
    fun recordButtonWorksAfterMicrophoneDenied() {
        val camera = stands.start<CameraActivity>()
        // A VideoCapture built on a default Recorder is set, so the record tap has a capture to
        // act on.
        camera.videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
        click(camera.binding.takeVideo)
        // Request 200 is answered with RECORD_AUDIO denied; the record button must still be
        // enabled afterwards.
        camera.onRequestPermissionsResult(200, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(camera.binding.takeVideo.isEnabled)
    }

    /** J12: while a picture of three packets goes to the frame, its frame row in the history shows the percentage sent. */
    @Test
    fun historyShowsUploadProgress() {
        // 90,000 bytes of a repeating 0 to 250 pattern give a picture big enough to be sent in
        // several packets.
        val file = stands.addMedia("big.jpg", "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, ByteArray(90_000) { (it % 251).toByte() })
        val bean = FileBean.create(FileInfoBean(file.path, file.path, file.name, file.length(), 0, 0, System.currentTimeMillis()), stands.frame.deviceId, "Frame", 3)
        DatabaseManager.getDao().saveFiles(listOf(bean))
        // the record of that frame opens with its frame rows shown; the upload starts after that
        val history = stands.start<UploadHistoryActivity>(Intent(stands.app, UploadHistoryActivity::class.java)
            .putExtra("offline_device_id", stands.frame.deviceId).putExtra("check_file", false))
        // statusViews maps a record id to its status TextView, so waiting for this entry means the
        // frame row is bound before the upload is broadcast.
        waitFor("frame row") { history.page(true)?.adapter?.statusViews?.get(bean.id) != null }
        stands.app.sendBroadcast(Intent("com.js.file.parameter").putExtra("file_list", arrayListOf(bean)))
        // the main looper one message at a time, so that the text between two progress events is seen
        val shown = ArrayList<String>()
        // Fifteen seconds of wall time bound the loop.
        val until = System.currentTimeMillis() + 15_000
        // && binds tighter than ||, so the loop runs while the row is unfinished within the time
        // limit, or while the main looper still has tasks, even after the deadline.
        while (System.currentTimeMillis() < until && DatabaseManager.getDao().findAllFiles().single().status != 6 || !shadowOf(Looper.getMainLooper()).isIdle) {
            // Running one task at a time and reading the text after each keeps intermediate values
            // that a full idle would skip.
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(5) else shadowOf(Looper.getMainLooper()).runOneTask()
            // A text is recorded only when it differs from the last one recorded.
            history.page(true)!!.adapter!!.statusViews[bean.id]?.text?.toString()?.let { if (shown.lastOrNull() != it) shown.add(it) }
        }
        // At least one recorded text must be a percentage from 1% to 99%.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("[1-9][0-9]?%")) })
    }
}
