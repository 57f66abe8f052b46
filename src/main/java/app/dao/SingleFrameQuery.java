package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;

import g2.m_2;
import g2.o_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Works like FramesWithFilesQuery but returns only the first frame, or null when the query yields
 * no rows.
 */
public final class SingleFrameQuery implements Callable {
    public final o_2 query;

    public final TransferDaoImpl dao;

    public SingleFrameQuery(TransferDaoImpl transferDaoImpl, o_2 query) {
        this.dao = transferDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        m_2 database = this.dao.database;
        database.c();
        try {
            Cursor cursor = i2.c.a(database, this.query, true);
            try {
                int deviceIdIndex = i2.b_2.b(cursor, "deviceId");
                int mobileIdIndex = i2.b_2.b(cursor, "mobileId");
                int statusIndex = i2.b_2.b(cursor, "status");
                int adminIndex = i2.b_2.b(cursor, "admin");
                int deviceNameIndex = i2.b_2.b(cursor, "deviceName");
                int requestIdIndex = i2.b_2.b(cursor, "requestId");
                int deviceTypeIndex = i2.b_2.b(cursor, "deviceType");
                int timeIndex = i2.b_2.b(cursor, "time");
                // Collect every device id first so the related files can be loaded in one pass
                s0.b_2<String, ArrayList<FileBean>> filesByDevice = new s0.b_2<>();
                // Every row is still scanned and every deviceId is put in the map, even though
                // only the first row becomes a FramesBean.
                while (cursor.moveToNext()) {
                    String deviceKey = cursor.getString(deviceIdIndex);
                    ArrayList<FileBean> files = filesByDevice.getOrDefault(deviceKey, null);
                    if (files == null) {
                        files = new ArrayList<>();
                        filesByDevice.put(deviceKey, files);
                    }
                }
                cursor.moveToPosition(-1);
                this.dao.loadFilesInto(filesByDevice);
                FramesBean framesBean = null;
                // moveToFirst goes straight to row 0. On an empty cursor it returns false and
                // framesBean stays null.
                if (cursor.moveToFirst()) {
                    String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                    String mobileId = cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex);
                    int status = cursor.getInt(statusIndex);
                    int admin = cursor.getInt(adminIndex);
                    String deviceName = cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex);
                    String requestId = cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex);
                    String deviceType = cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex);
                    long time = cursor.getLong(timeIndex);
                    String deviceKey = cursor.getString(deviceIdIndex);
                    Object storedFiles = filesByDevice.getOrDefault(deviceKey, null);
                    ArrayList files = (ArrayList) storedFiles;
                    // A missing entry falls back to a new empty list, so the frame never holds a
                    // null file list.
                    if (storedFiles == null) {
                        files = new ArrayList();
                    }
                    framesBean = new FramesBean(deviceId, mobileId, status, admin, deviceName, requestId, deviceType, time, files);
                }
                // k also runs when no row was found, so an empty result returns null instead of
                // throwing. i in the finally runs on every exit.
                database.k();
                return framesBean;
            } finally {
                cursor.close();
            }
        } finally {
            database.i();
        }
    }

    /**
     * x runs only on finalization, so the same query object is reused by every call until this
     * object is collected.
     */
    @Override
    public final void finalize() {
        this.query.x();
    }
}
