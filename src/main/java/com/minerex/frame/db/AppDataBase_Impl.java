package com.minerex.frame.db;

import android.content.Context;

import app.dao.FrameDao;
import app.dao.TransferDaoImpl;
import migration.DatabaseMigration;

import g2.i_2;
import g2.n_2;

import i2.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile is needed by the unlocked first read in getFrameDao. Without it, another thread
     * could see the reference before the object it points to is fully built.
     */
    public volatile TransferDaoImpl _transferDaoImpl;

    @Override
    public final l2.b_2 e(g2.c configuration) {
        final n_2 _openCallback = new n_2(configuration, new n_2.a_2() {
            @Override
            public final void a(m2.a_2 _db) {
                // Each CREATE statement must match, column for column, the expected map built for
                // that table in b, including NOT NULL and DEFAULT clauses; otherwise the check in
                // b fails for that table. IF NOT EXISTS lets these statements run again over
                // tables that already exist.
                _db.o("CREATE TABLE IF NOT EXISTS `RoomFrame` (`deviceId` TEXT NOT NULL, `mobileId` TEXT, `status` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `deviceName` TEXT, `requestId` TEXT NOT NULL DEFAULT '', `deviceType` TEXT NOT NULL DEFAULT '', `time` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
                _db.o("CREATE TABLE IF NOT EXISTS `FileBean` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceName` TEXT NOT NULL DEFAULT '', `mobileId` TEXT NOT NULL, `mobileUserName` TEXT NOT NULL, `fileId` TEXT NOT NULL, `recordId` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMd5` TEXT NOT NULL, `sender` INTEGER NOT NULL, `fileTitle` TEXT NOT NULL, `fileContent` TEXT NOT NULL, `fileInteraction` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileAttr` INTEGER NOT NULL, `mobileIp` TEXT NOT NULL, `fileMobileId` TEXT NOT NULL DEFAULT '', `fileMobileName` TEXT NOT NULL DEFAULT '', `fileOffset` INTEGER NOT NULL, `path` TEXT NOT NULL, `progress` TEXT NOT NULL, `status` INTEGER NOT NULL, `startPosition` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL, `createTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.o("CREATE TABLE IF NOT EXISTS `ActivitiesBean` (`id` TEXT NOT NULL, `operationType` INTEGER NOT NULL, `userName` TEXT, `userIconId` TEXT, `userIconPath` TEXT, `deviceName` TEXT, `deviceId` TEXT, `fileTitle` TEXT, `fileId` TEXT, `filePath` TEXT, `mobileId` TEXT, `messageStatus` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike FileBean, fileMobileId and fileMobileName carry no DEFAULT here.
                // HeadFileBean also lacks recordId, progress, startPosition and duration, so it
                // has 23 columns against FileBean's 27.
                _db.o("CREATE TABLE IF NOT EXISTS `HeadFileBean` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `mobileId` TEXT NOT NULL, `deviceName` TEXT NOT NULL DEFAULT '', `mobileUserName` TEXT NOT NULL, `fileId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMd5` TEXT NOT NULL, `sender` INTEGER NOT NULL, `fileTitle` TEXT NOT NULL, `fileContent` TEXT NOT NULL, `fileInteraction` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileAttr` INTEGER NOT NULL, `mobileIp` TEXT NOT NULL, `fileMobileId` TEXT NOT NULL, `fileMobileName` TEXT NOT NULL, `fileOffset` INTEGER NOT NULL, `path` TEXT NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `createTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.o("CREATE TABLE IF NOT EXISTS `NoticeBean` (`noticeId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `startTime` TEXT, `endTime` TEXT, `remark` TEXT, PRIMARY KEY(`noticeId`))");
                // AUTOINCREMENT makes SQLite never reuse an id, even after rows are deleted. The
                // expected map below records id only as an INTEGER primary key.
                _db.o("CREATE TABLE IF NOT EXISTS `TaskBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskType` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `fileIds` TEXT NOT NULL, `bandType` INTEGER NOT NULL, `requestId` TEXT NOT NULL DEFAULT '', `time` INTEGER NOT NULL)");
                _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row here, however often
                // this runs.
                _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d31a7a21dcc1bf7fbb1c8f1878d1393')");
            }

            @Override
            public final n_2.b_2 b(m2.a_2 _db) {
                // The capacity matches RoomFrame's eight columns. Each later table sizes its map
                // the same way, for example 27 for FileBean and 7 for TaskBean.
                final HashMap<String, d_2.a_2> _columnsRoomFrame = new HashMap<String, d_2.a_2>(8);
                // The arguments mirror the CREATE statement. true marks NOT NULL, 1 marks the
                // PRIMARY KEY column and 0 the others, and the default is given as SQL text: "''"
                // stands for DEFAULT '', and null means no default.
                _columnsRoomFrame.put("deviceId", new d_2.a_2("deviceId", "TEXT", true, 1, null, 1));
                _columnsRoomFrame.put("mobileId", new d_2.a_2("mobileId", "TEXT", false, 0, null, 1));
                _columnsRoomFrame.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsRoomFrame.put("admin", new d_2.a_2("admin", "INTEGER", true, 0, null, 1));
                _columnsRoomFrame.put("deviceName", new d_2.a_2("deviceName", "TEXT", false, 0, null, 1));
                _columnsRoomFrame.put("requestId", new d_2.a_2("requestId", "TEXT", true, 0, "''", 1));
                _columnsRoomFrame.put("deviceType", new d_2.a_2("deviceType", "TEXT", true, 0, "''", 1));
                _columnsRoomFrame.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                // None of the six tables declares foreign keys or indices, so both sets stay empty
                // for every table in this check.
                final HashSet _foreignKeysRoomFrame = new HashSet(0);
                final HashSet _indicesRoomFrame = new HashSet(0);
                final d_2 _infoRoomFrame = new d_2("RoomFrame", _columnsRoomFrame, _foreignKeysRoomFrame, _indicesRoomFrame);
                // Read from the opened database, so the comparison reflects the table as it
                // actually stands rather than what the statements in a would produce.
                final d_2 _existingRoomFrame = d_2.a(_db, "RoomFrame");
                // Returns at the first mismatching table, so the tables after it go unchecked. The
                // result carries false plus a message showing the expected and found layouts.
                // Checks run in the same order the tables are created in a.
                if (!_infoRoomFrame.equals(_existingRoomFrame)) {
                    return new n_2.b_2("RoomFrame(com.minerex.frame.db.room.RoomFrame).\n"
                            + " Expected:\n" + _infoRoomFrame + "\n"
                            + " Found:\n" + _existingRoomFrame, false);
                }
                // Column names must be unique within a table. A put with a repeated name replaces
                // the earlier entry, leaving fewer than the 27 columns FileBean declares.
                final HashMap<String, d_2.a_2> _columnsFileBean = new HashMap<String, d_2.a_2>(27);
                _columnsFileBean.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsFileBean.put("deviceId", new d_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("deviceName", new d_2.a_2("deviceName", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("mobileId", new d_2.a_2("mobileId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("mobileUserName", new d_2.a_2("mobileUserName", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileId", new d_2.a_2("fileId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("recordId", new d_2.a_2("recordId", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileName", new d_2.a_2("fileName", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileSize", new d_2.a_2("fileSize", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileMd5", new d_2.a_2("fileMd5", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("sender", new d_2.a_2("sender", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileTitle", new d_2.a_2("fileTitle", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileContent", new d_2.a_2("fileContent", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileInteraction", new d_2.a_2("fileInteraction", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileType", new d_2.a_2("fileType", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileAttr", new d_2.a_2("fileAttr", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("mobileIp", new d_2.a_2("mobileIp", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileMobileId", new d_2.a_2("fileMobileId", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileMobileName", new d_2.a_2("fileMobileName", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileOffset", new d_2.a_2("fileOffset", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("path", new d_2.a_2("path", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("progress", new d_2.a_2("progress", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("startPosition", new d_2.a_2("startPosition", "INTEGER", true, 0, "0", 1));
                _columnsFileBean.put("duration", new d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("createTime", new d_2.a_2("createTime", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysFileBean = new HashSet(0);
                final HashSet _indicesFileBean = new HashSet(0);
                final d_2 _infoFileBean = new d_2("FileBean", _columnsFileBean, _foreignKeysFileBean, _indicesFileBean);
                final d_2 _existingFileBean = d_2.a(_db, "FileBean");
                if (!_infoFileBean.equals(_existingFileBean)) {
                    return new n_2.b_2("FileBean(com.minerex.frame.bean.FileBean).\n"
                            + " Expected:\n" + _infoFileBean + "\n"
                            + " Found:\n" + _existingFileBean, false);
                }
                final HashMap<String, d_2.a_2> _columnsActivitiesBean = new HashMap<String, d_2.a_2>(13);
                _columnsActivitiesBean.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsActivitiesBean.put("operationType", new d_2.a_2("operationType", "INTEGER", true, 0, null, 1));
                _columnsActivitiesBean.put("userName", new d_2.a_2("userName", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("userIconId", new d_2.a_2("userIconId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("userIconPath", new d_2.a_2("userIconPath", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("deviceName", new d_2.a_2("deviceName", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("deviceId", new d_2.a_2("deviceId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("fileTitle", new d_2.a_2("fileTitle", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("fileId", new d_2.a_2("fileId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("filePath", new d_2.a_2("filePath", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("mobileId", new d_2.a_2("mobileId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("messageStatus", new d_2.a_2("messageStatus", "INTEGER", true, 0, null, 1));
                _columnsActivitiesBean.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysActivitiesBean = new HashSet(0);
                final HashSet _indicesActivitiesBean = new HashSet(0);
                final d_2 _infoActivitiesBean = new d_2("ActivitiesBean", _columnsActivitiesBean, _foreignKeysActivitiesBean, _indicesActivitiesBean);
                final d_2 _existingActivitiesBean = d_2.a(_db, "ActivitiesBean");
                if (!_infoActivitiesBean.equals(_existingActivitiesBean)) {
                    return new n_2.b_2("ActivitiesBean(com.minerex.frame.bean.ActivitiesBean).\n"
                            + " Expected:\n" + _infoActivitiesBean + "\n"
                            + " Found:\n" + _existingActivitiesBean, false);
                }
                final HashMap<String, d_2.a_2> _columnsHeadFileBean = new HashMap<String, d_2.a_2>(23);
                _columnsHeadFileBean.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsHeadFileBean.put("deviceId", new d_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("mobileId", new d_2.a_2("mobileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("deviceName", new d_2.a_2("deviceName", "TEXT", true, 0, "''", 1));
                _columnsHeadFileBean.put("mobileUserName", new d_2.a_2("mobileUserName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileId", new d_2.a_2("fileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileName", new d_2.a_2("fileName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileSize", new d_2.a_2("fileSize", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileMd5", new d_2.a_2("fileMd5", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("sender", new d_2.a_2("sender", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileTitle", new d_2.a_2("fileTitle", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileContent", new d_2.a_2("fileContent", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileInteraction", new d_2.a_2("fileInteraction", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileType", new d_2.a_2("fileType", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileAttr", new d_2.a_2("fileAttr", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("mobileIp", new d_2.a_2("mobileIp", "TEXT", true, 0, null, 1));
                // Here fileMobileId and fileMobileName have no default, unlike the same columns in
                // FileBean. Copying FileBean's entries over would make this table fail the check.
                _columnsHeadFileBean.put("fileMobileId", new d_2.a_2("fileMobileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileMobileName", new d_2.a_2("fileMobileName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileOffset", new d_2.a_2("fileOffset", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("path", new d_2.a_2("path", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("createTime", new d_2.a_2("createTime", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysHeadFileBean = new HashSet(0);
                final HashSet _indicesHeadFileBean = new HashSet(0);
                final d_2 _infoHeadFileBean = new d_2("HeadFileBean", _columnsHeadFileBean, _foreignKeysHeadFileBean, _indicesHeadFileBean);
                final d_2 _existingHeadFileBean = d_2.a(_db, "HeadFileBean");
                if (!_infoHeadFileBean.equals(_existingHeadFileBean)) {
                    return new n_2.b_2("HeadFileBean(com.minerex.frame.bean.HeadFileBean).\n"
                            + " Expected:\n" + _infoHeadFileBean + "\n"
                            + " Found:\n" + _existingHeadFileBean, false);
                }
                final HashMap<String, d_2.a_2> _columnsNoticeBean = new HashMap<String, d_2.a_2>(6);
                _columnsNoticeBean.put("noticeId", new d_2.a_2("noticeId", "TEXT", true, 1, null, 1));
                _columnsNoticeBean.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("content", new d_2.a_2("content", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("startTime", new d_2.a_2("startTime", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("endTime", new d_2.a_2("endTime", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("remark", new d_2.a_2("remark", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysNoticeBean = new HashSet(0);
                final HashSet _indicesNoticeBean = new HashSet(0);
                final d_2 _infoNoticeBean = new d_2("NoticeBean", _columnsNoticeBean, _foreignKeysNoticeBean, _indicesNoticeBean);
                final d_2 _existingNoticeBean = d_2.a(_db, "NoticeBean");
                if (!_infoNoticeBean.equals(_existingNoticeBean)) {
                    return new n_2.b_2("NoticeBean(com.minerex.frame.bean.NoticeBean).\n"
                            + " Expected:\n" + _infoNoticeBean + "\n"
                            + " Found:\n" + _existingNoticeBean, false);
                }
                final HashMap<String, d_2.a_2> _columnsTaskBean = new HashMap<String, d_2.a_2>(7);
                // TaskBean is the only table keyed by an INTEGER column; every other table uses a
                // TEXT key.
                _columnsTaskBean.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTaskBean.put("taskType", new d_2.a_2("taskType", "INTEGER", true, 0, null, 1));
                _columnsTaskBean.put("deviceId", new d_2.a_2("deviceId", "TEXT", true, 0, null, 1));
                _columnsTaskBean.put("fileIds", new d_2.a_2("fileIds", "TEXT", true, 0, null, 1));
                _columnsTaskBean.put("bandType", new d_2.a_2("bandType", "INTEGER", true, 0, null, 1));
                _columnsTaskBean.put("requestId", new d_2.a_2("requestId", "TEXT", true, 0, "''", 1));
                _columnsTaskBean.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysTaskBean = new HashSet(0);
                final HashSet _indicesTaskBean = new HashSet(0);
                final d_2 _infoTaskBean = new d_2("TaskBean", _columnsTaskBean, _foreignKeysTaskBean, _indicesTaskBean);
                final d_2 _existingTaskBean = d_2.a(_db, "TaskBean");
                if (!_infoTaskBean.equals(_existingTaskBean)) {
                    return new n_2.b_2("TaskBean(com.minerex.frame.bean.TaskBean).\n"
                            + " Expected:\n" + _infoTaskBean + "\n"
                            + " Found:\n" + _existingTaskBean, false);
                }
                // Reached only when all six tables matched; success carries a null message.
                return new n_2.b_2(null, true);
            }
        });
        // Checked before the helper is built, so a missing context fails here with
        // IllegalArgumentException rather than at some later point.
        final Context _context = configuration.b;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; its helper is built directly here.
        ((m2.c) configuration.a).getClass();
        // A new helper is built on every call; nothing here caches it.
        final l2.b_2 _helper = new m2.b_2(_context, configuration.c, _openCallback, false);
        return _helper;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FrameDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends h2.a_2>> g() {
        final HashSet<Class<? extends h2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h2.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final i_2 d() {
        // Both maps are empty: there are no shadow tables and no views. The six names passed below
        // must stay in step with the tables created in a and checked in b.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "RoomFrame", "FileBean", "ActivitiesBean", "HeadFileBean", "NoticeBean", "TaskBean");
    }

    @Override
    public final List f() {
        // ActivitiesMigration3To4 steps from version 3 to 4. The list holds objects rather than
        // classes, so each call creates fresh migration instances.
        return Arrays.asList(new h2.b_2[]{new DatabaseMigration(), new ActivitiesMigration3To4()});
    }

    @Override
    public final FrameDao getFrameDao() {
        if (_transferDaoImpl != null) {
            return _transferDaoImpl;
        } else {
            synchronized(this) {
                // Another thread may have created the DAO while this one waited for the lock.
                if(_transferDaoImpl == null) {
                    _transferDaoImpl = new TransferDaoImpl(this);
                }
                return _transferDaoImpl;
            }
        }
    }
}
