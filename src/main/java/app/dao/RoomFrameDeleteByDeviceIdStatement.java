package app.dao;

import g2.m_2;
import g2.q_2;

public final class RoomFrameDeleteByDeviceIdStatement extends q_2 {
  public RoomFrameDeleteByDeviceIdStatement(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM RoomFrame WHERE deviceId = ?";
  }
}
