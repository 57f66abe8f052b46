/*
 * Holds a parameterless statement that removes every row from HeadFileBean; callers run it without
 * binding any value.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadFileBeanDeleteAllStatement extends SharedSQLiteStatement {
  public HeadFileBeanDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM HeadFileBean";
  }
}
