/*
 * Holds a parameterless statement that deletes every TaskBean row; callers run it without binding
 * anything.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TaskBeanDeleteAllStatement extends SharedSQLiteStatement {
  public TaskBeanDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM TaskBean";
  }
}
