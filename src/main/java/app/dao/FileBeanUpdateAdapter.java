/*
 * Applies a whole FileBean to the stored row with the same id. Room executes the SQL from
 * createQuery once per bean, after bind has filled 28 placeholders from the bean's getters. Every
 * column is rewritten, so any field the bean leaves at a default overwrites what the row held.
 * Placeholders 1 to 27 use FileBeanInsertAdapter's column order, and 28 is the WHERE key.
 */
package app.dao;

import com.minerex.frame.bean.FileBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * Binds a FileBean to an UPDATE keyed by id; the SQL text in createQuery and the index order in bind must
 * change together.
 */
public final class FileBeanUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public FileBeanUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With OR ABORT, a constraint failure cancels only this statement's changes. A bean with no
    // matching id is not an error; the update simply affects zero rows.
    return "UPDATE OR ABORT `FileBean` SET `id` = ?,`deviceId` = ?,`deviceName` = ?,`mobileId` = ?,`mobileUserName` = ?,`fileId` = ?,`recordId` = ?,`fileName` = ?,`fileSize` = ?,`fileMd5` = ?,`sender` = ?,`fileTitle` = ?,`fileContent` = ?,`fileInteraction` = ?,`fileType` = ?,`fileAttr` = ?,`mobileIp` = ?,`fileMobileId` = ?,`fileMobileName` = ?,`fileOffset` = ?,`path` = ?,`progress` = ?,`status` = ?,`startPosition` = ?,`duration` = ?,`time` = ?,`createTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    FileBean bean = (FileBean)entity;
    // id is bound at 1 for SET and again at 28 for WHERE, both from getId, so the row keeps its
    // key.
    if (bean.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bean.getId());
    }

    if (bean.getDeviceId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, bean.getDeviceId());
    }

    if (bean.getDeviceName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bean.getDeviceName());
    }

    if (bean.getMobileId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getMobileId());
    }

    if (bean.getMobileUserName() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, bean.getMobileUserName());
    }

    if (bean.getFileId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, bean.getFileId());
    }

    if (bean.getRecordId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, bean.getRecordId());
    }

    if (bean.getFileName() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, bean.getFileName());
    }

    // Numeric columns such as fileSize skip the null test and go straight to bindLong.
    statement.bindLong(9, bean.getFileSize());
    if (bean.getFileMd5() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, bean.getFileMd5());
    }

    // sender sits at 11, between fileMd5 at 10 and fileTitle at 12.
    statement.bindLong(11, bean.getSender());
    if (bean.getFileTitle() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, bean.getFileTitle());
    }

    if (bean.getFileContent() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, bean.getFileContent());
    }

    if (bean.getFileInteraction() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, bean.getFileInteraction());
    }

    // fileType at 15 and fileAttr at 16 are adjacent integers.
    statement.bindLong(15, bean.getFileType());
    statement.bindLong(16, bean.getFileAttr());
    if (bean.getMobileIp() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, bean.getMobileIp());
    }

    if (bean.getFileMobileId() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, bean.getFileMobileId());
    }

    if (bean.getFileMobileName() == null) {
      statement.bindNull(19);
    } else {
      statement.bindString(19, bean.getFileMobileName());
    }

    // fileOffset is numeric at 20, followed by path at 21 and progress at 22 as nullable text.
    statement.bindLong(20, bean.getFileOffset());
    if (bean.getPath() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, bean.getPath());
    }

    // progress is text here. FileBeanUpdateProgressStatement writes the same column on its own,
    // and this full update overwrites it too.
    if (bean.getProgress() == null) {
      statement.bindNull(22);
    } else {
      statement.bindString(22, bean.getProgress());
    }

    // Indices 23 to 27 are the numeric status, startPosition, duration, time and createTime, in
    // the same order as the SET list.
    statement.bindLong(23, bean.getStatus());
    statement.bindLong(24, bean.getStartPosition());
    statement.bindLong(25, bean.getDuration());
    statement.bindLong(26, bean.getTime());
    statement.bindLong(27, bean.getCreateTime());
    // Index 28 is the WHERE key. A null id gives id = NULL, which is never true, so no row is
    // updated and the count is zero.
    if (bean.getId() == null) {
      statement.bindNull(28);
    } else {
      statement.bindString(28, bean.getId());
    }
  }
}
