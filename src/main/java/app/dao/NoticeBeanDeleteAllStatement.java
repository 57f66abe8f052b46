/*
 * Holds a parameterless statement that deletes every NoticeBean row; nothing needs binding before
 * it runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NoticeBeanDeleteAllStatement extends SharedSQLiteStatement {
  public NoticeBeanDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM NoticeBean";
  }
}
