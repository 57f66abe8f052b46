package app.dao;

import com.minerex.frame.bean.ActivitiesBean;

import g2.m_2;

/**
 * Writes one ActivitiesBean as a row of `ActivitiesBean`. d must bind exactly the 13 placeholders
 * that b lists, in the same order.
 */
public final class ActivitiesInsertAdapter extends g2.e_2 {
    @Override
    public final String b() {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a uniqueness
        // constraint replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `ActivitiesBean` (`id`,`operationType`,`userName`,`userIconId`,`userIconPath`,`deviceName`,`deviceId`,`fileTitle`,`fileId`,`filePath`,`mobileId`,`messageStatus`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // g2.e_2
    public final void d(l2.e_2 statement, Object obj) {
        // Each index is the column's 1-based position in b's list. For example, 7 is `deviceId`
        // and 13 is `time`. Adding or moving a column means renumbering every later bind.
        ActivitiesBean activitiesBean = (ActivitiesBean) obj;
        if (activitiesBean.getId() == null) {
            statement.A(1);
        } else {
            statement.q(1, activitiesBean.getId());
        }
        statement.W(2, activitiesBean.getOperationType());
        if (activitiesBean.getUserName() == null) {
            statement.A(3);
        } else {
            statement.q(3, activitiesBean.getUserName());
        }
        if (activitiesBean.getUserIconId() == null) {
            statement.A(4);
        } else {
            statement.q(4, activitiesBean.getUserIconId());
        }
        if (activitiesBean.getUserIconPath() == null) {
            statement.A(5);
        } else {
            statement.q(5, activitiesBean.getUserIconPath());
        }
        if (activitiesBean.getDeviceName() == null) {
            statement.A(6);
        } else {
            statement.q(6, activitiesBean.getDeviceName());
        }
        if (activitiesBean.getDeviceId() == null) {
            statement.A(7);
        } else {
            statement.q(7, activitiesBean.getDeviceId());
        }
        if (activitiesBean.getFileTitle() == null) {
            statement.A(8);
        } else {
            statement.q(8, activitiesBean.getFileTitle());
        }
        if (activitiesBean.getFileId() == null) {
            statement.A(9);
        } else {
            statement.q(9, activitiesBean.getFileId());
        }
        if (activitiesBean.getFilePath() == null) {
            statement.A(10);
        } else {
            statement.q(10, activitiesBean.getFilePath());
        }
        if (activitiesBean.getMobileId() == null) {
            statement.A(11);
        } else {
            statement.q(11, activitiesBean.getMobileId());
        }
        statement.W(12, activitiesBean.getMessageStatus());
        statement.W(13, activitiesBean.getTime());
    }

    public ActivitiesInsertAdapter(m_2 database) {
        super(database);
    }
}
