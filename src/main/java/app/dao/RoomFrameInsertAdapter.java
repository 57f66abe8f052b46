/*
 * Room compiles the INSERT from createQuery once and calls bind for each entity, filling eight
 * placeholders by position before executing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import room.RoomFrame;

/**
 * Inserts a RoomFrame from its public fields; indices 1 to 8 follow the column list in createQuery.
 */
public final class RoomFrameInsertAdapter extends EntityInsertionAdapter {
  public RoomFrameInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, any existing row that clashes on a primary key or unique constraint is
    // deleted and this one inserted, so repeat inserts overwrite.
    return "INSERT OR REPLACE INTO `RoomFrame` (`deviceId`,`mobileId`,`status`,`admin`,`deviceName`,`requestId`,`deviceType`,`time`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    RoomFrame frame = (RoomFrame)entity;
    // The local value is reused for each text field, so each field is read once, tested for null
    // and bound at its index.
    String value = frame.deviceId;
    if (value == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value);
    }

    value = frame.mobileId;
    if (value == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value);
    }

    // status and admin are numeric and go to 3 and 4 without a null check.
    // RoomFrameUpdateStatusStatement and RoomFrameUpdateAdminStatement also change these columns
    // on their own.
    statement.bindLong(3, frame.status);
    statement.bindLong(4, frame.admin);
    value = frame.deviceName;
    if (value == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value);
    }

    value = frame.requestId;
    if (value == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value);
    }

    value = frame.deviceType;
    if (value == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value);
    }

    // time fills index 8, the last of the eight placeholders.
    statement.bindLong(8, frame.time);
  }
}
