/*
 * Holds a reusable DELETE that removes every HeadFileBean row whose deviceId equals parameter 1,
 * which may be several rows per call.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadFileBeanDeleteByDeviceIdStatement extends SharedSQLiteStatement {
  public HeadFileBeanDeleteByDeviceIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM HeadFileBean WHERE deviceId = ?";
  }
}
