package app.dao;

import com.minerex.frame.bean.FileBean;

import g2.e_2;
import g2.m_2;

/**
 * Binds a FileBean to an UPDATE keyed by id; the SQL text in b and the index order in d must
 * change together.
 */
public final class FileBeanUpdateAdapter extends e_2 {
  public FileBeanUpdateAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT `FileBean` SET `id` = ?,`deviceId` = ?,`deviceName` = ?,`mobileId` = ?,`mobileUserName` = ?,`fileId` = ?,`recordId` = ?,`fileName` = ?,`fileSize` = ?,`fileMd5` = ?,`sender` = ?,`fileTitle` = ?,`fileContent` = ?,`fileInteraction` = ?,`fileType` = ?,`fileAttr` = ?,`mobileIp` = ?,`fileMobileId` = ?,`fileMobileName` = ?,`fileOffset` = ?,`path` = ?,`progress` = ?,`status` = ?,`startPosition` = ?,`duration` = ?,`time` = ?,`createTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    FileBean bean = (FileBean)entity;
    if (bean.getId() == null) {
      statement.A(1);
    } else {
      statement.q(1, bean.getId());
    }

    if (bean.getDeviceId() == null) {
      statement.A(2);
    } else {
      statement.q(2, bean.getDeviceId());
    }

    if (bean.getDeviceName() == null) {
      statement.A(3);
    } else {
      statement.q(3, bean.getDeviceName());
    }

    if (bean.getMobileId() == null) {
      statement.A(4);
    } else {
      statement.q(4, bean.getMobileId());
    }

    if (bean.getMobileUserName() == null) {
      statement.A(5);
    } else {
      statement.q(5, bean.getMobileUserName());
    }

    if (bean.getFileId() == null) {
      statement.A(6);
    } else {
      statement.q(6, bean.getFileId());
    }

    if (bean.getRecordId() == null) {
      statement.A(7);
    } else {
      statement.q(7, bean.getRecordId());
    }

    if (bean.getFileName() == null) {
      statement.A(8);
    } else {
      statement.q(8, bean.getFileName());
    }

    statement.W(9, bean.getFileSize());
    if (bean.getFileMd5() == null) {
      statement.A(10);
    } else {
      statement.q(10, bean.getFileMd5());
    }

    statement.W(11, bean.getSender());
    if (bean.getFileTitle() == null) {
      statement.A(12);
    } else {
      statement.q(12, bean.getFileTitle());
    }

    if (bean.getFileContent() == null) {
      statement.A(13);
    } else {
      statement.q(13, bean.getFileContent());
    }

    if (bean.getFileInteraction() == null) {
      statement.A(14);
    } else {
      statement.q(14, bean.getFileInteraction());
    }

    statement.W(15, bean.getFileType());
    statement.W(16, bean.getFileAttr());
    if (bean.getMobileIp() == null) {
      statement.A(17);
    } else {
      statement.q(17, bean.getMobileIp());
    }

    if (bean.getFileMobileId() == null) {
      statement.A(18);
    } else {
      statement.q(18, bean.getFileMobileId());
    }

    if (bean.getFileMobileName() == null) {
      statement.A(19);
    } else {
      statement.q(19, bean.getFileMobileName());
    }

    statement.W(20, bean.getFileOffset());
    if (bean.getPath() == null) {
      statement.A(21);
    } else {
      statement.q(21, bean.getPath());
    }

    if (bean.getProgress() == null) {
      statement.A(22);
    } else {
      statement.q(22, bean.getProgress());
    }

    statement.W(23, bean.getStatus());
    statement.W(24, bean.getStartPosition());
    statement.W(25, bean.getDuration());
    statement.W(26, bean.getTime());
    statement.W(27, bean.getCreateTime());
    // Index 28 is the WHERE id; it repeats index 1, so the row keeps its id. A null id compares as
    // SQL NULL and matches no row.
    if (bean.getId() == null) {
      statement.A(28);
    } else {
      statement.q(28, bean.getId());
    }
  }
}
