/*
 * Holds a reusable DELETE that removes TaskBean rows whose deviceId equals parameter 1 and whose
 * fileIds equals parameter 2; both conditions must hold.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskBeanDeleteByDeviceIdAndFileIdsStatement extends SharedSQLiteStatement {
  public TaskBeanDeleteByDeviceIdAndFileIdsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM TaskBean WHERE deviceId = ? and fileIds =? ";
  }
}
