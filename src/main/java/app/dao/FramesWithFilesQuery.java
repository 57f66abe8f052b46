package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.FileBean;
import com.minerex.frame.bean.FramesBean;

import g2.m_2;
import g2.o_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads frame rows and attaches to each one the file list kept for its deviceId. call reads the
 * cursor twice: once to gather keys, once to build frames.
 */
public final class FramesWithFilesQuery implements Callable {
    public final o_2 query;

    public final TransferDaoImpl dao;

    public FramesWithFilesQuery(TransferDaoImpl transferDaoImpl, o_2 query) {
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
                // Rows that share a deviceId get a single list, so frames for the same device end
                // up holding the same ArrayList instance.
                while (cursor.moveToNext()) {
                    String deviceKey = cursor.getString(deviceIdIndex);
                    ArrayList<FileBean> files = filesByDevice.getOrDefault(deviceKey, null);
                    if (files == null) {
                        files = new ArrayList<>();
                        filesByDevice.put(deviceKey, files);
                    }
                }
                // Rewinds to before the first row. Without it, the second loop would start past
                // the end and return no frames.
                cursor.moveToPosition(-1);
                // The map is handed over only once every key is in it, and before any FramesBean
                // takes a reference to its lists.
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
                    String deviceKey = cursor.getString(deviceIdIndex);
                    Object storedFiles = filesByDevice.getOrDefault(deviceKey, null);
                    ArrayList files = (ArrayList) storedFiles;
                    // A missing entry falls back to a new empty list, so FramesBean never receives
                    // a null file list.
                    if (storedFiles == null) {
                        files = new ArrayList();
                    }
                    frames.add(new FramesBean(deviceId, mobileId, status, admin, deviceName, requestId, deviceType, time, files));
                }
                // k is reached only after both passes finish. i sits in the finally, so it runs on
                // every exit, including an exception thrown while reading.
                database.k();
                return frames;
            } finally {
                cursor.close();
            }
        } finally {
            database.i();
        }
    }

    /**
     * x runs only on finalization, not at the end of call, so the query object stays usable for
     * repeated calls until this object is collected.
     */
    @Override
    public final void finalize() {
        this.query.x();
    }
}
