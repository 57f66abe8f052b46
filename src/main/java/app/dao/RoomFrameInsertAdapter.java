package app.dao;

import g2.e_2;
import g2.m_2;
import room.RoomFrame;

/**
 * Inserts a RoomFrame from its public fields; indices 1 to 8 follow the column list in b.
 */
public final class RoomFrameInsertAdapter extends e_2 {
  public RoomFrameInsertAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `RoomFrame` (`deviceId`,`mobileId`,`status`,`admin`,`deviceName`,`requestId`,`deviceType`,`time`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    RoomFrame frame = (RoomFrame)entity;
    String value = frame.deviceId;
    if (value == null) {
      statement.A(1);
    } else {
      statement.q(1, value);
    }

    value = frame.mobileId;
    if (value == null) {
      statement.A(2);
    } else {
      statement.q(2, value);
    }

    statement.W(3, frame.status);
    statement.W(4, frame.admin);
    value = frame.deviceName;
    if (value == null) {
      statement.A(5);
    } else {
      statement.q(5, value);
    }

    value = frame.requestId;
    if (value == null) {
      statement.A(6);
    } else {
      statement.q(6, value);
    }

    value = frame.deviceType;
    if (value == null) {
      statement.A(7);
    } else {
      statement.q(7, value);
    }

    statement.W(8, frame.time);
  }
}
