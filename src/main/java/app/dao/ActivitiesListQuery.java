/*
 * Runs a prepared Room query against the DAO's database and turns every result row into an
 * ActivitiesBean, returning them in an ArrayList. call resolves each of the 13 column indexes by
 * name once, then walks the cursor, reading text columns behind an isNull guard and numeric ones
 * directly, and closes the cursor in a finally block. The same RoomSQLiteQuery is kept for the
 * object's whole life, so call can run more than once.
 */
package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.ActivitiesBean;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ActivitiesListQuery implements Callable {
    /**
     * Holds the SQL and its bound arguments, read on every call.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only its __db field is used, as the database the cursor is opened on.
     */
    public final FrameDao_Impl dao;

    public ActivitiesListQuery(FrameDao_Impl frameDaoImpl, RoomSQLiteQuery query) {
        this.dao = frameDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false);
        try {
            // Indexes are looked up by name rather than assumed, so the SELECT may list columns in
            // any order; a missing column makes getColumnIndexOrThrow throw before any row is
            // read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int operationTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "operationType");
            int userNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int userIconIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userIconId");
            int userIconPathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userIconPath");
            int deviceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
            int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int fileTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileTitle");
            int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int filePathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            int mobileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileId");
            int messageStatusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "messageStatus");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
            // Presized to the row count; an empty result gives an empty list, never null.
            ArrayList activities = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments go to the ActivitiesBean constructor by position in table order, id
                // first and time last; text columns map SQL NULL to null, while operationType and
                // messageStatus are read as int and time as long.
                activities.add(new ActivitiesBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(operationTypeIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(userIconIdIndex) ? null : cursor.getString(userIconIdIndex), cursor.isNull(userIconPathIndex) ? null : cursor.getString(userIconPathIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(fileTitleIndex) ? null : cursor.getString(fileTitleIndex), cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex), cursor.getInt(messageStatusIndex), cursor.getLong(timeIndex)));
            }
            return activities;
        } finally {
            // Closing in finally frees the cursor even when an index lookup or the constructor
            // throws.
            cursor.close();
        }
    }

    /**
     * release runs only on finalization, so the query object is reused by every call until this object
     * is collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
