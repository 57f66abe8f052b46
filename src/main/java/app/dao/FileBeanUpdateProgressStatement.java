/*
 * Holds a reusable UPDATE that sets progress from parameter 1 on the FileBean row whose id equals
 * parameter 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileBeanUpdateProgressStatement extends SharedSQLiteStatement {
  public FileBeanUpdateProgressStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT FileBean SET progress =? WHERE id = ?";
  }
}
