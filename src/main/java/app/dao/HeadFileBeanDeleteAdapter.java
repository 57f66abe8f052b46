package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import g2.e_2;
import g2.m_2;

public final class HeadFileBeanDeleteAdapter extends e_2 {
  public HeadFileBeanDeleteAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `HeadFileBean` WHERE `id` = ?";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    HeadFileBean bean = (HeadFileBean)entity;
    if (bean.getId() == null) {
      statement.A(1);
    } else {
      statement.q(1, bean.getId());
    }

  }
}
