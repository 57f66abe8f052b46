/*
 * Turns a TaskBean into an INSERT OR REPLACE on the `TaskBean` table, binding its seven fields in
 * column order; Room compiles createQuery's text and calls bind once for each entity.
 */
package app.dao;

import com.minerex.frame.bean.TaskBean;

import androidx.room.RoomDatabase;

public final class TaskInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when the id is 0. For example, id 0 becomes NULL, which SQLite
        // replaces with a new rowid if id is an INTEGER PRIMARY KEY, while id 7 is written as 7
        // and replaces any row with that id.
        return "INSERT OR REPLACE INTO `TaskBean` (`id`,`taskType`,`deviceId`,`fileIds`,`bandType`,`requestId`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        TaskBean taskBean = (TaskBean) obj;
        // id is bound as a plain long even when it is 0, leaving the mapping from 0 to NULL to the
        // SQL.
        statement.bindLong(1, taskBean.getId());
        statement.bindLong(2, taskBean.getTaskType());
        if (taskBean.getDeviceId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, taskBean.getDeviceId());
        }
        if (taskBean.getFileIds() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, taskBean.getFileIds());
        }
        statement.bindLong(5, taskBean.getBandType());
        if (taskBean.getRequestId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, taskBean.getRequestId());
        }
        statement.bindLong(7, taskBean.getTime());
    }

    public TaskInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
