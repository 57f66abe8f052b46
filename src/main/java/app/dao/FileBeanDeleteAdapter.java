/*
 * Deletes the FileBean row chosen by id. Room runs the SQL from createQuery after bind puts the
 * bean's id at index 1, the only placeholder.
 */
package app.dao;

import com.minerex.frame.bean.FileBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class FileBeanDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public FileBeanDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `FileBean` WHERE `id` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    FileBean bean = (FileBean)entity;
    // A null id is bound as NULL, and id = NULL is never true in SQL, so such a bean deletes no
    // row.
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bean.getId());
    }

  }
}
