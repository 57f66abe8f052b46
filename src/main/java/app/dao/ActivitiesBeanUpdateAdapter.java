package app.dao;

import com.minerex.frame.bean.ActivitiesBean;

import g2.e_2;
import g2.m_2;

/**
 * Binds an ActivitiesBean to an UPDATE keyed by id; indices follow the column order in b.
 */
public final class ActivitiesBeanUpdateAdapter extends e_2 {
  public ActivitiesBeanUpdateAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT `ActivitiesBean` SET `id` = ?,`operationType` = ?,`userName` = ?,`userIconId` = ?,`userIconPath` = ?,`deviceName` = ?,`deviceId` = ?,`fileTitle` = ?,`fileId` = ?,`filePath` = ?,`mobileId` = ?,`messageStatus` = ?,`time` = ? WHERE `id` = ?";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    ActivitiesBean bean = (ActivitiesBean)entity;
    if (bean.getId() == null) {
      statement.A(1);
    } else {
      statement.q(1, bean.getId());
    }

    statement.W(2, bean.getOperationType());
    if (bean.getUserName() == null) {
      statement.A(3);
    } else {
      statement.q(3, bean.getUserName());
    }

    if (bean.getUserIconId() == null) {
      statement.A(4);
    } else {
      statement.q(4, bean.getUserIconId());
    }

    if (bean.getUserIconPath() == null) {
      statement.A(5);
    } else {
      statement.q(5, bean.getUserIconPath());
    }

    if (bean.getDeviceName() == null) {
      statement.A(6);
    } else {
      statement.q(6, bean.getDeviceName());
    }

    if (bean.getDeviceId() == null) {
      statement.A(7);
    } else {
      statement.q(7, bean.getDeviceId());
    }

    if (bean.getFileTitle() == null) {
      statement.A(8);
    } else {
      statement.q(8, bean.getFileTitle());
    }

    if (bean.getFileId() == null) {
      statement.A(9);
    } else {
      statement.q(9, bean.getFileId());
    }

    if (bean.getFilePath() == null) {
      statement.A(10);
    } else {
      statement.q(10, bean.getFilePath());
    }

    if (bean.getMobileId() == null) {
      statement.A(11);
    } else {
      statement.q(11, bean.getMobileId());
    }

    statement.W(12, bean.getMessageStatus());
    statement.W(13, bean.getTime());
    // Index 14 repeats the id from index 1 for the WHERE clause, so the id stays unchanged; a null
    // id matches no row.
    if (bean.getId() == null) {
      statement.A(14);
    } else {
      statement.q(14, bean.getId());
    }
  }
}
