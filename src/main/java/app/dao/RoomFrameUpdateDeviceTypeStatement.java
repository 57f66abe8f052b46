/*
 * Holds a reusable UPDATE that sets deviceType from parameter 1 on every RoomFrame row whose
 * deviceId equals parameter 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomFrameUpdateDeviceTypeStatement extends SharedSQLiteStatement {
  public RoomFrameUpdateDeviceTypeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT RoomFrame SET deviceType =? WHERE deviceId = ?";
  }
}
