/*
 * Rewrites every column of the HeadFileBean row whose id matches the given bean. Room takes the
 * UPDATE from createQuery and calls bind for each bean to fill 24 placeholders by position before
 * running it. The column order differs from FileBean's: mobileId comes before deviceName, and
 * there are no recordId, progress, startPosition or duration columns. Index numbers therefore
 * cannot be copied between the two update adapters.
 */
package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class HeadFileBeanUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public HeadFileBeanUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Placeholders 1 to 23 set columns and 24 selects the row. With OR ABORT, a constraint failure
    // undoes only this statement.
    return "UPDATE OR ABORT `HeadFileBean` SET `id` = ?,`deviceId` = ?,`mobileId` = ?,`deviceName` = ?,`mobileUserName` = ?,`fileId` = ?,`fileName` = ?,`fileSize` = ?,`fileMd5` = ?,`sender` = ?,`fileTitle` = ?,`fileContent` = ?,`fileInteraction` = ?,`fileType` = ?,`fileAttr` = ?,`mobileIp` = ?,`fileMobileId` = ?,`fileMobileName` = ?,`fileOffset` = ?,`path` = ?,`status` = ?,`time` = ?,`createTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    HeadFileBean bean = (HeadFileBean)entity;
    // Each String getter is tested for null, so a missing value becomes SQL NULL instead of
    // reaching bindString.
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

    // mobileId is index 3 and deviceName index 4 here, the reverse of the FileBean adapters.
    if (bean.getMobileId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bean.getMobileId());
    }

    if (bean.getDeviceName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getDeviceName());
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

    if (bean.getFileName() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, bean.getFileName());
    }

    // fileSize is bound as a long at 8 with no null branch. Because this table has no recordId,
    // every index from here through path is one lower than in FileBean.
    statement.bindLong(8, bean.getFileSize());
    if (bean.getFileMd5() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, bean.getFileMd5());
    }

    statement.bindLong(10, bean.getSender());
    if (bean.getFileTitle() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, bean.getFileTitle());
    }

    if (bean.getFileContent() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, bean.getFileContent());
    }

    if (bean.getFileInteraction() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, bean.getFileInteraction());
    }

    // fileType and fileAttr take indices 14 and 15.
    statement.bindLong(14, bean.getFileType());
    statement.bindLong(15, bean.getFileAttr());
    if (bean.getMobileIp() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, bean.getMobileIp());
    }

    if (bean.getFileMobileId() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, bean.getFileMobileId());
    }

    if (bean.getFileMobileName() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, bean.getFileMobileName());
    }

    // fileOffset at 19 and path at 20 are the last columns before the numeric tail.
    statement.bindLong(19, bean.getFileOffset());
    if (bean.getPath() == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, bean.getPath());
    }

    // status, time and createTime fill 21 to 23. With no progress column either, status sits two
    // below its FileBean index.
    statement.bindLong(21, bean.getStatus());
    statement.bindLong(22, bean.getTime());
    statement.bindLong(23, bean.getCreateTime());
    // Index 24 repeats the id for the WHERE clause, so the key stays fixed. A null id matches no
    // row and nothing changes.
    if (bean.getId() == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, bean.getId());
    }
  }
}
