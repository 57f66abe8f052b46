/*
 * Looks up a single frame and its files inside one transaction, returning a FramesBean or null.
 * call first walks every row to collect deviceIds into a map of empty lists and passes that map to
 * the DAO's loadFilesInto. It then builds a FramesBean from the first row only, using the list
 * stored under its deviceId. The cursor and the transaction are closed in nested finally blocks.
 */
package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SingleFrameQuery implements Callable {
    public final RoomSQLiteQuery query;

    public final FrameDao_Impl dao;

    public SingleFrameQuery(FrameDao_Impl frameDaoImpl, RoomSQLiteQuery query) {
        this.dao = frameDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.__db;
        // beginTransaction here pairs with endTransaction in the outer finally, and the cursor is
        // opened and closed inside the transaction.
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
                // This pass runs over all rows even though only the first becomes a frame, so the
                // map passed to loadFilesInto holds every deviceId the query returns. For example,
                // two rows for devices A and B put both keys in the map.
                while (cursor.moveToNext()) {
                    String deviceKey = cursor.getString(deviceIdIndex);
                    ArrayList<FileBean> files = filesByDevice.getOrDefault(deviceKey, null);
                    if (files == null) {
                        files = new ArrayList<>();
                        filesByDevice.put(deviceKey, files);
                    }
                }
                cursor.moveToPosition(-1);
                // Runs before the bean is built, so the list attached to the bean is read from the
                // map after loading.
                this.dao.loadFilesInto(filesByDevice);
                FramesBean framesBean = null;
                // moveToFirst is false on an empty result, which leaves framesBean null; when
                // there are several rows, all but the first are ignored.
                if (cursor.moveToFirst()) {
                    String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                    String mobileId = cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex);
                    int status = cursor.getInt(statusIndex);
                    int admin = cursor.getInt(adminIndex);
                    String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                    String requestId = cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex);
                    String deviceType = cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex);
                    long time = cursor.getLong(timeIndex);
                    // The map key is re-read with plain getString to match the first pass, not
                    // taken from the null-checked deviceId above.
                    String deviceKey = cursor.getString(deviceIdIndex);
                    Object storedFiles = filesByDevice.getOrDefault(deviceKey, null);
                    ArrayList files = (ArrayList) storedFiles;
                    // Without an entry, the frame still gets an empty list rather than null.
                    if (storedFiles == null) {
                        files = new ArrayList();
                    }
                    framesBean = new FramesBean(deviceId, mobileId, status, admin, deviceName, requestId, deviceType, time, files);
                }
                // setTransactionSuccessful also runs when no row was found, so an empty result returns null instead of
                // throwing. i in the finally runs on every exit.
                database.setTransactionSuccessful();
                return framesBean;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * release runs only on finalization, so the same query object is reused by every call until this
     * object is collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
