package app.dao;

import com.minerex.frame.bean.TaskBean;

import g2.m_2;

public final class TaskInsertAdapter extends g2.e_2 {
    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the table. Any other id is
        // stored as given and, through OR REPLACE, replaces a row that clashes with it.
        return "INSERT OR REPLACE INTO `TaskBean` (`id`,`taskType`,`deviceId`,`fileIds`,`bandType`,`requestId`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override // g2.e_2
    public final void d(l2.e_2 statement, Object obj) {
        TaskBean taskBean = (TaskBean) obj;
        // The id is bound with no null check, because the step from 0 to NULL happens in the SQL,
        // not here.
        statement.W(1, taskBean.getId());
        statement.W(2, taskBean.getTaskType());
        if (taskBean.getDeviceId() == null) {
            statement.A(3);
        } else {
            statement.q(3, taskBean.getDeviceId());
        }
        if (taskBean.getFileIds() == null) {
            statement.A(4);
        } else {
            statement.q(4, taskBean.getFileIds());
        }
        statement.W(5, taskBean.getBandType());
        if (taskBean.getRequestId() == null) {
            statement.A(6);
        } else {
            statement.q(6, taskBean.getRequestId());
        }
        statement.W(7, taskBean.getTime());
    }

    public TaskInsertAdapter(m_2 database) {
        super(database);
    }
}
