package app.dao;

import com.minerex.frame.bean.NoticeBean;

import g2.e_2;
import g2.m_2;

/**
 * Writes a NoticeBean; indices 1 to 6 follow the column list in b.
 */
public final class NoticeBeanInsertAdapter extends e_2 {
  public NoticeBeanInsertAdapter(m_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `NoticeBean` (`noticeId`,`title`,`content`,`startTime`,`endTime`,`remark`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void d(l2.e_2 statement, Object entity) {
    NoticeBean bean = (NoticeBean)entity;
    if (bean.getNoticeId() == null) {
      statement.A(1);
    } else {
      statement.q(1, bean.getNoticeId());
    }

    if (bean.getTitle() == null) {
      statement.A(2);
    } else {
      statement.q(2, bean.getTitle());
    }

    if (bean.getContent() == null) {
      statement.A(3);
    } else {
      statement.q(3, bean.getContent());
    }

    if (bean.getStartTime() == null) {
      statement.A(4);
    } else {
      statement.q(4, bean.getStartTime());
    }

    if (bean.getEndTime() == null) {
      statement.A(5);
    } else {
      statement.q(5, bean.getEndTime());
    }

    if (bean.getRemark() == null) {
      statement.A(6);
    } else {
      statement.q(6, bean.getRemark());
    }
  }
}
