/*
 * Loads file records: call runs the stored RoomSQLiteQuery on the DAO's database without a
 * transaction, resolves the 27 column indexes by name, and builds one FileBean per row into an
 * ArrayList. Each row is first unpacked into locals, text columns guarded with isNull and numbers
 * read as int or long, and then passed to the FileBean constructor in a single call. The cursor is
 * closed in a finally block, while the query object lives until finalize, so one instance can
 * serve repeated calls.
 */
package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FileListCopyQuery implements Callable {
    /**
     * Built by the caller with its SQL and arguments; read on every call.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only its __db field is used here, as the database to query.
     */
    public final FrameDao_Impl dao;

    public FileListCopyQuery(FrameDao_Impl frameDaoImpl, RoomSQLiteQuery query) {
        this.dao = frameDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // With false, DBUtil does not copy the cursor, so rows are read straight from the cursor
        // the database returns.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false);
        try {
            // All lookups happen before the loop, so a result that lacks any of these 27 names
            // fails up front and no partial list is built.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int deviceNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
            int mobileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileId");
            int mobileUserNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileUserName");
            int fileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
            int recordIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
            int fileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int fileSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
            int fileMd5Index = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileMd5");
            int senderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sender");
            int fileTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileTitle");
            int fileContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileContent");
            int fileInteractionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileInteraction");
            int fileTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileType");
            int fileAttrIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileAttr");
            int mobileIpIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mobileIp");
            int fileMobileIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileMobileId");
            int fileMobileNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileMobileName");
            int fileOffsetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fileOffset");
            int pathIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int startPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startPosition");
            int durationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int createTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            // Capacity equals the row count; for example, 12 rows give room for exactly 12 beans.
            ArrayList files = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each text column is tested with isNull first, so a NULL cell always becomes a
                // Java null in the bean.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                String mobileId = cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex);
                String mobileUserName = cursor.isNull(mobileUserNameIndex) ? null : cursor.getString(mobileUserNameIndex);
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                String recordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                // fileSize is read as a long with no null test, so the bean always gets a
                // primitive value.
                long fileSize = cursor.getLong(fileSizeIndex);
                String fileMd5 = cursor.isNull(fileMd5Index) ? null : cursor.getString(fileMd5Index);
                int sender = cursor.getInt(senderIndex);
                String fileTitle = cursor.isNull(fileTitleIndex) ? null : cursor.getString(fileTitleIndex);
                String fileContent = cursor.isNull(fileContentIndex) ? null : cursor.getString(fileContentIndex);
                String fileInteraction = cursor.isNull(fileInteractionIndex) ? null : cursor.getString(fileInteractionIndex);
                int fileType = cursor.getInt(fileTypeIndex);
                int fileAttr = cursor.getInt(fileAttrIndex);
                String mobileIp = cursor.isNull(mobileIpIndex) ? null : cursor.getString(mobileIpIndex);
                String fileMobileId = cursor.isNull(fileMobileIdIndex) ? null : cursor.getString(fileMobileIdIndex);
                String fileMobileName = cursor.isNull(fileMobileNameIndex) ? null : cursor.getString(fileMobileNameIndex);
                // fileOffset is an int while startPosition, duration, time and createTime below
                // are longs; each type must match the FileBean constructor parameter it feeds.
                int fileOffset = cursor.getInt(fileOffsetIndex);
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                // progress is read as text, not as a number.
                String progress = cursor.isNull(progressIndex) ? null : cursor.getString(progressIndex);
                int status = cursor.getInt(statusIndex);
                long startPosition = cursor.getLong(startPositionIndex);
                long duration = cursor.getLong(durationIndex);
                long time = cursor.getLong(timeIndex);
                long createTime = cursor.getLong(createTimeIndex);
                // The 27 locals are passed by position in the order they were read, so fileSize is
                // the 9th argument and createTime the 27th. Reordering either list without the
                // other still compiles wherever neighbouring types agree, and puts values into the
                // wrong fields.
                files.add(new FileBean(id, deviceId, deviceName, mobileId, mobileUserName, fileId, recordId, fileName, fileSize, fileMd5, sender, fileTitle, fileContent, fileInteraction, fileType, fileAttr, mobileIp, fileMobileId, fileMobileName, fileOffset, path, progress, status, startPosition, duration, time, createTime));
            }
            // An empty result returns an empty list.
            return files;
        } finally {
            // Runs on every exit, including an exception from a lookup or the constructor.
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
