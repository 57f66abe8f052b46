package app.dao;

import g2.m_2;
import g2.q_2;

public final class FileBeanUpdateProgressStatement extends q_2 {
  public FileBeanUpdateProgressStatement(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "UPDATE OR ABORT FileBean SET progress =? WHERE id = ?";
  }
}
