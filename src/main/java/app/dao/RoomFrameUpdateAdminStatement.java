package app.dao;

import g2.m_2;
import g2.q_2;

public final class RoomFrameUpdateAdminStatement extends q_2 {
  public RoomFrameUpdateAdminStatement(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT RoomFrame SET admin =? WHERE deviceId = ?";
  }
}
