/*
 * Holds a reusable DELETE that removes every RoomFrame row whose deviceId equals parameter 1,
 * which may be several rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomFrameDeleteByDeviceIdStatement extends SharedSQLiteStatement {
  public RoomFrameDeleteByDeviceIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM RoomFrame WHERE deviceId = ?";
  }
}
