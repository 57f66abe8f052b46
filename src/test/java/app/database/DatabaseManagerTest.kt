/*
 * Runs DatabaseManager and the DAO of AppDataBase on Robolectric, so real SQLite queries run on
 * the JVM. Every test starts from an empty database, because setUp sets the application context
 * and calls clearAll first. The tests store frames, files, messages, tasks and notices and read
 * them back, check that a Flow query emits again after an insert, and build a schema-3 file by
 * hand to check that opening it migrates and keeps its rows. The migration test swaps out the
 * shared AppDataBase instance and sets it back to null at the end, so later tests open the
 * database afresh.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import app.util.AppContextHolder
import com.minerex.frame.bean.ActivitiesBean
import com.minerex.frame.bean.FileBean
import com.minerex.frame.bean.FramesBean
import com.minerex.frame.bean.NoticeBean
import com.minerex.frame.bean.TaskBean
import com.minerex.frame.db.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local database as the screens and the link service use it: DatabaseManager and its DAO. */
@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    /**
     * The getter fetches the DAO on every access, so after an instance reset it reaches the new
     * database.
     */
    private val dao get() = DatabaseManager.getDao()

    @Before
    fun setUp() {
        // The context is set first, because clearAll is the first call that reaches the database.
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        DatabaseManager.clearAll()
    }

    /**
     * The id is reused for several text fields, so only the id, device and status differ between
     * the files.
     */
    private fun file(id: String, device: String, status: Int) = FileBean(
        id, device, "Frame", "u1", "User", id, "rec-$id", "$id.jpg", 1, "", 1, "", "", "", 1, 2,
        "", "u1", "User", 0, "/sdcard/$id.jpg", "0", status, 0, 0, 1L, 1L
    )

    private fun message(id: String, fileId: String) =
        ActivitiesBean(id, 3, "User", "head1", null, "Frame", "d1", "title", fileId, null, "u1", 1, 1L)

    /** Login stores the server's frames (status -1) with their files; FramesFragment reads them and
     *  rebinds the invalid ones; a frame gone from the server is removed and its uploads stop (5). */
    @Test
    fun framesAndFilesRoundTrip() {
        // f1 is unfinished at status 3, while f2 is already at 6.
        val files = listOf(file("f1", "d1", 3), file("f2", "d1", 6))
        // d1 is stored with status -1 and both files; d2 has status 0 and no files.
        dao.updateFrame(FramesBean("d1", "u1", -1, 2, "Kitchen", "req-d1", "Frame", 2L, files))
        dao.updateFrame(FramesBean("d2", "u1", 0, 1, "Hall", "req-d2", "Frame", 1L, null))

        val frames = dao.findAllFrames()
        assertEquals(listOf("d1", "d2"), frames.map { it.deviceId })
        assertEquals(setOf("f1", "f2"), frames[0].fileList!!.map { it.id }.toSet())
        assertEquals(listOf("d1"), dao.findDeviceIdsByStatus(-1))
        assertEquals("req-d1", dao.findRequestId("d1"))
        assertEquals("Kitchen", dao.findDeviceName("d1"))

        // Removing the frame sets only the unfinished file to 5; f2 keeps its 6.
        DatabaseManager.removeFrame("d1")
        assertNull(dao.findFrame("d1"))
        assertEquals(5, dao.findFile("f1")!!.status)
        assertEquals(6, dao.findFile("f2")!!.status)

        // the link service reports an upload complete
        DatabaseManager.updateFile(dao.findFile("f1")!!.apply { status = 6; progress = "100" })
        assertEquals("100", dao.findFile("f1")!!.progress)
    }

    /** A pushed message is stored; when its picture arrives the path is filled in; clearAll empties it. */
    @Test
    fun messagesRoundTrip() {
        dao.saveActivity(message("m1", "f1"))
        // The picture path is set on the stored message that has file id f1.
        dao.updateFilePath(1, "f1", "/pic/f1.jpg")
        assertEquals("/pic/f1.jpg", dao.findActivitiesByFile("f1").single().filePath)

        DatabaseManager.clearAll()
        assertTrue(dao.findActivitiesByFile("f1").isEmpty())
    }

    /** Delete tasks wait until the frame answers for their file ids; notices are kept for the
     *  offline fallback of the notice dialog. */
    @Test
    fun tasksAndNoticesRoundTrip() {
        // Type 1 is tied to the file ids "f1,f2", and type 2 carries a request value.
        dao.saveTasks(arrayListOf(TaskBean.create(1, "d1", "f1,f2"), TaskBean.create(2, "d1", 2, "req")))
        // The file-id delete removes only the task whose id string matches, which leaves type 2.
        dao.deleteTaskByFileIds("d1", "f1,f2")
        assertEquals(listOf(2), dao.findAllTasks().map { it.taskType })
        dao.deleteTaskByBandType("d1")
        assertTrue(dao.findAllTasks().isEmpty())

        dao.saveNotices(listOf(NoticeBean("n1", "Title", "Body", null, null, null)))
        assertEquals("Title", dao.findAllNotices().single().title)
    }

    /** The messages tab collects observeActivities: a message stored later reaches the collector. */
    @Test
    fun flowEmitsAfterInsert() = runBlocking(Dispatchers.IO) {
        // An unlimited channel keeps send from suspending, so the collector never holds up the
        // Flow.
        val lists = Channel<List<ActivitiesBean>>(Channel.UNLIMITED)
        val job = launch { dao.observeActivities().collect { lists.send(it) } }
        // The first emission is the current content, which is empty after setUp.
        assertTrue(withTimeout(5000) { lists.receive() }.isEmpty())

        dao.saveActivity(message("m2", "f9"))
        // Inserting makes the Flow emit again, and the new list holds the message.
        assertEquals("m2", withTimeout(5000) { lists.receive() }.single().id)
        // collect never ends by itself, so without the cancel runBlocking would wait forever.
        job.cancel()
    }

    /** A schema-3 file (ActivitiesBean before the 3 -> 4 rebuild, the other tables as they are) opens
     *  through the migration and keeps its rows. */
    @Test
    fun version3FileOpensThroughMigration() {
        val context = RuntimeEnvironment.getApplication()
        // Setting the instance to null forces a fresh open, and writableDatabase creates the file
        // at the current schema.
        AppDataBase.instance = null
        AppDataBase.getInstance(context).openHelper.writableDatabase
        AppDataBase.instance!!.close()
        // Closing and clearing the instance lets the file be edited directly and opened again from
        // disk later.
        AppDataBase.instance = null

        val path = context.getDatabasePath("app_database.db")
        SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // ActivitiesBean is rebuilt with the older column layout and one row; the other tables
            // stay at the current layout.
            execSQL("DROP TABLE ActivitiesBean")
            execSQL(
                "CREATE TABLE ActivitiesBean (id TEXT NOT NULL PRIMARY KEY, operationType INTEGER NOT NULL," +
                    " userName TEXT, userIconId TEXT, userIconPath TEXT, deviceName TEXT, deviceId TEXT," +
                    " fileTitle TEXT, fileId TEXT, filePath TEXT, mobileId TEXT, messageStatus INTEGER, time INTEGER)"
            )
            execSQL("INSERT INTO ActivitiesBean VALUES ('m3', 3, 'Ann', NULL, NULL, 'Hall', 'd2', 'sea', 'f3', '/p', 'u2', 2, 7)")
            // A RoomFrame row is added as well, to show that tables outside the rebuild keep their
            // data.
            execSQL("INSERT INTO RoomFrame VALUES ('d2', 'u1', 0, 1, 'Hall', 'r2', 'Frame', 7)")
            // Setting the version to 3 makes the next open run the migration from 3.
            version = 3
            close()
        }

        val db = AppDataBase.getInstance(context)
        // The first query opens the database, which runs the migration before it reads.
        val kept = db.frameDao.findActivitiesByFile("f3").single()
        assertEquals(listOf("m3", "Ann", "/p"), listOf(kept.id, kept.userName, kept.filePath))
        assertEquals("Hall", db.frameDao.findDeviceName("d2"))
        db.close()
        // Resetting the instance keeps the next test from reusing this closed database.
        AppDataBase.instance = null
    }
}
