/*
 * Holds a reusable UPDATE that sets filePath (index 1) and messageStatus (index 2) on every
 * ActivitiesBean row whose fileId equals index 3.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActivitiesBeanUpdateFilePathStatement extends SharedSQLiteStatement {
  public ActivitiesBeanUpdateFilePathStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT ActivitiesBean SET filePath =? ,messageStatus =? WHERE fileId = ?";
  }
}
