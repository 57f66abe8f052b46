/*
 * Holds a reusable UPDATE that sets deviceName from parameter 1 on every RoomFrame row whose
 * deviceId equals parameter 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomFrameUpdateDeviceNameStatement extends SharedSQLiteStatement {
  public RoomFrameUpdateDeviceNameStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT RoomFrame SET deviceName =? WHERE deviceId = ?";
  }
}
