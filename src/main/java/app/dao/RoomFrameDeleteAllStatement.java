/*
 * Holds a parameterless statement that clears every row from RoomFrame; callers run it with
 * nothing bound.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RoomFrameDeleteAllStatement extends SharedSQLiteStatement {
  public RoomFrameDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM RoomFrame";
  }
}
