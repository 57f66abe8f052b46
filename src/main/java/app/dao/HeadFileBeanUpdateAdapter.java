package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import g2.e_2;
import g2.m_2;

/**
 * Binds a HeadFileBean to an UPDATE keyed by id. Its column order differs from FileBean's
 * (mobileId precedes deviceName), so indices cannot be copied between adapters.
 */
public final class HeadFileBeanUpdateAdapter extends e_2 {
  public HeadFileBeanUpdateAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT `HeadFileBean` SET `id` = ?,`deviceId` = ?,`mobileId` = ?,`deviceName` = ?,`mobileUserName` = ?,`fileId` = ?,`fileName` = ?,`fileSize` = ?,`fileMd5` = ?,`sender` = ?,`fileTitle` = ?,`fileContent` = ?,`fileInteraction` = ?,`fileType` = ?,`fileAttr` = ?,`mobileIp` = ?,`fileMobileId` = ?,`fileMobileName` = ?,`fileOffset` = ?,`path` = ?,`status` = ?,`time` = ?,`createTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    HeadFileBean bean = (HeadFileBean)entity;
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

    if (bean.getMobileId() == null) {
      statement.A(3);
    } else {
      statement.q(3, bean.getMobileId());
    }

    if (bean.getDeviceName() == null) {
      statement.A(4);
    } else {
      statement.q(4, bean.getDeviceName());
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

    if (bean.getFileName() == null) {
      statement.A(7);
    } else {
      statement.q(7, bean.getFileName());
    }

    statement.W(8, bean.getFileSize());
    if (bean.getFileMd5() == null) {
      statement.A(9);
    } else {
      statement.q(9, bean.getFileMd5());
    }

    statement.W(10, bean.getSender());
    if (bean.getFileTitle() == null) {
      statement.A(11);
    } else {
      statement.q(11, bean.getFileTitle());
    }

    if (bean.getFileContent() == null) {
      statement.A(12);
    } else {
      statement.q(12, bean.getFileContent());
    }

    if (bean.getFileInteraction() == null) {
      statement.A(13);
    } else {
      statement.q(13, bean.getFileInteraction());
    }

    statement.W(14, bean.getFileType());
    statement.W(15, bean.getFileAttr());
    if (bean.getMobileIp() == null) {
      statement.A(16);
    } else {
      statement.q(16, bean.getMobileIp());
    }

    if (bean.getFileMobileId() == null) {
      statement.A(17);
    } else {
      statement.q(17, bean.getFileMobileId());
    }

    if (bean.getFileMobileName() == null) {
      statement.A(18);
    } else {
      statement.q(18, bean.getFileMobileName());
    }

    statement.W(19, bean.getFileOffset());
    if (bean.getPath() == null) {
      statement.A(20);
    } else {
      statement.q(20, bean.getPath());
    }

    statement.W(21, bean.getStatus());
    statement.W(22, bean.getTime());
    statement.W(23, bean.getCreateTime());
    // Index 24 repeats the id bound at index 1, so the id is left unchanged; a null id updates
    // nothing.
    if (bean.getId() == null) {
      statement.A(24);
    } else {
      statement.q(24, bean.getId());
    }
  }
}
