package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.ActivitiesBean;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;
import com.minerex.frame.bean.HeadFileBean;
import com.minerex.frame.bean.NoticeBean;
import com.minerex.frame.bean.TaskBean;

import room.RoomFrame;

import g2.m_2;
import g2.o_2;

import i2.b_2;
import i2.c;

import l2.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for the RoomFrame, FileBean, ActivitiesBean, HeadFileBean, TaskBean and NoticeBean
 * tables. Every write runs its work between c() and i(): k() is reached only when the work returns
 * normally, while i() runs on every path through finally. Methods that use a shared statement
 * holder take the statement with a() and give it back with c(_stmt) inside the same finally, after
 * i(), so it is returned even when u() throws.
 */
public final class TransferDaoImpl implements FrameDao {

    public final m_2 __db;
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
    public TransferDaoImpl(m_2 database) {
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

    @Override
    public final void saveNotices(List<NoticeBean> notices) {
        this.__db.b();
        this.__db.c();
        try {
            NoticeBeanInsertAdapter noticeBeanInsertAdapter = this.__insertAdapterOfNoticeBean;
            noticeBeanInsertAdapter.g(notices);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteFile(FileBean file) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanDeleteAdapter fileBeanDeleteAdapter = this.__deletionAdapterOfFileBean;
            fileBeanDeleteAdapter.e(file);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveFile(FileBean file) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanInsertAdapter fileBeanInsertAdapter = this.__insertAdapterOfFileBean;
            fileBeanInsertAdapter.h(file);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateFile(FileBean file) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanUpdateAdapter fileBeanUpdateAdapter = this.__updateAdapterOfFileBean;
            fileBeanUpdateAdapter.e(file);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveFrame(RoomFrame frame) {
        this.__db.b();
        this.__db.c();
        try {
            RoomFrameInsertAdapter roomFrameInsertAdapter = this.__insertAdapterOfRoomFrame;
            roomFrameInsertAdapter.h(frame);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteTaskByBandType(String deviceId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfDeleteTaskByBandType.a();
        _stmt.q(1, deviceId);
        // The second parameter is always 2. Only the deviceId comes from the caller.
        _stmt.W(2, 2);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteTaskByBandType.c(_stmt);
        }
    }

    @Override
    public final void updateFiles(List<FileBean> files) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanUpdateAdapter fileBeanUpdateAdapter = this.__updateAdapterOfFileBean;
            fileBeanUpdateAdapter.f(files);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateActivities(List<ActivitiesBean> activities) {
        this.__db.b();
        this.__db.c();
        try {
            ActivitiesBeanUpdateAdapter activitiesBeanUpdateAdapter = this.__updateAdapterOfActivitiesBean;
            activitiesBeanUpdateAdapter.f(activities);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveHeadFiles(ArrayList<HeadFileBean> headFiles) {
        this.__db.b();
        this.__db.c();
        try {
            HeadFileInsertAdapter headFileInsertAdapter = this.__insertAdapterOfHeadFileBean;
            headFileInsertAdapter.g(headFiles);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveTask(TaskBean task) {
        this.__db.b();
        this.__db.c();
        try {
            TaskInsertAdapter taskInsertAdapter = this.__insertAdapterOfTaskBean;
            taskInsertAdapter.h(task);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final ArrayList<FramesBean> findAllFrames() {
        // "order by time desc" puts the newest frames first. The file lists attached to each frame
        // are not ordered by this clause.
        String _sql = "SELECT * FROM RoomFrame order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        this.__db.c();
        try {
            Cursor _cursor = c.a(this.__db, _statement, true);
            try {
                int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
                int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
                int _cursorIndexOfStatus = b_2.b(_cursor, "status");
                int _cursorIndexOfAdmin = b_2.b(_cursor, "admin");
                int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
                int _cursorIndexOfRequestId = b_2.b(_cursor, "requestId");
                int _cursorIndexOfDeviceType = b_2.b(_cursor, "deviceType");
                int _cursorIndexOfTime = b_2.b(_cursor, "time");
                // The first pass over the RoomFrame rows stores each deviceId once, as a key with
                // an empty list. This lets the matching FileBean rows be fetched by one IN query
                // instead of one query per frame.
                s0.b_2<String, ArrayList<FileBean>> _collectionFiles = new s0.b_2<>();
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
                this.__db.k();
                return _result;
            } finally {
                _cursor.close();
                _statement.x();
            }
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateDeviceName(String deviceId, String deviceName) {
        this.__db.b();
        // Parameter 1 is the new deviceName and parameter 2 is the deviceId, the reverse of the
        // argument order. Swapping these binds would write the id into the name column's slot.
        e_2 _stmt = this.__preparedStmtOfUpdateDeviceName.a();
        // A null argument is bound as SQL NULL through A instead of being passed to q.
        if (deviceName == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, deviceName);
        }
        if (deviceId == null) {
            _stmt.A(2);
        } else {
            _stmt.q(2, deviceId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateDeviceName.c(_stmt);
        }
    }

    @Override
    public final void updateHeadFiles(ArrayList<HeadFileBean> headFiles) {
        this.__db.b();
        this.__db.c();
        try {
            HeadFileBeanUpdateAdapter headFileBeanUpdateAdapter = this.__updateAdapterOfHeadFileBean;
            headFileBeanUpdateAdapter.f(headFiles);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteHeadFiles(List<HeadFileBean> headFiles) {
        this.__db.b();
        this.__db.c();
        try {
            HeadFileBeanDeleteAdapter headFileBeanDeleteAdapter = this.__deletionAdapterOfHeadFileBean;
            headFileBeanDeleteAdapter.f(headFiles);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteTaskByFileIds(String deviceId, String fileIds) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfDeleteTaskByFileIds.a();
        _stmt.q(1, deviceId);
        // fileIds is bound whole as one string in a single parameter. No splitting into separate
        // ids happens here.
        _stmt.q(2, fileIds);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteTaskByFileIds.c(_stmt);
        }
    }

    @Override
    public final void clearFiles() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearFiles.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearFiles.c(_stmt);
        }
    }

    @Override
    public final void updateProgress(String id, String progress) {
        this.__db.b();
        // Binds progress first and id second, the reverse of the method's argument order.
        e_2 _stmt = this.__preparedStmtOfUpdateProgress.a();
        if (progress == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, progress);
        }
        if (id == null) {
            _stmt.A(2);
        } else {
            _stmt.q(2, id);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateProgress.c(_stmt);
        }
    }

    /**
     * There is no b() call here, unlike the other writes. The saver receives this DAO, so any
     * calls it makes back into this class run inside this c()/i() bracket, and k() is reached only
     * if the saver returns normally.
     */
    @Override
    public final void updateFrame(FramesBean frame) {
        this.__db.c();
        try {
            FrameDao.FrameSaver.saveFrame(this, frame);
            this.__db.k();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteHeadFilesByDevice(String deviceId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfDeleteHeadFile.a();
        if (deviceId == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, deviceId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteHeadFile.c(_stmt);
        }
    }

    @Override
    public final void clearHeadFiles() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearHeadFiles.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearHeadFiles.c(_stmt);
        }
    }

    @Override
    public final void saveHeadFile(HeadFileBean headFile) {
        this.__db.b();
        this.__db.c();
        try {
            HeadFileInsertAdapter headFileInsertAdapter = this.__insertAdapterOfHeadFileBean;
            headFileInsertAdapter.h(headFile);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateActivity(ActivitiesBean activity) {
        this.__db.b();
        this.__db.c();
        try {
            ActivitiesBeanUpdateAdapter activitiesBeanUpdateAdapter = this.__updateAdapterOfActivitiesBean;
            activitiesBeanUpdateAdapter.e(activity);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateAdmin(String deviceId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfUpdateAdmin.a();
        // The first parameter is always 1. Callers supply only the deviceId, which goes in the
        // second slot.
        _stmt.W(1, 1);
        _stmt.q(2, deviceId);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateAdmin.c(_stmt);
        }
    }

    @Override
    public final void clearFrames() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearFrames.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearFrames.c(_stmt);
        }
    }

    @Override
    public final void updateDeviceType(String deviceId, String deviceType) {
        this.__db.b();
        // Binds deviceType first and deviceId second, the reverse of the method's argument order.
        e_2 _stmt = this.__preparedStmtOfUpdateDeviceType.a();
        if (deviceType == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, deviceType);
        }
        if (deviceId == null) {
            _stmt.A(2);
        } else {
            _stmt.q(2, deviceId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateDeviceType.c(_stmt);
        }
    }

    @Override
    public final void saveActivity(ActivitiesBean activity) {
        this.__db.b();
        this.__db.c();
        try {
            ActivitiesInsertAdapter activitiesInsertAdapter = this.__insertAdapterOfActivitiesBean;
            activitiesInsertAdapter.h(activity);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteFilesByRecordId(String recordId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfDeleteFilesByRecordId.a();
        if (recordId == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, recordId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteFilesByRecordId.c(_stmt);
        }
    }

    /**
     * Returns null when no row matches. When several rows match, only the first one is read.
     */
    @Override
    public final RoomFrame findFrame(String deviceId) {
        String _sql = "SELECT * FROM RoomFrame WHERE deviceId = ?";
        o_2 _statement = o_2.j(1, _sql);
        _statement.q(1, deviceId);
        this.__db.b();
        // The query and the cursor reads sit inside the c()/i() bracket, with k() called just
        // before returning. findFile and the other single-table reads do not use this bracket.
        this.__db.c();
        try {
            Cursor _cursor = c.a(this.__db, _statement, false);
            try {
                int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
                int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
                int _cursorIndexOfStatus = b_2.b(_cursor, "status");
                int _cursorIndexOfAdmin = b_2.b(_cursor, "admin");
                int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
                int _cursorIndexOfRequestId = b_2.b(_cursor, "requestId");
                int _cursorIndexOfDeviceType = b_2.b(_cursor, "deviceType");
                int _cursorIndexOfTime = b_2.b(_cursor, "time");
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
                    _result = new RoomFrame(_tmpDeviceId, _tmpMobileId, _tmpStatus, _tmpAdmin, _tmpDeviceName, _tmpRequestId, _tmpDeviceType, _tmpTime);
                }
                this.__db.k();
                return _result;
            } finally {
                _cursor.close();
                _statement.x();
            }
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveFiles(List<FileBean> files) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanInsertAdapter fileBeanInsertAdapter = this.__insertAdapterOfFileBean;
            fileBeanInsertAdapter.g(files);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void clearActivities() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearActivities.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearActivities.c(_stmt);
        }
    }

    // Fills the file list of each deviceId key, querying at most 999 keys at a time.
    public final void loadFilesInto(s0.b_2<String, ArrayList<FileBean>> mapping) {
        Set<String> keySet = mapping.keySet();
        // With no keys there is nothing to look up, so no statement is built and no query runs.
        if (keySet.isEmpty()) {
            return;
        }
        // More than 999 entries are split into batches of at most 999, so no single IN list binds
        // more than 999 parameters. 999 is the long-standing default cap on SQLite host
        // parameters.
        if (mapping.c > 999) {
            s0.b_2<String, ArrayList<FileBean>> tmpMap = new s0.b_2<>(999);
            int mapSize = mapping.c;
            int totalIndex = 0;
            int tmpIndex = 0;
            // Walks indices 0 to mapSize-1 and flushes a batch every 999 entries. With mapSize
            // 2500 this makes recursive calls of 999, 999 and 502 entries, the last one coming
            // from the tail check below.
            while (totalIndex < mapSize) {
                tmpMap.put(mapping.h(totalIndex), mapping.l(totalIndex));
                totalIndex++;
                tmpIndex++;
                if (tmpIndex == 999) {
                    loadFilesInto(tmpMap);
                    // Each batch starts from a fresh map, so entries already sent in the previous
                    // batch are not queried a second time.
                    tmpMap = new s0.b_2<>(999);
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
        o_2 _stmt = o_2.j(_inputSize + 0, _stringBuilder.append(")").toString());
        Iterator<String> it = keySet.iterator();
        int _argIndex = 1;
        while (it.hasNext()) {
            String _item = it.next();
            // A null key is bound as SQL NULL. Under SQL rules "deviceId IN (NULL)" matches no
            // row, so the list for that key stays empty.
            if (_item == null) {
                _stmt.A(_argIndex);
            } else {
                _stmt.q(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = c.a(this.__db, _stmt, false);
        try {
            // If this lookup gives -1, the method returns at once and every list in the map is
            // left as it was.
            int _cursorIndexOfDeviceId = b_2.a(_cursor, "deviceId");
            if (_cursorIndexOfDeviceId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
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
                    FileBean _item2 = new FileBean(_tmpId, _tmpDeviceId, _tmpDeviceName, _tmpMobileId, _tmpMobileUserName, _tmpFileId, _tmpRecordId, _tmpFileName, _tmpFileSize, _tmpFileMd5, _tmpSender, _tmpFileTitle, _tmpFileContent, _tmpFileInteraction, _tmpFileType, _tmpFileAttr, _tmpMobileIp, _tmpFileMobileId, _tmpFileMobileName, _tmpFileOffset, _tmpPath, _tmpProgress, _tmpStatus, _tmpStartPosition, _tmpDuration, _tmpTime, _tmpCreateTime);
                    _tmpFilesCollection.add(_item2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void clearTasks() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearTasks.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearTasks.c(_stmt);
        }
    }

    @Override
    public final void updateIconPath(int status, String id, String path) {
        this.__db.b();
        // Binds in the order path, status, id, which differs from the argument order status, id,
        // path.
        e_2 _stmt = this.__preparedStmtOfUpdateIconPath.a();
        _stmt.q(1, path);
        _stmt.W(2, status);
        _stmt.q(3, id);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateIconPath.c(_stmt);
        }
    }

    @Override
    public final void deleteFiles(ArrayList<FileBean> files) {
        this.__db.b();
        this.__db.c();
        try {
            FileBeanDeleteAdapter fileBeanDeleteAdapter = this.__deletionAdapterOfFileBean;
            fileBeanDeleteAdapter.f(files);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void updateFilePath(int status, String id, String path) {
        this.__db.b();
        // Binds in the order path, status, id, which differs from the argument order status, id,
        // path, just as in updateIconPath.
        e_2 _stmt = this.__preparedStmtOfUpdateFilePath.a();
        _stmt.q(1, path);
        _stmt.W(2, status);
        _stmt.q(3, id);
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateFilePath.c(_stmt);
        }
    }

    @Override
    public final void updateStatus(String deviceId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfUpdateStatus.a();
        // The first parameter is always 0. The caller's deviceId goes in the second slot, as SQL
        // NULL when it is null.
        _stmt.W(1, 0);
        if (deviceId == null) {
            _stmt.A(2);
        } else {
            _stmt.q(2, deviceId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfUpdateStatus.c(_stmt);
        }
    }

    @Override
    public final void updateHeadFile(HeadFileBean headFile) {
        this.__db.b();
        this.__db.c();
        try {
            HeadFileBeanUpdateAdapter headFileBeanUpdateAdapter = this.__updateAdapterOfHeadFileBean;
            headFileBeanUpdateAdapter.e(headFile);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void saveTasks(ArrayList<TaskBean> tasks) {
        this.__db.b();
        this.__db.c();
        try {
            TaskInsertAdapter taskInsertAdapter = this.__insertAdapterOfTaskBean;
            taskInsertAdapter.g(tasks);
            this.__db.k();
            return;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public final void deleteFrame(String deviceId) {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfDeleteFrame.a();
        if (deviceId == null) {
            _stmt.A(1);
        } else {
            _stmt.q(1, deviceId);
        }
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteFrame.c(_stmt);
        }
    }

    @Override
    public final void clearNotices() {
        this.__db.b();
        e_2 _stmt = this.__preparedStmtOfClearNotices.a();
        this.__db.c();
        try {
            _stmt.u();
            this.__db.k();
            return;
        } finally {
            this.__db.i();
            this.__preparedStmtOfClearNotices.c(_stmt);
        }
    }

    /**
     * Returns null when no row has this id; a null id is bound as SQL NULL, which matches no row.
     */
    @Override
    public final FileBean findFile(String id) {
        String _sql = "SELECT * FROM FileBean WHERE id = ?";
        o_2 _statement = o_2.j(1, _sql);
        if (id == null) {
            _statement.A(1);
        } else {
            _statement.q(1, id);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = b_2.b(_cursor, "id");
            int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
            int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
            int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
            int _cursorIndexOfMobileUserName = b_2.b(_cursor, "mobileUserName");
            int _cursorIndexOfFileId = b_2.b(_cursor, "fileId");
            int _cursorIndexOfRecordId = b_2.b(_cursor, "recordId");
            int _cursorIndexOfFileName = b_2.b(_cursor, "fileName");
            int _cursorIndexOfFileSize = b_2.b(_cursor, "fileSize");
            int _cursorIndexOfFileMd5 = b_2.b(_cursor, "fileMd5");
            int _cursorIndexOfSender = b_2.b(_cursor, "sender");
            int _cursorIndexOfFileTitle = b_2.b(_cursor, "fileTitle");
            int _cursorIndexOfFileContent = b_2.b(_cursor, "fileContent");
            int _cursorIndexOfFileInteraction = b_2.b(_cursor, "fileInteraction");
            int _cursorIndexOfFileType = b_2.b(_cursor, "fileType");
            int _cursorIndexOfFileAttr = b_2.b(_cursor, "fileAttr");
            int _cursorIndexOfMobileIp = b_2.b(_cursor, "mobileIp");
            int _cursorIndexOfFileMobileId = b_2.b(_cursor, "fileMobileId");
            int _cursorIndexOfFileMobileName = b_2.b(_cursor, "fileMobileName");
            int _cursorIndexOfFileOffset = b_2.b(_cursor, "fileOffset");
            int _cursorIndexOfPath = b_2.b(_cursor, "path");
            int _cursorIndexOfProgress = b_2.b(_cursor, "progress");
            int _cursorIndexOfStatus = b_2.b(_cursor, "status");
            int _cursorIndexOfStartPosition = b_2.b(_cursor, "startPosition");
            int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
            int _cursorIndexOfTime = b_2.b(_cursor, "time");
            int _cursorIndexOfCreateTime = b_2.b(_cursor, "createTime");
            FileBean _result = null;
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<ActivitiesBean> findActivities(String userIconId) {
        // There is no ORDER BY, so under SQL rules the row order of the result is not guaranteed.
        String _sql = "SELECT * FROM ActivitiesBean WHERE userIconId = ? ";
        o_2 _statement = o_2.j(1, _sql);
        _statement.q(1, userIconId);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = b_2.b(_cursor, "id");
            int _cursorIndexOfOperationType = b_2.b(_cursor, "operationType");
            int _cursorIndexOfUserName = b_2.b(_cursor, "userName");
            int _cursorIndexOfUserIconId = b_2.b(_cursor, "userIconId");
            int _cursorIndexOfUserIconPath = b_2.b(_cursor, "userIconPath");
            int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
            int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
            int _cursorIndexOfFileTitle = b_2.b(_cursor, "fileTitle");
            int _cursorIndexOfFileId = b_2.b(_cursor, "fileId");
            int _cursorIndexOfFilePath = b_2.b(_cursor, "filePath");
            int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
            int _cursorIndexOfMessageStatus = b_2.b(_cursor, "messageStatus");
            int _cursorIndexOfTime = b_2.b(_cursor, "time");
            // The capacity is preset to the row count, since each row yields exactly one
            // ActivitiesBean.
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
            _statement.x();
        }
    }

    @Override
    public final z9.e_2 observeFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM FileBean WHERE deviceId = ? order by time desc";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        // Only FileBean is named, matching the one table this SQL reads. deviceId is bound once,
        // so the returned object stays tied to that value.
        String[] _tableNames = {"FileBean"};
        FileListCopyQuery fileListCopyQuery = new FileListCopyQuery(this, _statement);
        return a7.b_2.v(this.__db, false, _tableNames, fileListCopyQuery);
    }

    @Override
    public final ArrayList<ActivitiesBean> findActivitiesByFile(String fileId) {
        // There is no ORDER BY, so callers should not rely on the order of the returned
        // activities.
        String _sql = "SELECT * FROM ActivitiesBean WHERE fileId = ? ";
        o_2 _statement = o_2.j(1, _sql);
        _statement.q(1, fileId);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = b_2.b(_cursor, "id");
            int _cursorIndexOfOperationType = b_2.b(_cursor, "operationType");
            int _cursorIndexOfUserName = b_2.b(_cursor, "userName");
            int _cursorIndexOfUserIconId = b_2.b(_cursor, "userIconId");
            int _cursorIndexOfUserIconPath = b_2.b(_cursor, "userIconPath");
            int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
            int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
            int _cursorIndexOfFileTitle = b_2.b(_cursor, "fileTitle");
            int _cursorIndexOfFileId = b_2.b(_cursor, "fileId");
            int _cursorIndexOfFilePath = b_2.b(_cursor, "filePath");
            int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
            int _cursorIndexOfMessageStatus = b_2.b(_cursor, "messageStatus");
            int _cursorIndexOfTime = b_2.b(_cursor, "time");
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findAllHeadFiles() {
        String _sql = "SELECT * FROM HeadFileBean order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            // Rows come back newest first by time; the cursor and statement are released in
            // finally even if reading throws.
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final ArrayList<String> findAllDeviceIds() {
        String _sql = "SELECT deviceId FROM RoomFrame order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findHeadFilesByMobile(String mobileId) {
        String _sql = "SELECT * FROM HeadFileBean WHERE mobileId = ? order by time desc";
        o_2 _statement = o_2.j(1, _sql);
        _statement.q(1, mobileId);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            // Rows for this mobileId come back newest first by time.
            return readHeadFiles(_cursor);
        } finally {
            // The cursor is closed first and x() is then called on the statement, on every path
            // including a throw inside readHeadFiles.
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final z9.e_2 observeFrames() {
        String _sql = "SELECT * FROM RoomFrame order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        // FileBean is named along with RoomFrame even though the SQL reads only RoomFrame. true is
        // passed where two tables are named, false where one is.
        String[] _tableNames = {"FileBean", "RoomFrame"};
        FramesWithFilesQuery framesWithFilesQuery = new FramesWithFilesQuery(this, _statement);
        return a7.b_2.v(this.__db, true, _tableNames, framesWithFilesQuery);
    }

    @Override
    public final z9.e_2 observeFiles() {
        String _sql = "SELECT * FROM FileBean order by createTime desc";
        o_2 _statement = o_2.j(0, _sql);
        // Names only FileBean and passes false; the SQL orders rows by createTime, newest first.
        String[] _tableNames = {"FileBean"};
        FileListQuery fileListQuery = new FileListQuery(this, _statement);
        return a7.b_2.v(this.__db, false, _tableNames, fileListQuery);
    }

    @Override
    public final String findRequestId(String deviceId) {
        String _sql = "SELECT requestId FROM RoomFrame WHERE deviceId = ?";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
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
            _statement.x();
        }
    }

    @Override
    public final z9.e_2 observeFrame(String deviceId) {
        String _sql = "SELECT * FROM RoomFrame WHERE deviceId = ?";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        // Names both tables and passes true, like observeFrames. deviceId is bound once here,
        // before the statement is handed to SingleFrameQuery.
        String[] _tableNames = {"FileBean", "RoomFrame"};
        SingleFrameQuery singleFrameQuery = new SingleFrameQuery(this, _statement);
        return a7.b_2.v(this.__db, true, _tableNames, singleFrameQuery);
    }

    @Override
    public final ArrayList<FileBean> findFiles(String fileId, String deviceId) {
        // There is no ORDER BY. Either argument being null binds SQL NULL, and "= NULL" matches no
        // row, so the result is then empty.
        String _sql = "SELECT * FROM FileBean WHERE fileId = ? and deviceId =?";
        o_2 _statement = o_2.j(2, _sql);
        if (fileId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, fileId);
        }
        if (deviceId == null) {
            _statement.A(2);
        } else {
            _statement.q(2, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final ArrayList<FileBean> findAllFiles() {
        String _sql = "SELECT * FROM FileBean order by createTime desc";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            // All files come back newest first by createTime, not by time as in findFilesByDevice.
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final String findDeviceName(String deviceId) {
        String _sql = "SELECT deviceName FROM RoomFrame WHERE deviceId = ?";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<NoticeBean> findAllNotices() {
        // There is no ORDER BY, so the notice order is not guaranteed.
        String _sql = "SELECT * FROM NoticeBean ";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfNoticeId = b_2.b(_cursor, "noticeId");
            int _cursorIndexOfTitle = b_2.b(_cursor, "title");
            int _cursorIndexOfContent = b_2.b(_cursor, "content");
            int _cursorIndexOfStartTime = b_2.b(_cursor, "startTime");
            int _cursorIndexOfEndTime = b_2.b(_cursor, "endTime");
            int _cursorIndexOfRemark = b_2.b(_cursor, "remark");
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findHeadFiles(String fileId, String deviceId) {
        // Works like findFiles but on HeadFileBean: a null fileId or deviceId yields an empty
        // list, and the order is not guaranteed.
        String _sql = "SELECT * FROM HeadFileBean WHERE fileId = ? and deviceId =?";
        o_2 _statement = o_2.j(2, _sql);
        if (fileId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, fileId);
        }
        if (deviceId == null) {
            _statement.A(2);
        } else {
            _statement.q(2, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final ArrayList<TaskBean> findAllTasks() {
        String _sql = "SELECT * FROM TaskBean order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = b_2.b(_cursor, "id");
            int _cursorIndexOfTaskType = b_2.b(_cursor, "taskType");
            int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
            int _cursorIndexOfFileIds = b_2.b(_cursor, "fileIds");
            int _cursorIndexOfBandType = b_2.b(_cursor, "bandType");
            int _cursorIndexOfRequestId = b_2.b(_cursor, "requestId");
            int _cursorIndexOfTime = b_2.b(_cursor, "time");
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
            _statement.x();
        }
    }

    @Override
    public final ArrayList<HeadFileBean> findHeadFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM HeadFileBean WHERE deviceId = ? order by time desc";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            // Rows for this deviceId come back newest first by time; a null deviceId binds SQL
            // NULL, which matches no row.
            return readHeadFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final ArrayList<FileBean> findFilesByDevice(String deviceId) {
        String _sql = "SELECT * FROM FileBean WHERE deviceId = ? order by time desc";
        o_2 _statement = o_2.j(1, _sql);
        if (deviceId == null) {
            _statement.A(1);
        } else {
            _statement.q(1, deviceId);
        }
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
        try {
            // Rows for this deviceId come back newest first by time; a null deviceId yields an
            // empty list.
            return readFiles(_cursor);
        } finally {
            _cursor.close();
            _statement.x();
        }
    }

    @Override
    public final ArrayList<String> findDeviceIdsByStatus(int status) {
        String _sql = "SELECT deviceId FROM RoomFrame WHERE status = ? order by time desc";
        o_2 _statement = o_2.j(1, _sql);
        _statement.W(1, status);
        this.__db.b();
        Cursor _cursor = c.a(this.__db, _statement, false);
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
            _statement.x();
        }
    }

    @Override
    public final z9.e_2 observeActivities() {
        String _sql = "SELECT * FROM ActivitiesBean order by time desc";
        o_2 _statement = o_2.j(0, _sql);
        // Names only ActivitiesBean and passes false; the SQL orders rows by time, newest first.
        String[] _tableNames = {"ActivitiesBean"};
        ActivitiesListQuery activitiesListQuery = new ActivitiesListQuery(this, _statement);
        return a7.b_2.v(this.__db, false, _tableNames, activitiesListQuery);
    }

    // Reads every row of a "SELECT * FROM FileBean" cursor.
    private static ArrayList<FileBean> readFiles(Cursor _cursor) {
        int _cursorIndexOfId = b_2.b(_cursor, "id");
        int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
        int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
        int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
        int _cursorIndexOfMobileUserName = b_2.b(_cursor, "mobileUserName");
        int _cursorIndexOfFileId = b_2.b(_cursor, "fileId");
        int _cursorIndexOfRecordId = b_2.b(_cursor, "recordId");
        int _cursorIndexOfFileName = b_2.b(_cursor, "fileName");
        int _cursorIndexOfFileSize = b_2.b(_cursor, "fileSize");
        int _cursorIndexOfFileMd5 = b_2.b(_cursor, "fileMd5");
        int _cursorIndexOfSender = b_2.b(_cursor, "sender");
        int _cursorIndexOfFileTitle = b_2.b(_cursor, "fileTitle");
        int _cursorIndexOfFileContent = b_2.b(_cursor, "fileContent");
        int _cursorIndexOfFileInteraction = b_2.b(_cursor, "fileInteraction");
        int _cursorIndexOfFileType = b_2.b(_cursor, "fileType");
        int _cursorIndexOfFileAttr = b_2.b(_cursor, "fileAttr");
        int _cursorIndexOfMobileIp = b_2.b(_cursor, "mobileIp");
        int _cursorIndexOfFileMobileId = b_2.b(_cursor, "fileMobileId");
        int _cursorIndexOfFileMobileName = b_2.b(_cursor, "fileMobileName");
        int _cursorIndexOfFileOffset = b_2.b(_cursor, "fileOffset");
        int _cursorIndexOfPath = b_2.b(_cursor, "path");
        int _cursorIndexOfProgress = b_2.b(_cursor, "progress");
        int _cursorIndexOfStatus = b_2.b(_cursor, "status");
        int _cursorIndexOfStartPosition = b_2.b(_cursor, "startPosition");
        int _cursorIndexOfDuration = b_2.b(_cursor, "duration");
        int _cursorIndexOfTime = b_2.b(_cursor, "time");
        int _cursorIndexOfCreateTime = b_2.b(_cursor, "createTime");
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
        int _cursorIndexOfId = b_2.b(_cursor, "id");
        int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
        int _cursorIndexOfMobileId = b_2.b(_cursor, "mobileId");
        int _cursorIndexOfDeviceName = b_2.b(_cursor, "deviceName");
        int _cursorIndexOfMobileUserName = b_2.b(_cursor, "mobileUserName");
        int _cursorIndexOfFileId = b_2.b(_cursor, "fileId");
        int _cursorIndexOfFileName = b_2.b(_cursor, "fileName");
        int _cursorIndexOfFileSize = b_2.b(_cursor, "fileSize");
        int _cursorIndexOfFileMd5 = b_2.b(_cursor, "fileMd5");
        int _cursorIndexOfSender = b_2.b(_cursor, "sender");
        int _cursorIndexOfFileTitle = b_2.b(_cursor, "fileTitle");
        int _cursorIndexOfFileContent = b_2.b(_cursor, "fileContent");
        int _cursorIndexOfFileInteraction = b_2.b(_cursor, "fileInteraction");
        int _cursorIndexOfFileType = b_2.b(_cursor, "fileType");
        int _cursorIndexOfFileAttr = b_2.b(_cursor, "fileAttr");
        int _cursorIndexOfMobileIp = b_2.b(_cursor, "mobileIp");
        int _cursorIndexOfFileMobileId = b_2.b(_cursor, "fileMobileId");
        int _cursorIndexOfFileMobileName = b_2.b(_cursor, "fileMobileName");
        int _cursorIndexOfFileOffset = b_2.b(_cursor, "fileOffset");
        int _cursorIndexOfPath = b_2.b(_cursor, "path");
        int _cursorIndexOfStatus = b_2.b(_cursor, "status");
        int _cursorIndexOfTime = b_2.b(_cursor, "time");
        int _cursorIndexOfCreateTime = b_2.b(_cursor, "createTime");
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
