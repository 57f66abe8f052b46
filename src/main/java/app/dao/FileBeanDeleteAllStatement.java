/*
 * Holds a parameterless statement that empties the FileBean table, removing every row; nothing
 * needs binding first.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileBeanDeleteAllStatement extends SharedSQLiteStatement {
  public FileBeanDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM FileBean";
  }
}
