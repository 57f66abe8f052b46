/*
 * Deletes the HeadFileBean row whose id matches the bean's id. bind fills the single placeholder
 * before Room runs the SQL from createQuery.
 */
package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class HeadFileBeanDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public HeadFileBeanDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `HeadFileBean` WHERE `id` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    HeadFileBean bean = (HeadFileBean)entity;
    // A null id binds NULL, and id = NULL never matches, so the delete removes nothing.
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bean.getId());
    }

  }
}
