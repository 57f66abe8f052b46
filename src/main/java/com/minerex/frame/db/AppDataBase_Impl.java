/*
 * Supplies the concrete database behind AppDataBase. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates the six entity tables plus the identity table, checks each existing table
 * against an expected layout, drops tables and hands the opened database to Room. Version 4 and
 * the identity string passed with the delegate decide whether Room creates, upgrades or accepts a
 * file, and getAutoMigrations supplies the upgrade step. The six table names recur in
 * createAllTables, onValidateSchema, dropAllTables, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means editing all five. getFrameDao builds one DAO per database
 * instance on first use.
 */
package com.minerex.frame.db;

import android.content.Context;

import app.dao.FrameDao;
import app.dao.FrameDao_Impl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder in getInstance locates this class by its _Impl suffix and instantiates it;
 * it fills in the abstract members of both AppDataBase and RoomDatabase.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Volatile so that a DAO published inside the synchronized block of getFrameDao is seen fully
     * built by threads reading it on the unlocked fast path.
     */
    public volatile FrameDao_Impl _frameDao;

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Version 4 is the schema version the open helper targets, and a file at version 3 goes
        // through the step from getAutoMigrations. The two identity strings after the delegate
        // must equal the value createAllTables writes into room_master_table, or opening an
        // existing file is rejected.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE statement must match, column for column, the expected map built for
                // that table in onValidateSchema, including NOT NULL and DEFAULT clauses; otherwise the check in
                // onValidateSchema fails for that table. IF NOT EXISTS lets these statements run again over
                // tables that already exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomFrame` (`deviceId` TEXT NOT NULL, `mobileId` TEXT, `status` INTEGER NOT NULL, `admin` INTEGER NOT NULL, `deviceName` TEXT, `requestId` TEXT NOT NULL DEFAULT '', `deviceType` TEXT NOT NULL DEFAULT '', `time` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
                // FileBean declares six DEFAULT clauses (deviceName, recordId, fileMobileId and
                // fileMobileName as '', startPosition and createTime as 0). Each must appear
                // verbatim as the default argument of its TableInfo.Column, for example "''" for
                // recordId and "0" for startPosition.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileBean` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceName` TEXT NOT NULL DEFAULT '', `mobileId` TEXT NOT NULL, `mobileUserName` TEXT NOT NULL, `fileId` TEXT NOT NULL, `recordId` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMd5` TEXT NOT NULL, `sender` INTEGER NOT NULL, `fileTitle` TEXT NOT NULL, `fileContent` TEXT NOT NULL, `fileInteraction` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileAttr` INTEGER NOT NULL, `mobileIp` TEXT NOT NULL, `fileMobileId` TEXT NOT NULL DEFAULT '', `fileMobileName` TEXT NOT NULL DEFAULT '', `fileOffset` INTEGER NOT NULL, `path` TEXT NOT NULL, `progress` TEXT NOT NULL, `status` INTEGER NOT NULL, `startPosition` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL, `createTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // This statement is identical to the table the 3 to 4 migration creates, so a
                // migrated file and a fresh install end up with the same ActivitiesBean layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivitiesBean` (`id` TEXT NOT NULL, `operationType` INTEGER NOT NULL, `userName` TEXT, `userIconId` TEXT, `userIconPath` TEXT, `deviceName` TEXT, `deviceId` TEXT, `fileTitle` TEXT, `fileId` TEXT, `filePath` TEXT, `mobileId` TEXT, `messageStatus` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike FileBean, HeadFileBean gives fileMobileId and fileMobileName no default
                // and has no recordId, progress, startPosition or duration column. Copying one
                // statement over the other would make validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HeadFileBean` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `mobileId` TEXT NOT NULL, `deviceName` TEXT NOT NULL DEFAULT '', `mobileUserName` TEXT NOT NULL, `fileId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMd5` TEXT NOT NULL, `sender` INTEGER NOT NULL, `fileTitle` TEXT NOT NULL, `fileContent` TEXT NOT NULL, `fileInteraction` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileAttr` INTEGER NOT NULL, `mobileIp` TEXT NOT NULL, `fileMobileId` TEXT NOT NULL, `fileMobileName` TEXT NOT NULL, `fileOffset` INTEGER NOT NULL, `path` TEXT NOT NULL, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `createTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Every NoticeBean column except the key is nullable, and the start and end times
                // are stored as TEXT rather than INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NoticeBean` (`noticeId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `startTime` TEXT, `endTime` TEXT, `remark` TEXT, PRIMARY KEY(`noticeId`))");
                // AUTOINCREMENT makes SQLite hand out ever-increasing TaskBean ids and not reuse
                // those of deleted rows. Validation sees the column only as an INTEGER primary
                // key, so this keyword is not compared.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskType` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `fileIds` TEXT NOT NULL, `bandType` INTEGER NOT NULL, `requestId` TEXT NOT NULL DEFAULT '', `time` INTEGER NOT NULL)");
                // room_master_table holds the schema identity that RoomOpenHelper compares on
                // later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so running this again
                // overwrites the stored identity instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d31a7a21dcc1bf7fbb1c8f1878d1393')");
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes a name, a type affinity, a not-null flag, a
                // primary-key position (0 for columns outside the key), the default as SQL text
                // and an origin flag. For example, requestId is (TEXT, true, 0, "''") to match
                // requestId TEXT NOT NULL DEFAULT '', and deviceId alone holds position 1. The
                // capacity 8 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsRoomFrame = new HashMap<String, TableInfo.Column>(8);
                _columnsRoomFrame.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
                _columnsRoomFrame.put("mobileId", new TableInfo.Column("mobileId", "TEXT", false, 0, null, 1));
                _columnsRoomFrame.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsRoomFrame.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0, null, 1));
                _columnsRoomFrame.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
                _columnsRoomFrame.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, "''", 1));
                _columnsRoomFrame.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, "''", 1));
                _columnsRoomFrame.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // The empty foreign-key and index sets are compared too, so an index or foreign
                // key present on disk would make this table fail the check.
                final HashSet _foreignKeysRoomFrame = new HashSet(0);
                final HashSet _indicesRoomFrame = new HashSet(0);
                // The table name is part of the comparison along with the columns, foreign keys
                // and indices.
                final TableInfo _infoRoomFrame = new TableInfo("RoomFrame", _columnsRoomFrame, _foreignKeysRoomFrame, _indicesRoomFrame);
                // Read from the opened database, so the comparison reflects the table as it
                // actually stands rather than what the statements in createAllTables would produce.
                final TableInfo _existingRoomFrame = TableInfo.read(_db, "RoomFrame");
                // Returns at the first mismatching table, so the tables after it go unchecked. The
                // result carries false plus a message showing the expected and found layouts.
                // Checks run in the same order the tables are created in createAllTables.
                if (!_infoRoomFrame.equals(_existingRoomFrame)) {
                    return new RoomOpenHelper.ValidationResult(false, "RoomFrame(com.minerex.frame.db.room.RoomFrame).\n"
                            + " Expected:\n" + _infoRoomFrame + "\n"
                            + " Found:\n" + _existingRoomFrame);
                }
                // The capacity 27 matches FileBean's column count. Only id holds primary-key
                // position 1, because the key is the single id column.
                final HashMap<String, TableInfo.Column> _columnsFileBean = new HashMap<String, TableInfo.Column>(27);
                _columnsFileBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFileBean.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("mobileId", new TableInfo.Column("mobileId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("mobileUserName", new TableInfo.Column("mobileUserName", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileTitle", new TableInfo.Column("fileTitle", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileContent", new TableInfo.Column("fileContent", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileInteraction", new TableInfo.Column("fileInteraction", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("fileAttr", new TableInfo.Column("fileAttr", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("mobileIp", new TableInfo.Column("mobileIp", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("fileMobileId", new TableInfo.Column("fileMobileId", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileMobileName", new TableInfo.Column("fileMobileName", "TEXT", true, 0, "''", 1));
                _columnsFileBean.put("fileOffset", new TableInfo.Column("fileOffset", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
                _columnsFileBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("startPosition", new TableInfo.Column("startPosition", "INTEGER", true, 0, "0", 1));
                _columnsFileBean.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsFileBean.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysFileBean = new HashSet(0);
                final HashSet _indicesFileBean = new HashSet(0);
                final TableInfo _infoFileBean = new TableInfo("FileBean", _columnsFileBean, _foreignKeysFileBean, _indicesFileBean);
                final TableInfo _existingFileBean = TableInfo.read(_db, "FileBean");
                if (!_infoFileBean.equals(_existingFileBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileBean(com.minerex.frame.bean.FileBean).\n"
                            + " Expected:\n" + _infoFileBean + "\n"
                            + " Found:\n" + _existingFileBean);
                }
                // Only id, operationType, messageStatus and time are expected NOT NULL here, the
                // same four the 3 to 4 migration declares. NULLs copied into the other nine
                // columns therefore still validate.
                final HashMap<String, TableInfo.Column> _columnsActivitiesBean = new HashMap<String, TableInfo.Column>(13);
                _columnsActivitiesBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsActivitiesBean.put("operationType", new TableInfo.Column("operationType", "INTEGER", true, 0, null, 1));
                _columnsActivitiesBean.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("userIconId", new TableInfo.Column("userIconId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("userIconPath", new TableInfo.Column("userIconPath", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("fileTitle", new TableInfo.Column("fileTitle", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("mobileId", new TableInfo.Column("mobileId", "TEXT", false, 0, null, 1));
                _columnsActivitiesBean.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, 1));
                _columnsActivitiesBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysActivitiesBean = new HashSet(0);
                final HashSet _indicesActivitiesBean = new HashSet(0);
                final TableInfo _infoActivitiesBean = new TableInfo("ActivitiesBean", _columnsActivitiesBean, _foreignKeysActivitiesBean, _indicesActivitiesBean);
                final TableInfo _existingActivitiesBean = TableInfo.read(_db, "ActivitiesBean");
                if (!_infoActivitiesBean.equals(_existingActivitiesBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "ActivitiesBean(com.minerex.frame.bean.ActivitiesBean).\n"
                            + " Expected:\n" + _infoActivitiesBean + "\n"
                            + " Found:\n" + _existingActivitiesBean);
                }
                final HashMap<String, TableInfo.Column> _columnsHeadFileBean = new HashMap<String, TableInfo.Column>(23);
                _columnsHeadFileBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsHeadFileBean.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("mobileId", new TableInfo.Column("mobileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, "''", 1));
                _columnsHeadFileBean.put("mobileUserName", new TableInfo.Column("mobileUserName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileTitle", new TableInfo.Column("fileTitle", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileContent", new TableInfo.Column("fileContent", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileInteraction", new TableInfo.Column("fileInteraction", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("fileAttr", new TableInfo.Column("fileAttr", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("mobileIp", new TableInfo.Column("mobileIp", "TEXT", true, 0, null, 1));
                // fileMobileId and fileMobileName carry a null default here, matching their plain
                // NOT NULL declarations. Giving them "''" as FileBean does would fail against a
                // table made by createAllTables.
                _columnsHeadFileBean.put("fileMobileId", new TableInfo.Column("fileMobileId", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileMobileName", new TableInfo.Column("fileMobileName", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("fileOffset", new TableInfo.Column("fileOffset", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsHeadFileBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsHeadFileBean.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, "0", 1));
                final HashSet _foreignKeysHeadFileBean = new HashSet(0);
                final HashSet _indicesHeadFileBean = new HashSet(0);
                final TableInfo _infoHeadFileBean = new TableInfo("HeadFileBean", _columnsHeadFileBean, _foreignKeysHeadFileBean, _indicesHeadFileBean);
                final TableInfo _existingHeadFileBean = TableInfo.read(_db, "HeadFileBean");
                if (!_infoHeadFileBean.equals(_existingHeadFileBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "HeadFileBean(com.minerex.frame.bean.HeadFileBean).\n"
                            + " Expected:\n" + _infoHeadFileBean + "\n"
                            + " Found:\n" + _existingHeadFileBean);
                }
                // All five non-key NoticeBean columns are expected nullable (false), so a NOT NULL
                // on any of them in the file fails the check.
                final HashMap<String, TableInfo.Column> _columnsNoticeBean = new HashMap<String, TableInfo.Column>(6);
                _columnsNoticeBean.put("noticeId", new TableInfo.Column("noticeId", "TEXT", true, 1, null, 1));
                _columnsNoticeBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
                _columnsNoticeBean.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysNoticeBean = new HashSet(0);
                final HashSet _indicesNoticeBean = new HashSet(0);
                final TableInfo _infoNoticeBean = new TableInfo("NoticeBean", _columnsNoticeBean, _foreignKeysNoticeBean, _indicesNoticeBean);
                final TableInfo _existingNoticeBean = TableInfo.read(_db, "NoticeBean");
                if (!_infoNoticeBean.equals(_existingNoticeBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "NoticeBean(com.minerex.frame.bean.NoticeBean).\n"
                            + " Expected:\n" + _infoNoticeBean + "\n"
                            + " Found:\n" + _existingNoticeBean);
                }
                final HashMap<String, TableInfo.Column> _columnsTaskBean = new HashMap<String, TableInfo.Column>(7);
                // TaskBean's key is an INTEGER at position 1. The AUTOINCREMENT from the CREATE
                // statement has no counterpart in this description.
                _columnsTaskBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTaskBean.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, 1));
                _columnsTaskBean.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsTaskBean.put("fileIds", new TableInfo.Column("fileIds", "TEXT", true, 0, null, 1));
                _columnsTaskBean.put("bandType", new TableInfo.Column("bandType", "INTEGER", true, 0, null, 1));
                _columnsTaskBean.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, "''", 1));
                _columnsTaskBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysTaskBean = new HashSet(0);
                final HashSet _indicesTaskBean = new HashSet(0);
                final TableInfo _infoTaskBean = new TableInfo("TaskBean", _columnsTaskBean, _foreignKeysTaskBean, _indicesTaskBean);
                final TableInfo _existingTaskBean = TableInfo.read(_db, "TaskBean");
                if (!_infoTaskBean.equals(_existingTaskBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "TaskBean(com.minerex.frame.bean.TaskBean).\n"
                            + " Expected:\n" + _infoTaskBean + "\n"
                            + " Found:\n" + _existingTaskBean);
                }
                // Reached only when all six tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the six entity tables but leaves room_master_table, whose row
                // createAllTables overwrites when the tables are rebuilt. IF EXISTS keeps the drop
                // from failing on a table that was never created.
                _db.execSQL("DROP TABLE IF EXISTS `RoomFrame`");
                _db.execSQL("DROP TABLE IF EXISTS `FileBean`");
                _db.execSQL("DROP TABLE IF EXISTS `ActivitiesBean`");
                _db.execSQL("DROP TABLE IF EXISTS `HeadFileBean`");
                _db.execSQL("DROP TABLE IF EXISTS `NoticeBean`");
                _db.execSQL("DROP TABLE IF EXISTS `TaskBean`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // No RoomDatabase.Callback is registered by getInstance.
            }

            // The opened database is handed to Room here; the invalidation tracker it starts is
            // what makes the Flow queries emit again after a write.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // Stored in the RoomDatabase field so that later queries and transactions through
                // this instance run on this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        }, "2d31a7a21dcc1bf7fbb1c8f1878d1393", "2d31a7a21dcc1bf7fbb1c8f1878d1393");
        final Context _context = configuration.context;
        // A null context is rejected here, before any helper is built, rather than surfacing later
        // when the file is opened.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; its helper is built directly here.
        ((androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).getClass();
        // configuration.name carries the file name given to the builder, app_database.db from
        // getInstance. _openCallback routes create, upgrade and open events into the delegate
        // above.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(_context, configuration.name, _openCallback, false);
        return _helper;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FrameDao is registered with an empty list because it needs no type converters, which
        // leaves Room nothing to check for it.
        _typeConvertersMap.put(FrameDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty, so Room expects no AutoMigrationSpec instance from the builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views. The six names passed below
        // must stay in step with the tables created in createAllTables and checked in onValidateSchema.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomFrame", "FileBean", "ActivitiesBean", "HeadFileBean", "NoticeBean", "TaskBean");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room combines this list with any migrations added on the builder.
        // ActivitiesMigration3To4 covers only version 3 to 4, and the spec map argument is not
        // consulted. A new list is built on each call.
        return Arrays.asList(new Migration[]{new ActivitiesMigration3To4()});
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, as getInstance
        // does.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, which can run createAllTables or
        // the migration before any DELETE.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six DELETEs run in one transaction, so the tables are emptied together or, if
            // one fails, not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `RoomFrame`");
            _db.execSQL("DELETE FROM `FileBean`");
            _db.execSQL("DELETE FROM `ActivitiesBean`");
            _db.execSQL("DELETE FROM `HeadFileBean`");
            _db.execSQL("DELETE FROM `NoticeBean`");
            _db.execSQL("DELETE FROM `TaskBean`");
            super.setTransactionSuccessful();
        } finally {
            // Placed in finally, this commits only when setTransactionSuccessful was reached; an
            // exception from any DELETE rolls every table back.
            super.endTransaction();
        }
    }

    @Override
    public final FrameDao getFrameDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside synchronized(this) stops two threads that both saw null from each
        // building a DAO.
        if (_frameDao != null) {
            return _frameDao;
        } else {
            synchronized(this) {
                if(_frameDao == null) {
                    _frameDao = new FrameDao_Impl(this);
                }
                return _frameDao;
            }
        }
    }
}
