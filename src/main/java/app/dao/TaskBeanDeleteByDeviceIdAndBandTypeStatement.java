/*
 * Holds a reusable DELETE that removes TaskBean rows whose deviceId equals parameter 1 and whose
 * bandType equals parameter 2; both must match.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskBeanDeleteByDeviceIdAndBandTypeStatement extends SharedSQLiteStatement {
  public TaskBeanDeleteByDeviceIdAndBandTypeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM TaskBean WHERE deviceId = ? and bandType =? ";
  }
}
