/*
 * Holds a reusable DELETE that removes every FileBean row whose recordId equals parameter 1, so
 * one call can remove several rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileBeanDeleteByRecordIdStatement extends SharedSQLiteStatement {
  public FileBeanDeleteByRecordIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM FileBean WHERE recordId = ?";
  }
}
