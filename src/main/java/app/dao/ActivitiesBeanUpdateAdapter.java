/*
 * Room compiles the SQL from createQuery once and calls bind for each bean passed to the adapter's
 * handle methods, then runs the update. The count it returns is the number of rows whose id
 * matched.
 */
package app.dao;

import com.minerex.frame.bean.ActivitiesBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * Binds an ActivitiesBean to an UPDATE keyed by id; indices follow the column order in createQuery.
 */
public final class ActivitiesBeanUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ActivitiesBeanUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Placeholders 1 to 13 are the SET values and 14 is the WHERE key, so id appears twice. Under
    // OR ABORT, a constraint failure undoes only this statement's changes.
    return "UPDATE OR ABORT `ActivitiesBean` SET `id` = ?,`operationType` = ?,`userName` = ?,`userIconId` = ?,`userIconPath` = ?,`deviceName` = ?,`deviceId` = ?,`fileTitle` = ?,`fileId` = ?,`filePath` = ?,`mobileId` = ?,`messageStatus` = ?,`time` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    ActivitiesBean bean = (ActivitiesBean)entity;
    // Nullable text goes to bindNull instead of bindString, so bindString only ever gets non-null
    // values. Every String getter below follows the same pattern.
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bean.getId());
    }

    // operationType has no null branch and is bound straight through bindLong, as are
    // messageStatus and time further down.
    statement.bindLong(2, bean.getOperationType());
    if (bean.getUserName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bean.getUserName());
    }

    if (bean.getUserIconId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getUserIconId());
    }

    if (bean.getUserIconPath() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, bean.getUserIconPath());
    }

    if (bean.getDeviceName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, bean.getDeviceName());
    }

    if (bean.getDeviceId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, bean.getDeviceId());
    }

    if (bean.getFileTitle() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, bean.getFileTitle());
    }

    if (bean.getFileId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, bean.getFileId());
    }

    if (bean.getFilePath() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, bean.getFilePath());
    }

    if (bean.getMobileId() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, bean.getMobileId());
    }

    statement.bindLong(12, bean.getMessageStatus());
    statement.bindLong(13, bean.getTime());
    // Index 14 repeats the id for the WHERE clause, so the key written at index 1 stays the same.
    // A null id gives id = NULL, which is never true, so no row is updated.
    if (bean.getId() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, bean.getId());
    }
  }
}
