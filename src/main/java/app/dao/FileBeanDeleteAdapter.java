package app.dao;

import com.minerex.frame.bean.FileBean;

import g2.e_2;
import g2.m_2;

public final class FileBeanDeleteAdapter extends e_2 {
  public FileBeanDeleteAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `FileBean` WHERE `id` = ?";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    FileBean bean = (FileBean)entity;
    if (bean.getId() == null) {
      statement.A(1);
    } else {
      statement.q(1, bean.getId());
    }

  }
}
