package app.dao;

import g2.m_2;
import g2.q_2;

public final class ActivitiesBeanUpdateFilePathStatement extends q_2 {
  public ActivitiesBeanUpdateFilePathStatement(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT ActivitiesBean SET filePath =? ,messageStatus =? WHERE fileId = ?";
  }
}
