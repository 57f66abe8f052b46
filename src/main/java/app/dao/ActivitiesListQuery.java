package app.dao;

import android.database.Cursor;

import com.minerex.frame.bean.ActivitiesBean;

import g2.o_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row to an ActivitiesBean. The constructor takes its 13 values in the same order as the
 * columns ActivitiesInsertAdapter writes.
 */
public final class ActivitiesListQuery implements Callable {
    public final o_2 query;

    public final TransferDaoImpl dao;

    public ActivitiesListQuery(TransferDaoImpl transferDaoImpl, o_2 query) {
        this.dao = transferDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = i2.c.a(this.dao.database, this.query, false);
        try {
            int idIndex = i2.b_2.b(cursor, "id");
            int operationTypeIndex = i2.b_2.b(cursor, "operationType");
            int userNameIndex = i2.b_2.b(cursor, "userName");
            int userIconIdIndex = i2.b_2.b(cursor, "userIconId");
            int userIconPathIndex = i2.b_2.b(cursor, "userIconPath");
            int deviceNameIndex = i2.b_2.b(cursor, "deviceName");
            int deviceIdIndex = i2.b_2.b(cursor, "deviceId");
            int fileTitleIndex = i2.b_2.b(cursor, "fileTitle");
            int fileIdIndex = i2.b_2.b(cursor, "fileId");
            int filePathIndex = i2.b_2.b(cursor, "filePath");
            int mobileIdIndex = i2.b_2.b(cursor, "mobileId");
            int messageStatusIndex = i2.b_2.b(cursor, "messageStatus");
            int timeIndex = i2.b_2.b(cursor, "time");
            ArrayList activities = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The ten text columns are checked with isNull. operationType and messageStatus
                // are read as int and time as long, with no check. Neighbouring String arguments
                // mean a reordered lookup still compiles and misplaces values.
                activities.add(new ActivitiesBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.getInt(operationTypeIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.isNull(userIconIdIndex) ? null : cursor.getString(userIconIdIndex), cursor.isNull(userIconPathIndex) ? null : cursor.getString(userIconPathIndex), cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(fileTitleIndex) ? null : cursor.getString(fileTitleIndex), cursor.isNull(fileIdIndex) ? null : cursor.getString(fileIdIndex), cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex), cursor.isNull(mobileIdIndex) ? null : cursor.getString(mobileIdIndex), cursor.getInt(messageStatusIndex), cursor.getLong(timeIndex)));
            }
            return activities;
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
