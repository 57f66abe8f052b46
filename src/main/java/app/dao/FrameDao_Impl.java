/*
 * Implements FrameDao on Room for frames, files, messages, head files, tasks and notices. Each
 * field is either a bean adapter (insert, update or delete) or a reusable prepared statement, and
 * all of them are built in the constructor over the one database held in __db. Writes go through
 * these fields. Reads build a RoomSQLiteQuery on each call, map cursor columns to beans, and
 * release the query in finally. findAllFrames attaches file rows to frames through loadFilesInto,
 * and the observe methods hand their query to Room's createFlow so that results are sent again
 * whenever the named tables change.
 */
package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.ActivitiesBean;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;
import com.minerex.frame.bean.HeadFileBean;
import com.minerex.frame.bean.NoticeBean;
import com.minerex.frame.bean.TaskBean;

import room.RoomFrame;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the RoomFrame, FileBean, ActivitiesBean, HeadFileBean, TaskBean and NoticeBean
 * tables. Every write runs its work between beginTransaction() and endTransaction(): setTransactionSuccessful() is reached only when the work returns
 * normally, while endTransaction() runs on every path through finally. Methods that use a shared statement
 * holder take the statement with acquire() and give it back with release(_stmt) inside the same finally, after
 * endTransaction(), so it is returned even when executeUpdateDelete() throws.
 */
public final class FrameDao_Impl implements FrameDao {

    /**
     * The database that every adapter, statement holder and query in this class runs against. The
     * observe methods also pass it to createFlow, and updateFrame opens its transaction on it.
     */
    public final RoomDatabase __db;
    /**
     * These are bean-level writers: each insert, update or delete adapter takes whole beans or
     * lists of them, so callers never bind columns by hand. Each adapter is created once and
     * reused for every call.
     */
    public final RoomFrameInsertAdapter __insertAdapterOfRoomFrame;
    public final FileBeanInsertAdapter __insertAdapterOfFileBean;
    public final ActivitiesInsertAdapter __insertAdapterOfActivitiesBean;
    public final HeadFileInsertAdapter __insertAdapterOfHeadFileBean;
    public final TaskInsertAdapter __insertAdapterOfTaskBean;
    public final NoticeBeanInsertAdapter __insertAdapterOfNoticeBean;
    public final FileBeanDeleteAdapter __deletionAdapterOfFileBean;
    public final HeadFileBeanDeleteAdapter __deletionAdapterOfHeadFileBean;
    public final FileBeanUpdateAdapter __updateAdapterOfFileBean;
    public final ActivitiesBeanUpdateAdapter __updateAdapterOfActivitiesBean;
    public final HeadFileBeanUpdateAdapter __updateAdapterOfHeadFileBean;
    /**
     * Statement holders for fixed SQL. A method acquires the statement, binds its own arguments,
     * runs it and releases it, so one statement object is reused across calls instead of being
     * built each time.
     */
    public final RoomFrameDeleteAllStatement __preparedStmtOfClearFrames;
    public final RoomFrameDeleteByDeviceIdStatement __preparedStmtOfDeleteFrame;
    public final RoomFrameUpdateAdminStatement __preparedStmtOfUpdateAdmin;
    public final RoomFrameUpdateDeviceNameStatement __preparedStmtOfUpdateDeviceName;
    public final RoomFrameUpdateDeviceTypeStatement __preparedStmtOfUpdateDeviceType;
    public final RoomFrameUpdateStatusStatement __preparedStmtOfUpdateStatus;
    public final FileBeanDeleteAllStatement __preparedStmtOfClearFiles;
    public final FileBeanDeleteByRecordIdStatement __preparedStmtOfDeleteFilesByRecordId;
    public final FileBeanUpdateProgressStatement __preparedStmtOfUpdateProgress;
    public final ActivitiesBeanDeleteAllStatement __preparedStmtOfClearActivities;
    public final ActivitiesBeanUpdateIconPathStatement __preparedStmtOfUpdateIconPath;
    public final ActivitiesBeanUpdateFilePathStatement __preparedStmtOfUpdateFilePath;
    public final HeadFileBeanDeleteAllStatement __preparedStmtOfClearHeadFiles;
    public final HeadFileBeanDeleteByDeviceIdStatement __preparedStmtOfDeleteHeadFile;
    public final TaskBeanDeleteAllStatement __preparedStmtOfClearTasks;
    public final TaskBeanDeleteByDeviceIdAndBandTypeStatement __preparedStmtOfDeleteTaskByBandType;
    public final TaskBeanDeleteByDeviceIdAndFileIdsStatement __preparedStmtOfDeleteTaskByFileIds;
    public final NoticeBeanDeleteAllStatement __preparedStmtOfClearNotices;

    /**
     * Every adapter and statement holder is built over the same database object that __db keeps,
     * so all methods work against one database.
     */
    public FrameDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfRoomFrame = new RoomFrameInsertAdapter(database);
        this.__insertAdapterOfFileBean = new FileBeanInsertAdapter(database);
        this.__insertAdapterOfActivitiesBean = new ActivitiesInsertAdapter(database);
        this.__insertAdapterOfHeadFileBean = new HeadFileInsertAdapter(database);
        this.__insertAdapterOfTaskBean = new TaskInsertAdapter(database);
        this.__insertAdapterOfNoticeBean = new NoticeBeanInsertAdapter(database);
        this.__deletionAdapterOfFileBean = new FileBeanDeleteAdapter(database);
        this.__deletionAdapterOfHeadFileBean = new HeadFileBeanDeleteAdapter(database);
        new AtomicBoolean(false);
        this.__updateAdapterOfFileBean = new FileBeanUpdateAdapter(database);
        this.__updateAdapterOfActivitiesBean = new ActivitiesBeanUpdateAdapter(database);
        this.__updateAdapterOfHeadFileBean = new HeadFileBeanUpdateAdapter(database);
        this.__preparedStmtOfClearFrames = new RoomFrameDeleteAllStatement(database);
        this.__preparedStmtOfDeleteFrame = new RoomFrameDeleteByDeviceIdStatement(database);
        this.__preparedStmtOfUpdateAdmin = new RoomFrameUpdateAdminStatement(database);
        this.__preparedStmtOfUpdateDeviceName = new RoomFrameUpdateDeviceNameStatement(database);
        this.__preparedStmtOfUpdateDeviceType = new RoomFrameUpdateDeviceTypeStatement(database);
        this.__preparedStmtOfUpdateStatus = new RoomFrameUpdateStatusStatement(database);
        this.__preparedStmtOfClearFiles = new FileBeanDeleteAllStatement(database);
        this.__preparedStmtOfDeleteFilesByRecordId = new FileBeanDeleteByRecordIdStatement(database);
        this.__preparedStmtOfUpdateProgress = new FileBeanUpdateProgressStatement(database);
        this.__preparedStmtOfClearActivities = new ActivitiesBeanDeleteAllStatement(database);
        this.__preparedStmtOfUpdateIconPath = new ActivitiesBeanUpdateIconPathStatement(database);
        this.__preparedStmtOfUpdateFilePath = new ActivitiesBeanUpdateFilePathStatement(database);
        this.__preparedStmtOfClearHeadFiles = new HeadFileBeanDeleteAllStatement(database);
        this.__preparedStmtOfDeleteHeadFile = new HeadFileBeanDeleteByDeviceIdStatement(database);
        this.__preparedStmtOfClearTasks = new TaskBeanDeleteAllStatement(database);
        this.__preparedStmtOfDeleteTaskByBandType = new TaskBeanDeleteByDeviceIdAndBandTypeStatement(database);
        this.__preparedStmtOfDeleteTaskByFileIds = new TaskBeanDeleteByDeviceIdAndFileIdsStatement(database);
        this.__preparedStmtOfClearNotices = new NoticeBeanDeleteAllStatement(database);
    }

    /**
     * Inserts the whole notice list in one transaction. If the adapter throws part way through,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so a partial list is
     * never stored.
     */
    @Override
    public final void saveNotices(List<NoticeBean> notices) {
        // Room's check that this blocking call is not made inside a suspending transaction on this
        // thread. It runs before beginTransaction, so a failure here leaves no transaction open.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            NoticeBeanInsertAdapter noticeBeanInsertAdapter = this.__insertAdapterOfNoticeBean;
            noticeBeanInsertAdapter.insert(notices);
            this.__db.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction always follows. Here it
            // commits, because the transaction has just been marked successful.
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes one FileBean through the delete adapter in its own transaction. deleteFiles is the
     * list form and shares one transaction across all the deletes.
     */
    @Override
    public final void deleteFile(FileBean file) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanDeleteAdapter fileBeanDeleteAdapter = this.__deletionAdapterOfFileBean;
            fileBeanDeleteAdapter.handle(file);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts one FileBean; saveFiles is the list form. A file row is linked to a frame only when
     * findAllFrames matches it by deviceId at read time, so this writes nothing on the frame side.
     */
    @Override
    public final void saveFile(FileBean file) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanInsertAdapter fileBeanInsertAdapter = this.__insertAdapterOfFileBean;
            fileBeanInsertAdapter.insert(file);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates one FileBean through the update adapter. updateFiles does the same for a list in a
     * single transaction. updateProgress changes only the progress value by id, without needing a
     * whole bean.
     */
    @Override
    public final void updateFile(FileBean file) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanUpdateAdapter fileBeanUpdateAdapter = this.__updateAdapterOfFileBean;
            fileBeanUpdateAdapter.handle(file);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts only the RoomFrame row. File rows are stored separately, and updateFrame is the
     * method that takes a FramesBean and hands it to FrameDao.FrameSaver.
     */
    @Override
    public final void saveFrame(RoomFrame frame) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            RoomFrameInsertAdapter roomFrameInsertAdapter = this.__insertAdapterOfRoomFrame;
            roomFrameInsertAdapter.insert(frame);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the band-type task delete for one device. The device id comes from the caller, and the
     * second value is the fixed constant bound below.
     */
    @Override
    public final void deleteTaskByBandType(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTaskByBandType.acquire();
        // deviceId goes to bindString with no null branch, unlike deleteFrame and
        // deleteHeadFilesByDevice, which bind SQL NULL for a null id. Callers pass a non-null id
        // here.
        _stmt.bindString(1, deviceId);
        // The second parameter is always 2. Only the deviceId comes from the caller.
        _stmt.bindLong(2, 2);
        this.__db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is discarded, so the caller
            // cannot tell how many rows, if any, were removed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTaskByBandType.release(_stmt);
        }
    }

    /**
     * Updates every FileBean in the list inside one transaction. If handleMultiple throws part way
     * through, the rows already updated are rolled back along with the rest.
     */
    @Override
    public final void updateFiles(List<FileBean> files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanUpdateAdapter fileBeanUpdateAdapter = this.__updateAdapterOfFileBean;
            fileBeanUpdateAdapter.handleMultiple(files);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * List form of updateActivity. All the message rows are updated together or, on a throw, not
     * at all.
     */
    @Override
    public final void updateActivities(List<ActivitiesBean> activities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            ActivitiesBeanUpdateAdapter activitiesBeanUpdateAdapter = this.__updateAdapterOfActivitiesBean;
            activitiesBeanUpdateAdapter.handleMultiple(activities);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts all the head files in one transaction. saveHeadFile is the single-bean form and uses
     * the same adapter.
     */
    @Override
    public final void saveHeadFiles(List<HeadFileBean> headFiles) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            HeadFileInsertAdapter headFileInsertAdapter = this.__insertAdapterOfHeadFileBean;
            headFileInsertAdapter.insert(headFiles);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts one TaskBean. saveTasks is the list form, and it takes an ArrayList rather than a
     * List.
     */
    @Override
    public final void saveTask(TaskBean task) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            TaskInsertAdapter taskInsertAdapter = this.__insertAdapterOfTaskBean;
            taskInsertAdapter.insert(task);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every frame, newest first, each with the FileBean rows that share its deviceId. It
     * works over one cursor in three steps: collect the deviceIds, fill their lists through
     * loadFilesInto, then build one FramesBean per row. Everything runs inside one transaction, so
     * the frames and the files are read from the same database state. Example: with frames A and B
     * and two files whose deviceId is A, A gets a two-element list and B an empty one.
     */
    @Override
    public final ArrayList<FramesBean> findAllFrames() {
        // "order by time desc" puts the newest frames first. The file lists attached to each frame
        // are not ordered by this clause.
        String _sql = "SELECT * FROM RoomFrame order by time desc";
        // RoomSQLiteQuery.acquire hands out a pooled query for zero arguments. The inner finally
        // gives it back with release after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // No writes happen inside this transaction. It only groups the RoomFrame query with the
        // FileBean query that loadFilesInto runs, since loadFilesInto opens no transaction of its
        // own.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, true);
            try {
                // getColumnIndexOrThrow fails before any row is read if a column is missing from
                // the result, so a schema mismatch cannot map the wrong column without notice.
                int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
                int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                // The first pass over the RoomFrame rows stores each deviceId once, as a key with
                // an empty list. This lets the matching FileBean rows be fetched by one IN query
                // instead of one query per frame.
                androidx.collection.ArrayMap<String, ArrayList<FileBean>> _collectionFiles = new androidx.collection.ArrayMap<>();
                while (_cursor.moveToNext()) {
                    String key = _cursor.getString(_cursorIndexOfDeviceId);
                    // A deviceId seen a second time keeps the list already stored. Frames that
                    // share a deviceId therefore receive the same list object, not separate
                    // copies.
                    if (_collectionFiles.getOrDefault(key, null) == null) {
                        _collectionFiles.put(key, new ArrayList<>());
                    }
                }
                // Rewinds the cursor, since the key pass has already moved it past the last row.
                // Without this the build loop below would run zero times and return an empty list.
                _cursor.moveToPosition(-1);
                // Must run after the key pass and before the build pass. It fills the lists held
                // under each key, and the second loop then hands those lists to FramesBean.
                loadFilesInto(_collectionFiles);
                // The capacity is preset to the row count, since each RoomFrame row yields exactly
                // one FramesBean.
                ArrayList<FramesBean> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String _tmpDeviceId = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                    }
                    String _tmpMobileId = null;
                    if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
                    }
                    // status, admin and time are read as primitives with no isNull check, unlike
                    // the text columns, so these three can never come back as null.
                    int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    int _tmpAdmin = _cursor.getInt(_cursorIndexOfAdmin);
                    String _tmpDeviceName = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                    }
                    String _tmpRequestId = null;
                    if (!_cursor.isNull(_cursorIndexOfRequestId)) {
                        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                    }
                    String _tmpDeviceType = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceType)) {
                        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                    }
                    long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    // The lookup uses the raw getString value, the same value used when the keys
                    // were stored. A missing entry falls back to a new empty list, so every
                    // FramesBean gets a non-null file list.
                    ArrayList<FileBean> _tmpFilesCollection = _collectionFiles.getOrDefault(_cursor.getString(_cursorIndexOfDeviceId), null);
                    if (_tmpFilesCollection == null) {
                        _tmpFilesCollection = new ArrayList<>();
                    }
                    FramesBean _item = new FramesBean(_tmpDeviceId, _tmpMobileId, _tmpStatus, _tmpAdmin, _tmpDeviceName, _tmpRequestId, _tmpDeviceType, _tmpTime, _tmpFilesCollection);
                    _result.add(_item);
                }
                // Reached only after every row has been built. A throw while mapping skips this,
                // and endTransaction in the outer finally then rolls back; for this read-only work
                // nothing is lost.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the query are freed here, before the outer finally runs
                // endTransaction, so the transaction closes with no cursor left open.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Changes only the name on the frame row. FileBean, HeadFileBean and ActivitiesBean rows each
     * store their own deviceName column, and this statement leaves them as they were saved.
     */
    @Override
    public final void updateDeviceName(String deviceId, String deviceName) {
        this.__db.assertNotSuspendingTransaction();
        // Parameter 1 is the new deviceName and parameter 2 is the deviceId, the reverse of the
        // argument order. Swapping these binds would write the id into the name column's slot.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDeviceName.acquire();
        // A null argument is bound as SQL NULL through A instead of being passed to q.
        if (deviceName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceName);
        }
        if (deviceId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, deviceId);
        }
        this.__db.beginTransaction();
        try {
            // The count returned by executeUpdateDelete is not used, so a deviceId with no stored
            // frame returns normally and gives the caller no signal.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDeviceName.release(_stmt);
        }
    }

    /**
     * Updates each head file in one transaction through handleMultiple. updateHeadFile is the
     * single-bean form.
     */
    @Override
    public final void updateHeadFiles(List<HeadFileBean> headFiles) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            HeadFileBeanUpdateAdapter headFileBeanUpdateAdapter = this.__updateAdapterOfHeadFileBean;
            headFileBeanUpdateAdapter.handleMultiple(headFiles);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the given head files together in one transaction. deleteHeadFilesByDevice and
     * clearHeadFiles work through shared statements instead of beans.
     */
    @Override
    public final void deleteHeadFiles(List<HeadFileBean> headFiles) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            HeadFileBeanDeleteAdapter headFileBeanDeleteAdapter = this.__deletionAdapterOfHeadFileBean;
            headFileBeanDeleteAdapter.handleMultiple(headFiles);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * deviceId and fileIds both go to bindString with no null branch, so callers pass non-null
     * values for both. The fileIds text is read back as one string by findAllTasks.
     */
    @Override
    public final void deleteTaskByFileIds(String deviceId, String fileIds) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTaskByFileIds.acquire();
        _stmt.bindString(1, deviceId);
        // fileIds is bound whole as one string in a single parameter. No splitting into separate
        // ids happens here.
        _stmt.bindString(2, fileIds);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteTaskByFileIds.release(_stmt);
        }
    }

    /**
     * Binds nothing and runs the statement once in its own transaction. It touches only FileBean,
     * so frames, head files, tasks and messages each need their own clear call.
     */
    @Override
    public final void clearFiles() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearFiles.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearFiles.release(_stmt);
        }
    }

    /**
     * Updates the progress of one file by id without loading or rewriting the whole bean, as
     * updateFile would. progress is text, so it is stored exactly as the caller formats it.
     */
    @Override
    public final void updateProgress(String id, String progress) {
        this.__db.assertNotSuspendingTransaction();
        // Binds progress first and id second, the reverse of the method's argument order.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateProgress.acquire();
        if (progress == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, progress);
        }
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateProgress.release(_stmt);
        }
    }

    /**
     * There is no assertNotSuspendingTransaction() call here, unlike the other writes. The saver receives this DAO, so any
     * calls it makes back into this class run inside this beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() is reached only
     * if the saver returns normally.
     */
    @Override
    public final void updateFrame(FramesBean frame) {
        // Calls that the saver makes back into this DAO open inner transactions nested in this
        // one. Under Android's SQLite nesting, an inner transaction that ends without being marked
        // successful makes this outer one roll back as well.
        this.__db.beginTransaction();
        try {
            FrameDao.FrameSaver.saveFrame(this, frame);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * A null deviceId is bound as SQL NULL rather than rejected. The changed-row count is
     * discarded, as in the other statement writes.
     */
    @Override
    public final void deleteHeadFilesByDevice(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteHeadFile.acquire();
        if (deviceId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteHeadFile.release(_stmt);
        }
    }

    /**
     * No arguments, one statement and one transaction. Only head-file rows are affected.
     */
    @Override
    public final void clearHeadFiles() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearHeadFiles.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearHeadFiles.release(_stmt);
        }
    }

    /**
     * Single-bean insert through the same adapter that saveHeadFiles uses.
     */
    @Override
    public final void saveHeadFile(HeadFileBean headFile) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            HeadFileInsertAdapter headFileInsertAdapter = this.__insertAdapterOfHeadFileBean;
            headFileInsertAdapter.insert(headFile);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * MarkReadCoroutine saves a clicked message through this. updateActivities is the list form
     * and shares one transaction across all the rows.
     */
    @Override
    public final void updateActivity(ActivitiesBean activity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            ActivitiesBeanUpdateAdapter activitiesBeanUpdateAdapter = this.__updateAdapterOfActivitiesBean;
            activitiesBeanUpdateAdapter.handle(activity);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateAdmin(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateAdmin.acquire();
        // The first parameter is always 1. Callers supply only the deviceId, which goes in the
        // second slot.
        _stmt.bindLong(1, 1);
        // deviceId goes to bindString with no null branch, so callers pass a non-null id.
        _stmt.bindString(2, deviceId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAdmin.release(_stmt);
        }
    }

    /**
     * Runs only the RoomFrame statement. File, head-file, task, message and notice rows each have
     * their own clear method and are not touched here.
     */
    @Override
    public final void clearFrames() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearFrames.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearFrames.release(_stmt);
        }
    }

    /**
     * Works like updateDeviceName but for deviceType. Null values are bound as SQL NULL, and the
     * changed-row count is not returned.
     */
    @Override
    public final void updateDeviceType(String deviceId, String deviceType) {
        this.__db.assertNotSuspendingTransaction();
        // Binds deviceType first and deviceId second, the reverse of the method's argument order.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateDeviceType.acquire();
        if (deviceType == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceType);
        }
        if (deviceId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, deviceId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDeviceType.release(_stmt);
        }
    }

    /**
     * Inserts one message row. findActivities, findActivitiesByFile and observeActivities read
     * these rows back.
     */
    @Override
    public final void saveActivity(ActivitiesBean activity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            ActivitiesInsertAdapter activitiesInsertAdapter = this.__insertAdapterOfActivitiesBean;
            activitiesInsertAdapter.insert(activity);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds recordId, the column that readFiles maps between fileId and fileName, into the delete
     * statement. A null recordId is bound as SQL NULL.
     */
    @Override
    public final void deleteFilesByRecordId(String recordId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFilesByRecordId.acquire();
        if (recordId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, recordId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFilesByRecordId.release(_stmt);
        }
    }

    /**
     * Returns null when no row matches. When several rows match, only the first one is read.
     */
    @Override
    public final RoomFrame findFrame(String deviceId) {
        String _sql = "SELECT * FROM RoomFrame WHERE deviceId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // deviceId goes to bindString with no null branch, unlike findRequestId and
        // findDeviceName, which bind SQL NULL for a null id.
        _statement.bindString(1, deviceId);
        this.__db.assertNotSuspendingTransaction();
        // The query and the cursor reads sit inside the beginTransaction()/endTransaction() bracket, with setTransactionSuccessful() called just
        // before returning. findFile and the other single-table reads do not use this bracket.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false);
            try {
                int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
                int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
                int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
                int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                RoomFrame _result = null;
                if (_cursor.moveToFirst()) {
                    String _tmpDeviceId = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                    }
                    String _tmpMobileId = null;
                    if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
                    }
                    int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    int _tmpAdmin = _cursor.getInt(_cursorIndexOfAdmin);
                    String _tmpDeviceName = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                    }
                    String _tmpRequestId = null;
                    if (!_cursor.isNull(_cursorIndexOfRequestId)) {
                        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                    }
                    String _tmpDeviceType = null;
                    if (!_cursor.isNull(_cursorIndexOfDeviceType)) {
                        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                    }
                    long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    // Builds a plain RoomFrame with no file list. findAllFrames and observeFrame
                    // return FramesBean values, which carry files.
                    _result = new RoomFrame(_tmpDeviceId, _tmpMobileId, _tmpStatus, _tmpAdmin, _tmpDeviceName, _tmpRequestId, _tmpDeviceType, _tmpTime);
                }
                // Marked successful even when no row matched, because a null result is a normal
                // outcome and not a failure.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so a throw on any bean leaves none of them
     * committed.
     */
    @Override
    public final void saveFiles(List<FileBean> files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanInsertAdapter fileBeanInsertAdapter = this.__insertAdapterOfFileBean;
            fileBeanInsertAdapter.insert(files);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * RemoveAllCoroutine calls this before it switches to the main thread to close its dialog and
     * refresh the list. Collectors of observeActivities are also sent the now-changed table.
     */
    @Override
    public final void clearActivities() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearActivities.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearActivities.release(_stmt);
        }
    }

    // Fills the file list of each deviceId key, querying at most 999 keys at a time.
    public final void loadFilesInto(androidx.collection.ArrayMap<String, ArrayList<FileBean>> mapping) {
        // The map is both input and output. Its keys choose the rows, and the lists stored as its
        // values are filled in place. Every key needs a list before the call, because a row whose
        // key maps to null is skipped.
        Set<String> keySet = mapping.keySet();
        // With no keys there is nothing to look up, so no statement is built and no query runs.
        if (keySet.isEmpty()) {
            return;
        }
        // More than 999 entries are split into batches of at most 999, so no single IN list binds
        // more than 999 parameters. 999 is the long-standing default cap on SQLite host
        // parameters.
        if (mapping.size() > 999) {
            // Sized for one full batch, so a batch of 999 entries never has to grow.
            androidx.collection.ArrayMap<String, ArrayList<FileBean>> tmpMap = new androidx.collection.ArrayMap<>(999);
            int mapSize = mapping.size();
            int totalIndex = 0;
            int tmpIndex = 0;
            // Walks indices 0 to mapSize-1 and flushes a batch every 999 entries. With mapSize
            // 2500 this makes recursive calls of 999, 999 and 502 entries, the last one coming
            // from the tail check below.
            while (totalIndex < mapSize) {
                // keyAt and valueAt walk the map by index, so each batch map holds the caller's
                // own list objects. Rows found for a batch therefore land directly in the lists
                // the caller will read.
                tmpMap.put(mapping.keyAt(totalIndex), mapping.valueAt(totalIndex));
                totalIndex++;
                tmpIndex++;
                // Checked after the increment, so the flush fires once the 999th entry of a batch
                // is in, and a batch never reaches 1000.
                if (tmpIndex == 999) {
                    loadFilesInto(tmpMap);
                    // Each batch starts from a fresh map, so entries already sent in the previous
                    // batch are not queried a second time.
                    tmpMap = new androidx.collection.ArrayMap<>(999);
                    tmpIndex = 0;
                }
            }
            // Flushes the remainder. Nothing is left when the count is an exact multiple of 999:
            // 1998 gives two full calls and no call here.
            if (tmpIndex > 0) {
                loadFilesInto(tmpMap);
            }
            // The batched path ends here, because all the querying was done by the recursive
            // calls.
            return;
        }
        // The select list fixes the cursor positions read further down, from 0 for id to 26 for
        // createTime. Adding, removing or reordering a column here means shifting every numeric
        // index in the row loop to match.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`deviceId`,`deviceName`,`mobileId`,`mobileUserName`,`fileId`,`recordId`,`fileName`,`fileSize`,`fileMd5`,`sender`,`fileTitle`,`fileContent`,`fileInteraction`,`fileType`,`fileAttr`,`mobileIp`,`fileMobileId`,`fileMobileName`,`fileOffset`,`path`,`progress`,`status`,`startPosition`,`duration`,`time`,`createTime` FROM `FileBean` WHERE `deviceId` IN (");
        // Equals mapping.size() here, and on this path it is at most 999, which the batching above
        // guarantees.
        int _inputSize = keySet.size();
        // Adds one "?" per key, with commas only between them. For 3 keys the clause ends as "IN
        // (?,?,?)".
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        // The argument count equals the number of placeholders, so each key gets its own slot from
        // 1 to _inputSize.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize + 0);
        // Keys are bound in keySet order. Any order works, because IN does not depend on the
        // position of a placeholder.
        Iterator<String> it = keySet.iterator();
        int _argIndex = 1;
        while (it.hasNext()) {
            String _item = it.next();
            // A null key is bound as SQL NULL. Under SQL rules "deviceId IN (NULL)" matches no
            // row, so the list for that key stays empty.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened and no assertNotSuspendingTransaction is made here. Called from
        // findAllFrames, it runs inside that method's transaction, and each batch call adds one
        // more query to it.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false);
        try {
            // If this lookup gives -1, the method returns at once and every list in the map is
            // left as it was.
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "deviceId");
            if (_cursorIndexOfDeviceId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // deviceId is read through the looked-up index, while the fields below use fixed
                // positions. For this select list both refer to column 1.
                String key = _cursor.getString(_cursorIndexOfDeviceId);
                ArrayList<FileBean> _tmpFilesCollection = mapping.getOrDefault(key, null);
                // Only rows whose deviceId has a list in this map are built and added; any other
                // row is skipped.
                if (_tmpFilesCollection != null) {
                    String _tmpId = null;
                    // These fixed positions follow the explicit select list above, not the table's
                    // own column order. The other readers look columns up by name instead.
                    if (!_cursor.isNull(0)) {
                        _tmpId = _cursor.getString(0);
                    }
                    String _tmpDeviceId = null;
                    if (!_cursor.isNull(1)) {
                        _tmpDeviceId = _cursor.getString(1);
                    }
                    String _tmpDeviceName = null;
                    if (!_cursor.isNull(2)) {
                        _tmpDeviceName = _cursor.getString(2);
                    }
                    String _tmpMobileId = null;
                    if (!_cursor.isNull(3)) {
                        _tmpMobileId = _cursor.getString(3);
                    }
                    String _tmpMobileUserName = null;
                    if (!_cursor.isNull(4)) {
                        _tmpMobileUserName = _cursor.getString(4);
                    }
                    String _tmpFileId = null;
                    if (!_cursor.isNull(5)) {
                        _tmpFileId = _cursor.getString(5);
                    }
                    String _tmpRecordId = null;
                    if (!_cursor.isNull(6)) {
                        _tmpRecordId = _cursor.getString(6);
                    }
                    String _tmpFileName = null;
                    if (!_cursor.isNull(7)) {
                        _tmpFileName = _cursor.getString(7);
                    }
                    // fileSize and the other numeric columns are read without isNull checks, so
                    // they never map to null.
                    long _tmpFileSize = _cursor.getLong(8);
                    String _tmpFileMd5 = null;
                    if (!_cursor.isNull(9)) {
                        _tmpFileMd5 = _cursor.getString(9);
                    }
                    int _tmpSender = _cursor.getInt(10);
                    String _tmpFileTitle = null;
                    if (!_cursor.isNull(11)) {
                        _tmpFileTitle = _cursor.getString(11);
                    }
                    String _tmpFileContent = null;
                    if (!_cursor.isNull(12)) {
                        _tmpFileContent = _cursor.getString(12);
                    }
                    String _tmpFileInteraction = null;
                    if (!_cursor.isNull(13)) {
                        _tmpFileInteraction = _cursor.getString(13);
                    }
                    int _tmpFileType = _cursor.getInt(14);
                    int _tmpFileAttr = _cursor.getInt(15);
                    String _tmpMobileIp = null;
                    if (!_cursor.isNull(16)) {
                        _tmpMobileIp = _cursor.getString(16);
                    }
                    String _tmpFileMobileId = null;
                    if (!_cursor.isNull(17)) {
                        _tmpFileMobileId = _cursor.getString(17);
                    }
                    String _tmpFileMobileName = null;
                    if (!_cursor.isNull(18)) {
                        _tmpFileMobileName = _cursor.getString(18);
                    }
                    int _tmpFileOffset = _cursor.getInt(19);
                    String _tmpPath = null;
                    if (!_cursor.isNull(20)) {
                        _tmpPath = _cursor.getString(20);
                    }
                    String _tmpProgress = null;
                    if (!_cursor.isNull(21)) {
                        _tmpProgress = _cursor.getString(21);
                    }
                    int _tmpStatus = _cursor.getInt(22);
                    long _tmpStartPosition = _cursor.getLong(23);
                    long _tmpDuration = _cursor.getLong(24);
                    long _tmpTime = _cursor.getLong(25);
                    long _tmpCreateTime = _cursor.getLong(26);
                    // Rows are appended in cursor order, and this SQL has no ORDER BY, so the
                    // order of files within each frame's list is not fixed. When two frames share
                    // one batch, each row goes to the list of its own deviceId.
                    FileBean _item2 = new FileBean(_tmpId, _tmpDeviceId, _tmpDeviceName, _tmpMobileId, _tmpMobileUserName, _tmpFileId, _tmpRecordId, _tmpFileName, _tmpFileSize, _tmpFileMd5, _tmpSender, _tmpFileTitle, _tmpFileContent, _tmpFileInteraction, _tmpFileType, _tmpFileAttr, _tmpMobileIp, _tmpFileMobileId, _tmpFileMobileName, _tmpFileOffset, _tmpPath, _tmpProgress, _tmpStatus, _tmpStartPosition, _tmpDuration, _tmpTime, _tmpCreateTime);
                    _tmpFilesCollection.add(_item2);
                }
            }
        } finally {
            // Closed on every path out of the try, including the early return when the deviceId
            // column is missing.
            _cursor.close();
        }
    }

    /**
     * Removes task rows in one transaction. deleteTaskByBandType and deleteTaskByFileIds are the
     * narrower deletes.
     */
    @Override
    public final void clearTasks() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTasks.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearTasks.release(_stmt);
        }
    }

    /**
     * path and id go to bindString with no null branch, so both must be non-null. status is bound
     * as a long taken from the int argument.
     */
    @Override
    public final void updateIconPath(int status, String id, String path) {
        this.__db.assertNotSuspendingTransaction();
        // Binds in the order path, status, id, which differs from the argument order status, id,
        // path.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateIconPath.acquire();
        _stmt.bindString(1, path);
        _stmt.bindLong(2, status);
        _stmt.bindString(3, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateIconPath.release(_stmt);
        }
    }

    /**
     * List form of deleteFile, taking an ArrayList. All the deletes share one transaction.
     */
    @Override
    public final void deleteFiles(ArrayList<FileBean> files) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            FileBeanDeleteAdapter fileBeanDeleteAdapter = this.__deletionAdapterOfFileBean;
            fileBeanDeleteAdapter.handleMultiple(files);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same binding rules as updateIconPath: path and id must be non-null, since neither has a null
     * branch.
     */
    @Override
    public final void updateFilePath(int status, String id, String path) {
        this.__db.assertNotSuspendingTransaction();
        // Binds in the order path, status, id, which differs from the argument order status, id,
        // path, just as in updateIconPath.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFilePath.acquire();
        _stmt.bindString(1, path);
        _stmt.bindLong(2, status);
        _stmt.bindString(3, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateFilePath.release(_stmt);
        }
    }

    @Override
    public final void updateStatus(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
        // The first parameter is always 0. The caller's deviceId goes in the second slot, as SQL
        // NULL when it is null.
        _stmt.bindLong(1, 0);
        if (deviceId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, deviceId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    @Override
    public final void updateHeadFile(HeadFileBean headFile) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            HeadFileBeanUpdateAdapter headFileBeanUpdateAdapter = this.__updateAdapterOfHeadFileBean;
            headFileBeanUpdateAdapter.handle(headFile);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts all the tasks in one transaction, so a throw on any of them leaves none committed.
     */
    @Override
    public final void saveTasks(ArrayList<TaskBean> tasks) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            TaskInsertAdapter taskInsertAdapter = this.__insertAdapterOfTaskBean;
            taskInsertAdapter.insert(tasks);
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs only the frame statement. Related file, head-file and task rows are removed by other
     * methods of this DAO, each in its own transaction. A caller that removes those too therefore
     * makes separate calls that do not commit together.
     */
    @Override
    public final void deleteFrame(String deviceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFrame.acquire();
        if (deviceId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFrame.release(_stmt);
        }
    }

    /**
     * Runs in its own transaction, so clearing and then calling saveNotices makes two commits. A
     * reader between them can see no notices at all.
     */
    @Override
    public final void clearNotices() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearNotices.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearNotices.release(_stmt);
        }
    }

    /**
     * Returns null when no row has this id; a null id is bound as SQL NULL, which matches no row.
     */
    @Override
    public final FileBean findFile(String id) {
        String _sql = "SELECT * FROM FileBean WHERE id = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        // Maps the row by column name, like readFiles, but reads only the first row instead of
        // looping.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
            int _cursorIndexOfMobileUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileUserName");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
            int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
            int _cursorIndexOfFileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTitle");
            int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContent");
            int _cursorIndexOfFileInteraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fileInteraction");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            int _cursorIndexOfFileAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "fileAttr");
            int _cursorIndexOfMobileIp = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileIp");
            int _cursorIndexOfFileMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileId");
            int _cursorIndexOfFileMobileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileName");
            int _cursorIndexOfFileOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOffset");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            FileBean _result = null;
            // If several rows share this id, only the first one is mapped.
            if (_cursor.moveToFirst()) {
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpDeviceId = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                String _tmpDeviceName = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                String _tmpMobileId = null;
                if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                    _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
                }
                String _tmpMobileUserName = null;
                if (!_cursor.isNull(_cursorIndexOfMobileUserName)) {
                    _tmpMobileUserName = _cursor.getString(_cursorIndexOfMobileUserName);
                }
                String _tmpFileId = null;
                if (!_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                String _tmpRecordId = null;
                if (!_cursor.isNull(_cursorIndexOfRecordId)) {
                    _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                }
                String _tmpFileName = null;
                if (!_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                String _tmpFileMd5 = null;
                if (!_cursor.isNull(_cursorIndexOfFileMd5)) {
                    _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                }
                int _tmpSender = _cursor.getInt(_cursorIndexOfSender);
                String _tmpFileTitle = null;
                if (!_cursor.isNull(_cursorIndexOfFileTitle)) {
                    _tmpFileTitle = _cursor.getString(_cursorIndexOfFileTitle);
                }
                String _tmpFileContent = null;
                if (!_cursor.isNull(_cursorIndexOfFileContent)) {
                    _tmpFileContent = _cursor.getString(_cursorIndexOfFileContent);
                }
                String _tmpFileInteraction = null;
                if (!_cursor.isNull(_cursorIndexOfFileInteraction)) {
                    _tmpFileInteraction = _cursor.getString(_cursorIndexOfFileInteraction);
                }
                int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                int _tmpFileAttr = _cursor.getInt(_cursorIndexOfFileAttr);
                String _tmpMobileIp = null;
                if (!_cursor.isNull(_cursorIndexOfMobileIp)) {
                    _tmpMobileIp = _cursor.getString(_cursorIndexOfMobileIp);
                }
                String _tmpFileMobileId = null;
                if (!_cursor.isNull(_cursorIndexOfFileMobileId)) {
                    _tmpFileMobileId = _cursor.getString(_cursorIndexOfFileMobileId);
                }
                String _tmpFileMobileName = null;
                if (!_cursor.isNull(_cursorIndexOfFileMobileName)) {
                    _tmpFileMobileName = _cursor.getString(_cursorIndexOfFileMobileName);
                }
                int _tmpFileOffset = _cursor.getInt(_cursorIndexOfFileOffset);
                String _tmpPath = null;
                if (!_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                String _tmpProgress = null;
                if (!_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
                }
                int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                long _tmpStartPosition = _cursor.getLong(_cursorIndexOfStartPosition);
                long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result = new FileBean(_tmpId, _tmpDeviceId, _tmpDeviceName, _tmpMobileId, _tmpMobileUserName, _tmpFileId, _tmpRecordId, _tmpFileName, _tmpFileSize, _tmpFileMd5, _tmpSender, _tmpFileTitle, _tmpFileContent, _tmpFileInteraction, _tmpFileType, _tmpFileAttr, _tmpMobileIp, _tmpFileMobileId, _tmpFileMobileName, _tmpFileOffset, _tmpPath, _tmpProgress, _tmpStatus, _tmpStartPosition, _tmpDuration, _tmpTime, _tmpCreateTime);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * userIconId goes to bindString with no null branch, so callers pass a non-null id. findFiles
     * and the other null-aware finders bind SQL NULL instead.
     */
    @Override
    public final ArrayList<ActivitiesBean> findActivities(String userIconId) {
        // There is no ORDER BY, so under SQL rules the row order of the result is not guaranteed.
        String _sql = "SELECT * FROM ActivitiesBean WHERE userIconId = ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, userIconId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfUserIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "userIconId");
            int _cursorIndexOfUserIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userIconPath");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfFileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTitle");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
            int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The capacity is preset to the row count, since each row yields exactly one
            // ActivitiesBean.
            ArrayList<ActivitiesBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                // operationType, messageStatus and time are read with no isNull check, so they
                // never map to null.
                int _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
                String _tmpUserName = null;
                if (!_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                String _tmpUserIconId = null;
                if (!_cursor.isNull(_cursorIndexOfUserIconId)) {
                    _tmpUserIconId = _cursor.getString(_cursorIndexOfUserIconId);
                }
                String _tmpUserIconPath = null;
                if (!_cursor.isNull(_cursorIndexOfUserIconPath)) {
                    _tmpUserIconPath = _cursor.getString(_cursorIndexOfUserIconPath);
                }
                String _tmpDeviceName = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                String _tmpDeviceId = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                String _tmpFileTitle = null;
                if (!_cursor.isNull(_cursorIndexOfFileTitle)) {
                    _tmpFileTitle = _cursor.getString(_cursorIndexOfFileTitle);
                }
                String _tmpFileId = null;
                if (!_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                String _tmpFilePath = null;
                if (!_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                String _tmpMobileId = null;
                if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                    _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
                }
                int _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                ActivitiesBean _item = new ActivitiesBean(_tmpId, _tmpOperationType, _tmpUserName, _tmpUserIconId, _tmpUserIconPath, _tmpDeviceName, _tmpDeviceId, _tmpFileTitle, _tmpFileId, _tmpFilePath, _tmpMobileId, _tmpMessageStatus, _tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow from Room's createFlow. The query runs when the Flow is collected and runs
     * again whenever the FileBean table changes, with the newest rows first by time.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<List<FileBean>> observeFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM FileBean WHERE deviceId = ? order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        // Only FileBean is named, matching the one table this SQL reads. deviceId is bound once,
        // so the returned object stays tied to that value.
        String[] _tableNames = {"FileBean"};
        FileListCopyQuery fileListCopyQuery = new FileListCopyQuery(this, _statement);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, _tableNames, fileListCopyQuery);
    }

    /**
     * fileId goes to bindString with no null branch, so a non-null id is required. Each matching
     * message is mapped the same way as in findActivities.
     */
    @Override
    public final ArrayList<ActivitiesBean> findActivitiesByFile(String fileId) {
        // There is no ORDER BY, so callers should not rely on the order of the returned
        // activities.
        String _sql = "SELECT * FROM ActivitiesBean WHERE fileId = ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, fileId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfUserIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "userIconId");
            int _cursorIndexOfUserIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "userIconPath");
            int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfFileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTitle");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
            int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Preset to the row count, since each row yields one ActivitiesBean.
            ArrayList<ActivitiesBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = null;
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                int _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
                String _tmpUserName = null;
                if (!_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                String _tmpUserIconId = null;
                if (!_cursor.isNull(_cursorIndexOfUserIconId)) {
                    _tmpUserIconId = _cursor.getString(_cursorIndexOfUserIconId);
                }
                String _tmpUserIconPath = null;
                if (!_cursor.isNull(_cursorIndexOfUserIconPath)) {
                    _tmpUserIconPath = _cursor.getString(_cursorIndexOfUserIconPath);
                }
                String _tmpDeviceName = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                String _tmpDeviceId = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                String _tmpFileTitle = null;
                if (!_cursor.isNull(_cursorIndexOfFileTitle)) {
                    _tmpFileTitle = _cursor.getString(_cursorIndexOfFileTitle);
                }
                String _tmpFileId = null;
                if (!_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                String _tmpFilePath = null;
                if (!_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                String _tmpMobileId = null;
                if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                    _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
                }
                int _tmpMessageStatus = _cursor.getInt(_cursorIndexOfMessageStatus);
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                ActivitiesBean _item = new ActivitiesBean(_tmpId, _tmpOperationType, _tmpUserName, _tmpUserIconId, _tmpUserIconPath, _tmpDeviceName, _tmpDeviceId, _tmpFileTitle, _tmpFileId, _tmpFilePath, _tmpMobileId, _tmpMessageStatus, _tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the shared readHeadFiles mapper, as do findHeadFiles, findHeadFilesByMobile and
     * findHeadFilesByDevice. A change to the HeadFileBean columns is therefore made in one place.
     */
    @Override
    public final ArrayList<HeadFileBean> findAllHeadFiles() {
        String _sql = "SELECT * FROM HeadFileBean order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Rows come back newest first by time; the cursor and statement are released in
            // finally even if reading throws.
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same order as findAllFrames, newest first by time, but selects only deviceId, so no
     * file lookup and no transaction are needed.
     */
    @Override
    public final ArrayList<String> findAllDeviceIds() {
        String _sql = "SELECT deviceId FROM RoomFrame order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item = null;
                // Only one column is selected, so position 0 is deviceId. A NULL value is kept as
                // a null element, so the list size always equals the row count.
                if (!_cursor.isNull(0)) {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * mobileId goes to bindString with no null branch, so callers pass a non-null id.
     */
    @Override
    public final ArrayList<HeadFileBean> findHeadFilesByMobile(String mobileId) {
        String _sql = "SELECT * FROM HeadFileBean WHERE mobileId = ? order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, mobileId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Rows for this mobileId come back newest first by time.
            return readHeadFiles(_cursor);
        } finally {
            // The cursor is closed first and release() is then called on the statement, on every path
            // including a throw inside readHeadFiles.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each emission is the list that FramesWithFilesQuery builds from this DAO and the statement.
     * The query runs again whenever RoomFrame or FileBean changes, so adding a file to a frame
     * also produces a new emission.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<List<FramesBean>> observeFrames() {
        String _sql = "SELECT * FROM RoomFrame order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // FileBean is named along with RoomFrame even though the SQL reads only RoomFrame. true is
        // passed where two tables are named, false where one is.
        String[] _tableNames = {"FileBean", "RoomFrame"};
        FramesWithFilesQuery framesWithFilesQuery = new FramesWithFilesQuery(this, _statement);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, _tableNames, framesWithFilesQuery);
    }

    /**
     * Flow form of findAllFiles: the same SQL, run again each time FileBean changes.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<List<FileBean>> observeFiles() {
        String _sql = "SELECT * FROM FileBean order by createTime desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Names only FileBean and passes false; the SQL orders rows by createTime, newest first.
        String[] _tableNames = {"FileBean"};
        FileListQuery fileListQuery = new FileListQuery(this, _statement);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, _tableNames, fileListQuery);
    }

    /**
     * Reads one column of one frame. A null deviceId binds SQL NULL, which '=' never matches, so
     * the result is then null.
     */
    @Override
    public final String findRequestId(String deviceId) {
        String _sql = "SELECT requestId FROM RoomFrame WHERE deviceId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            String _result = null;
            // Returns null both when no row matches and when requestId is NULL, so a caller cannot
            // tell the two cases apart. Only the first matching row is read.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow of the single frame with this deviceId, rebuilt by SingleFrameQuery whenever RoomFrame
     * or FileBean changes. A null deviceId binds SQL NULL, which matches no row.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<FramesBean> observeFrame(String deviceId) {
        String _sql = "SELECT * FROM RoomFrame WHERE deviceId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        // Names both tables and passes true, like observeFrames. deviceId is bound once here,
        // before the statement is handed to SingleFrameQuery.
        String[] _tableNames = {"FileBean", "RoomFrame"};
        SingleFrameQuery singleFrameQuery = new SingleFrameQuery(this, _statement);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, true, _tableNames, singleFrameQuery);
    }

    @Override
    public final ArrayList<FileBean> findFiles(String fileId, String deviceId) {
        // There is no ORDER BY. Either argument being null binds SQL NULL, and "= NULL" matches no
        // row, so the result is then empty.
        String _sql = "SELECT * FROM FileBean WHERE fileId = ? and deviceId =?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (fileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileId);
        }
        if (deviceId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Mapped by readFiles, the same mapper that findAllFiles and findFilesByDevice use.
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One-time read of every file. observeFiles runs the same SQL as a Flow.
     */
    @Override
    public final ArrayList<FileBean> findAllFiles() {
        String _sql = "SELECT * FROM FileBean order by createTime desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // All files come back newest first by createTime, not by time as in findFilesByDevice.
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The SQL is 'WHERE deviceId = ?', so a null deviceId binds NULL, matches no row and yields
     * null.
     */
    @Override
    public final String findDeviceName(String deviceId) {
        String _sql = "SELECT deviceName FROM RoomFrame WHERE deviceId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            String _result = null;
            // Returns null both when no frame matches and when deviceName is NULL. Only the first
            // matching row is read.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<NoticeBean> findAllNotices() {
        // There is no ORDER BY, so the notice order is not guaranteed.
        String _sql = "SELECT * FROM NoticeBean ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Maps NoticeBean by column name. Every column is text, so any NULL becomes a null
            // field.
            int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            // The capacity is preset to the row count, since each row yields exactly one
            // NoticeBean.
            ArrayList<NoticeBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpNoticeId = null;
                if (!_cursor.isNull(_cursorIndexOfNoticeId)) {
                    _tmpNoticeId = _cursor.getString(_cursorIndexOfNoticeId);
                }
                String _tmpTitle = null;
                if (!_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                String _tmpContent = null;
                if (!_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                // startTime and endTime are text columns read as strings, so they come back
                // exactly as stored, with no date parsing.
                String _tmpStartTime = null;
                if (!_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                String _tmpEndTime = null;
                if (!_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                }
                String _tmpRemark = null;
                if (!_cursor.isNull(_cursorIndexOfRemark)) {
                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                }
                NoticeBean _item = new NoticeBean(_tmpNoticeId, _tmpTitle, _tmpContent, _tmpStartTime, _tmpEndTime, _tmpRemark);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findHeadFiles(String fileId, String deviceId) {
        // Works like findFiles but on HeadFileBean: a null fileId or deviceId yields an empty
        // list, and the order is not guaranteed.
        String _sql = "SELECT * FROM HeadFileBean WHERE fileId = ? and deviceId =?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (fileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fileId);
        }
        if (deviceId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps TaskBean by column name. Text columns become null when they are NULL, while id,
     * taskType, bandType and time are read with no isNull check.
     */
    @Override
    public final ArrayList<TaskBean> findAllTasks() {
        String _sql = "SELECT * FROM TaskBean order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfFileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIds");
            int _cursorIndexOfBandType = CursorUtil.getColumnIndexOrThrow(_cursor, "bandType");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The capacity is preset to the row count; rows come newest first by time.
            ArrayList<TaskBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The id is read as an int here, unlike the string ids read for the other beans.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                String _tmpDeviceId = null;
                if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                String _tmpFileIds = null;
                if (!_cursor.isNull(_cursorIndexOfFileIds)) {
                    _tmpFileIds = _cursor.getString(_cursorIndexOfFileIds);
                }
                int _tmpBandType = _cursor.getInt(_cursorIndexOfBandType);
                String _tmpRequestId = null;
                if (!_cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                TaskBean _item = new TaskBean(_tmpId, _tmpTaskType, _tmpDeviceId, _tmpFileIds, _tmpBandType, _tmpRequestId, _tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findHeadFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM HeadFileBean WHERE deviceId = ? order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Rows for this deviceId come back newest first by time; a null deviceId binds SQL
            // NULL, which matches no row.
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<FileBean> findFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM FileBean WHERE deviceId = ? order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Rows for this deviceId come back newest first by time; a null deviceId yields an
            // empty list.
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * status is bound as a long and compared with '=', so only frames with exactly that value are
     * returned, newest first by time. Example: with stored statuses 0, 1 and 0 and status 0
     * passed, two ids come back.
     */
    @Override
    public final ArrayList<String> findDeviceIdsByStatus(int status) {
        String _sql = "SELECT deviceId FROM RoomFrame WHERE status = ? order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, status);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item = null;
                // Only one column is selected, so position 0 is deviceId. NULL entries stay in the
                // list as null elements.
                if (!_cursor.isNull(0)) {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Flow of all messages, run again whenever ActivitiesBean changes, so clearActivities and
     * updateActivity both trigger new emissions.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<List<ActivitiesBean>> observeActivities() {
        String _sql = "SELECT * FROM ActivitiesBean order by time desc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Names only ActivitiesBean and passes false; the SQL orders rows by time, newest first.
        String[] _tableNames = {"ActivitiesBean"};
        ActivitiesListQuery activitiesListQuery = new ActivitiesListQuery(this, _statement);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, _tableNames, activitiesListQuery);
    }

    // Reads every row of a "SELECT * FROM FileBean" cursor.
    private static ArrayList<FileBean> readFiles(Cursor _cursor) {
        // Column indices are resolved once per cursor, before the loop, so each row costs only
        // reads. The cursor must come from a SELECT * over FileBean, because a missing column
        // throws before any row is read.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
        int _cursorIndexOfMobileUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileUserName");
        int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
        int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
        int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
        int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
        int _cursorIndexOfFileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTitle");
        int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContent");
        int _cursorIndexOfFileInteraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fileInteraction");
        int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
        int _cursorIndexOfFileAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "fileAttr");
        int _cursorIndexOfMobileIp = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileIp");
        int _cursorIndexOfFileMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileId");
        int _cursorIndexOfFileMobileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileName");
        int _cursorIndexOfFileOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOffset");
        int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "startPosition");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        // Preset to the row count, one FileBean per row. An empty cursor gives an empty list,
        // never null.
        ArrayList<FileBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            String _tmpId = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            String _tmpDeviceId = null;
            if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            String _tmpDeviceName = null;
            if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            String _tmpMobileId = null;
            if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            }
            String _tmpMobileUserName = null;
            if (!_cursor.isNull(_cursorIndexOfMobileUserName)) {
                _tmpMobileUserName = _cursor.getString(_cursorIndexOfMobileUserName);
            }
            String _tmpFileId = null;
            if (!_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            String _tmpRecordId = null;
            if (!_cursor.isNull(_cursorIndexOfRecordId)) {
                _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            String _tmpFileName = null;
            if (!_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            String _tmpFileMd5 = null;
            if (!_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            int _tmpSender = _cursor.getInt(_cursorIndexOfSender);
            String _tmpFileTitle = null;
            if (!_cursor.isNull(_cursorIndexOfFileTitle)) {
                _tmpFileTitle = _cursor.getString(_cursorIndexOfFileTitle);
            }
            String _tmpFileContent = null;
            if (!_cursor.isNull(_cursorIndexOfFileContent)) {
                _tmpFileContent = _cursor.getString(_cursorIndexOfFileContent);
            }
            String _tmpFileInteraction = null;
            if (!_cursor.isNull(_cursorIndexOfFileInteraction)) {
                _tmpFileInteraction = _cursor.getString(_cursorIndexOfFileInteraction);
            }
            int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            int _tmpFileAttr = _cursor.getInt(_cursorIndexOfFileAttr);
            String _tmpMobileIp = null;
            if (!_cursor.isNull(_cursorIndexOfMobileIp)) {
                _tmpMobileIp = _cursor.getString(_cursorIndexOfMobileIp);
            }
            String _tmpFileMobileId = null;
            if (!_cursor.isNull(_cursorIndexOfFileMobileId)) {
                _tmpFileMobileId = _cursor.getString(_cursorIndexOfFileMobileId);
            }
            String _tmpFileMobileName = null;
            if (!_cursor.isNull(_cursorIndexOfFileMobileName)) {
                _tmpFileMobileName = _cursor.getString(_cursorIndexOfFileMobileName);
            }
            int _tmpFileOffset = _cursor.getInt(_cursorIndexOfFileOffset);
            String _tmpPath = null;
            if (!_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            String _tmpProgress = null;
            if (!_cursor.isNull(_cursorIndexOfProgress)) {
                _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
            }
            int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            long _tmpStartPosition = _cursor.getLong(_cursorIndexOfStartPosition);
            long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // The argument order here must match the FileBean constructor: deviceName comes before
            // mobileId, and recordId sits between fileId and fileName.
            FileBean _item = new FileBean(_tmpId, _tmpDeviceId, _tmpDeviceName, _tmpMobileId, _tmpMobileUserName, _tmpFileId, _tmpRecordId, _tmpFileName, _tmpFileSize, _tmpFileMd5, _tmpSender, _tmpFileTitle, _tmpFileContent, _tmpFileInteraction, _tmpFileType, _tmpFileAttr, _tmpMobileIp, _tmpFileMobileId, _tmpFileMobileName, _tmpFileOffset, _tmpPath, _tmpProgress, _tmpStatus, _tmpStartPosition, _tmpDuration, _tmpTime, _tmpCreateTime);
            _result.add(_item);
        }
        return _result;
    }

    // Reads every row of a "SELECT * FROM HeadFileBean" cursor.
    private static ArrayList<HeadFileBean> readHeadFiles(Cursor _cursor) {
        // HeadFileBean has no recordId, progress, startPosition or duration columns, and its
        // mobileId comes before deviceName. This mapper and readFiles therefore cannot be swapped
        // for each other.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
        int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        int _cursorIndexOfMobileUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileUserName");
        int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
        int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
        int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
        int _cursorIndexOfFileTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTitle");
        int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "fileContent");
        int _cursorIndexOfFileInteraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fileInteraction");
        int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
        int _cursorIndexOfFileAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "fileAttr");
        int _cursorIndexOfMobileIp = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileIp");
        int _cursorIndexOfFileMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileId");
        int _cursorIndexOfFileMobileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMobileName");
        int _cursorIndexOfFileOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOffset");
        int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        // Preset to the row count. An empty cursor gives an empty list.
        ArrayList<HeadFileBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            String _tmpId = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            String _tmpDeviceId = null;
            if (!_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            String _tmpMobileId = null;
            if (!_cursor.isNull(_cursorIndexOfMobileId)) {
                _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            }
            String _tmpDeviceName = null;
            if (!_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            String _tmpMobileUserName = null;
            if (!_cursor.isNull(_cursorIndexOfMobileUserName)) {
                _tmpMobileUserName = _cursor.getString(_cursorIndexOfMobileUserName);
            }
            String _tmpFileId = null;
            if (!_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            String _tmpFileName = null;
            if (!_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            String _tmpFileMd5 = null;
            if (!_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            int _tmpSender = _cursor.getInt(_cursorIndexOfSender);
            String _tmpFileTitle = null;
            if (!_cursor.isNull(_cursorIndexOfFileTitle)) {
                _tmpFileTitle = _cursor.getString(_cursorIndexOfFileTitle);
            }
            String _tmpFileContent = null;
            if (!_cursor.isNull(_cursorIndexOfFileContent)) {
                _tmpFileContent = _cursor.getString(_cursorIndexOfFileContent);
            }
            String _tmpFileInteraction = null;
            if (!_cursor.isNull(_cursorIndexOfFileInteraction)) {
                _tmpFileInteraction = _cursor.getString(_cursorIndexOfFileInteraction);
            }
            int _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            int _tmpFileAttr = _cursor.getInt(_cursorIndexOfFileAttr);
            String _tmpMobileIp = null;
            if (!_cursor.isNull(_cursorIndexOfMobileIp)) {
                _tmpMobileIp = _cursor.getString(_cursorIndexOfMobileIp);
            }
            String _tmpFileMobileId = null;
            if (!_cursor.isNull(_cursorIndexOfFileMobileId)) {
                _tmpFileMobileId = _cursor.getString(_cursorIndexOfFileMobileId);
            }
            String _tmpFileMobileName = null;
            if (!_cursor.isNull(_cursorIndexOfFileMobileName)) {
                _tmpFileMobileName = _cursor.getString(_cursorIndexOfFileMobileName);
            }
            int _tmpFileOffset = _cursor.getInt(_cursorIndexOfFileOffset);
            String _tmpPath = null;
            if (!_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            long _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            // The argument order here must match the HeadFileBean constructor exactly: mobileId
            // comes third and deviceName fourth.
            HeadFileBean _item = new HeadFileBean(_tmpId, _tmpDeviceId, _tmpMobileId, _tmpDeviceName, _tmpMobileUserName, _tmpFileId, _tmpFileName, _tmpFileSize, _tmpFileMd5, _tmpSender, _tmpFileTitle, _tmpFileContent, _tmpFileInteraction, _tmpFileType, _tmpFileAttr, _tmpMobileIp, _tmpFileMobileId, _tmpFileMobileName, _tmpFileOffset, _tmpPath, _tmpStatus, _tmpTime, _tmpCreateTime);
            _result.add(_item);
        }
        return _result;
    }
}
