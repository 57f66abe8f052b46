/*
 * Loads frames together with their files inside one database transaction. call makes two passes
 * over the same cursor. The first gathers each distinct deviceId as a key with an empty list, and
 * that map is handed to the DAO's loadFilesInto. The second pass builds one FramesBean per row,
 * carrying the list found under its deviceId. The cursor and the transaction are closed in nested
 * finally blocks, cursor first.
 */
package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FramesWithFilesQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final FrameDao_Impl dao;

    public FramesWithFilesQuery(FrameDao_Impl frameDaoImpl, RoomSQLiteQuery query) {
        this.dao = frameDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.__db;
        // Wraps the frame query and the file load into a single transaction.
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.query, true);
            try {
                int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                int mobileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileId");
                int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int adminIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "admin");
                int deviceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
                int requestIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
                int deviceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
                int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
                // Collect every device id first so the related files can be loaded in one pass
                androidx.collection.ArrayMap<String, ArrayList<FileBean>> filesByDevice = new androidx.collection.ArrayMap<>();
                while (cursor.moveToNext()) {
                    String deviceKey = cursor.getString(deviceIdIndex);
                    // A deviceId seen twice keeps its first list, so duplicate rows share one
                    // list. For example, three rows for device A and one for device B leave two
                    // keys.
                    ArrayList<FileBean> files = filesByDevice.getOrDefault(deviceKey, null);
                    if (files == null) {
                        files = new ArrayList<>();
                        filesByDevice.put(deviceKey, files);
                    }
                }
                // Rewinds to before the first row. Without it, the second loop's moveToNext would
                // return false at once and the result would be empty.
                cursor.moveToPosition(-1);
                // Called after the keys are collected and before any FramesBean is built, so the
                // lists attached below are whatever loadFilesInto left in the map.
                this.dao.loadFilesInto(filesByDevice);
                ArrayList frames = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                    String mobileId = cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex);
                    int status = cursor.getInt(statusIndex);
                    int admin = cursor.getInt(adminIndex);
                    String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                    String requestId = cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex);
                    String deviceType = cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex);
                    long time = cursor.getLong(timeIndex);
                    // The key is read again with plain getString, without the isNull check used
                    // for deviceId, so it matches how the key was stored in the first pass.
                    String deviceKey = cursor.getString(deviceIdIndex);
                    Object storedFiles = filesByDevice.getOrDefault(deviceKey, null);
                    ArrayList files = (ArrayList) storedFiles;
                    // A missing entry falls back to a new empty list, so a frame never gets a null
                    // file list.
                    if (storedFiles == null) {
                        files = new ArrayList();
                    }
                    frames.add(new FramesBean(deviceId, mobileId, status, admin, deviceName, requestId, deviceType, time, files));
                }
                // setTransactionSuccessful is reached only after both passes finish. endTransaction sits in the finally, so it runs on
                // every exit, including an exception thrown while reading.
                database.setTransactionSuccessful();
                return frames;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * release runs only on finalization, not at the end of call, so the query object stays usable for
     * repeated calls until this object is collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
