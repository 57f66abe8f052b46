/*
 * Room compiles the INSERT from createQuery and calls bind for each NoticeBean, filling its six
 * placeholders with text before executing.
 */
package app.dao;

import com.minerex.frame.bean.NoticeBean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Writes a NoticeBean; indices 1 to 6 follow the column list in createQuery.
 */
public final class NoticeBeanInsertAdapter extends EntityInsertionAdapter {
  public NoticeBeanInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, a row that clashes on a primary key or unique constraint is deleted and
    // replaced. Reinserting a notice therefore overwrites it instead of failing.
    return "INSERT OR REPLACE INTO `NoticeBean` (`noticeId`,`title`,`content`,`startTime`,`endTime`,`remark`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
    NoticeBean bean = (NoticeBean)entity;
    // Every column here is text, so each getter gets the same null check, and null is stored as
    // SQL NULL.
    if (bean.getNoticeId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, bean.getNoticeId());
    }

    if (bean.getTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, bean.getTitle());
    }

    if (bean.getContent() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, bean.getContent());
    }

    // startTime and endTime are bound as strings, not integers, so they are stored in whatever
    // text form the bean holds.
    if (bean.getStartTime() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, bean.getStartTime());
    }

    if (bean.getEndTime() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, bean.getEndTime());
    }

    if (bean.getRemark() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, bean.getRemark());
    }
  }
}
