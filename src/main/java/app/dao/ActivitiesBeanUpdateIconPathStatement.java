package app.dao;

import g2.m_2;
import g2.q_2;

public final class ActivitiesBeanUpdateIconPathStatement extends q_2 {
  public ActivitiesBeanUpdateIconPathStatement(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT ActivitiesBean SET userIconPath =? ,messageStatus =?  WHERE userIconId = ?";
  }
}
