/*
 * Holds a reusable UPDATE that sets userIconPath (index 1) and messageStatus (index 2) on every
 * ActivitiesBean row whose userIconId equals index 3.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActivitiesBeanUpdateIconPathStatement extends SharedSQLiteStatement {
  public ActivitiesBeanUpdateIconPathStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT ActivitiesBean SET userIconPath =? ,messageStatus =?  WHERE userIconId = ?";
  }
}
