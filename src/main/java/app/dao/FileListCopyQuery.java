package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;

import g2.o_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads rows exactly as FileListQuery does. A change to FileBean's columns or constructor has to
 * be made in both classes.
 */
public final class FileListCopyQuery implements Callable {
    public final o_2 query;

    public final TransferDaoImpl dao;

    public FileListCopyQuery(TransferDaoImpl transferDaoImpl, o_2 query) {
        this.dao = transferDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The cursor is closed in the finally even if building a FileBean throws.
        Cursor cursor = i2.c.a(this.dao.database, this.query, false);
        try {
            int idIndex = i2.b_2.b(cursor, "id");
            int deviceIdIndex = i2.b_2.b(cursor, "deviceId");
            int deviceNameIndex = i2.b_2.b(cursor, "deviceName");
            int mobileIdIndex = i2.b_2.b(cursor, "mobileId");
            int mobileUserNameIndex = i2.b_2.b(cursor, "mobileUserName");
            int fileIdIndex = i2.b_2.b(cursor, "fileId");
            int recordIdIndex = i2.b_2.b(cursor, "recordId");
            int fileNameIndex = i2.b_2.b(cursor, "fileName");
            int fileSizeIndex = i2.b_2.b(cursor, "fileSize");
            int fileMd5Index = i2.b_2.b(cursor, "fileMd5");
            int senderIndex = i2.b_2.b(cursor, "sender");
            int fileTitleIndex = i2.b_2.b(cursor, "fileTitle");
            int fileContentIndex = i2.b_2.b(cursor, "fileContent");
            int fileInteractionIndex = i2.b_2.b(cursor, "fileInteraction");
            int fileTypeIndex = i2.b_2.b(cursor, "fileType");
            int fileAttrIndex = i2.b_2.b(cursor, "fileAttr");
            int mobileIpIndex = i2.b_2.b(cursor, "mobileIp");
            int fileMobileIdIndex = i2.b_2.b(cursor, "fileMobileId");
            int fileMobileNameIndex = i2.b_2.b(cursor, "fileMobileName");
            int fileOffsetIndex = i2.b_2.b(cursor, "fileOffset");
            int pathIndex = i2.b_2.b(cursor, "path");
            int progressIndex = i2.b_2.b(cursor, "progress");
            int statusIndex = i2.b_2.b(cursor, "status");
            int startPositionIndex = i2.b_2.b(cursor, "startPosition");
            int durationIndex = i2.b_2.b(cursor, "duration");
            int timeIndex = i2.b_2.b(cursor, "time");
            int createTimeIndex = i2.b_2.b(cursor, "createTime");
            // The list is sized to the row count, so an empty cursor yields an empty list, never
            // null.
            ArrayList files = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull, so a SQL NULL arrives as a Java null.
                // Numeric columns are read directly with getInt or getLong, without that check.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                String mobileId = cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex);
                String mobileUserName = cursor.isNull(mobileUserNameIndex) ? null : cursor.getString(mobileUserNameIndex);
                String fileId = cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex);
                String recordId = cursor.isNull(recordIdIndex) ? null : cursor.getString(recordIdIndex);
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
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
                // fileOffset is read as an int and progress as a String. The FileBean constructor
                // must accept exactly these types.
                int fileOffset = cursor.getInt(fileOffsetIndex);
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String progress = cursor.isNull(progressIndex) ? null : cursor.getString(progressIndex);
                int status = cursor.getInt(statusIndex);
                long startPosition = cursor.getLong(startPositionIndex);
                long duration = cursor.getLong(durationIndex);
                long time = cursor.getLong(timeIndex);
                long createTime = cursor.getLong(createTimeIndex);
                // The 27 arguments must match FileBean's constructor order. Many neighbours are
                // Strings, so a swap still compiles and silently stores a value in the wrong
                // field.
                files.add(new FileBean(id, deviceId, deviceName, mobileId, mobileUserName, fileId, recordId, fileName, fileSize, fileMd5, sender, fileTitle, fileContent, fileInteraction, fileType, fileAttr, mobileIp, fileMobileId, fileMobileName, fileOffset, path, progress, status, startPosition, duration, time, createTime));
            }
            return files;
        } finally {
            cursor.close();
        }
    }

    /**
     * x runs only on finalization, so the query object is reused by every call until this object
     * is collected.
     */
    @Override
    public final void finalize() {
        this.query.x();
    }
}
