/*
 * Holds the parameterless statement that deletes every ActivitiesBean row, so callers execute it
 * without binding anything.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActivitiesBeanDeleteAllStatement extends SharedSQLiteStatement {
  public ActivitiesBeanDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ActivitiesBean";
  }
}
