/*
 * Turns an ActivitiesBean into the 13 bound values of an INSERT OR REPLACE on the `ActivitiesBean`
 * table, for Room's insertion machinery. Room takes the SQL from createQuery, compiles it and
 * reuses the statement, handing each entity to bind, which fills the placeholders from the bean's
 * getters. Nullable text fields become SQL NULL and the three numeric fields are bound as longs.
 */
package app.dao;

import com.minerex.frame.bean.ActivitiesBean;

import androidx.room.RoomDatabase;

/**
 * Writes one ActivitiesBean as a row of `ActivitiesBean`. d must bind exactly the 13 placeholders
 * that createQuery lists, in the same order.
 */
public final class ActivitiesInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Because of OR REPLACE, a bean that collides with an existing row on the primary key or a
     * unique constraint deletes that row and is written in its place instead of failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ActivitiesBean` (`id`,`operationType`,`userName`,`userIconId`,`userIconPath`,`deviceName`,`deviceId`,`fileTitle`,`fileId`,`filePath`,`mobileId`,`messageStatus`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Each index is the column's 1-based position in createQuery's list. For example, 7 is `deviceId`
        // and 13 is `time`. Adding or moving a column means renumbering every later bind.
        ActivitiesBean activitiesBean = (ActivitiesBean) obj;
        // Each nullable text getter is tested first and sent to bindNull when null, because
        // bindString expects a non-null value; a null id is stored as SQL NULL at position 1.
        if (activitiesBean.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, activitiesBean.getId());
        }
        // operationType is numeric, so it goes through bindLong with no null branch; the int
        // widens to long unchanged.
        statement.bindLong(2, activitiesBean.getOperationType());
        if (activitiesBean.getUserName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, activitiesBean.getUserName());
        }
        if (activitiesBean.getUserIconId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, activitiesBean.getUserIconId());
        }
        if (activitiesBean.getUserIconPath() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, activitiesBean.getUserIconPath());
        }
        if (activitiesBean.getDeviceName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, activitiesBean.getDeviceName());
        }
        if (activitiesBean.getDeviceId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, activitiesBean.getDeviceId());
        }
        if (activitiesBean.getFileTitle() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, activitiesBean.getFileTitle());
        }
        if (activitiesBean.getFileId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, activitiesBean.getFileId());
        }
        if (activitiesBean.getFilePath() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, activitiesBean.getFilePath());
        }
        if (activitiesBean.getMobileId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, activitiesBean.getMobileId());
        }
        // messageStatus and time close the column list at 12 and 13; both are numeric and bound
        // directly.
        statement.bindLong(12, activitiesBean.getMessageStatus());
        statement.bindLong(13, activitiesBean.getTime());
    }

    /**
     * The database is handed to the superclass, which uses it to compile and run the statement.
     */
    public ActivitiesInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
