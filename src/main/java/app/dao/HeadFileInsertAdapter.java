package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import g2.m_2;

/**
 * Writes one HeadFileBean as a row of `HeadFileBean`. The 23 placeholders in b and the 23 indexes
 * bound in d must stay in step.
 */
public final class HeadFileInsertAdapter extends g2.e_2 {
    @Override
    public final String b() {
        // With INSERT OR REPLACE, a row that collides with an existing one on a uniqueness
        // constraint replaces it instead of failing.
        return "INSERT OR REPLACE INTO `HeadFileBean` (`id`,`deviceId`,`mobileId`,`deviceName`,`mobileUserName`,`fileId`,`fileName`,`fileSize`,`fileMd5`,`sender`,`fileTitle`,`fileContent`,`fileInteraction`,`fileType`,`fileAttr`,`mobileIp`,`fileMobileId`,`fileMobileName`,`fileOffset`,`path`,`status`,`time`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // g2.e_2
    public final void d(l2.e_2 statement, Object obj) {
        // Indexes follow the column order of b. `fileSize` is 8th, so it binds at 8, and
        // `createTime` is 23rd and last. Most neighbouring columns are strings, so a swapped index
        // still compiles and silently writes a value into the wrong column.
        HeadFileBean headFileBean = (HeadFileBean) obj;
        if (headFileBean.getId() == null) {
            statement.A(1);
        } else {
            statement.q(1, headFileBean.getId());
        }
        if (headFileBean.getDeviceId() == null) {
            statement.A(2);
        } else {
            statement.q(2, headFileBean.getDeviceId());
        }
        if (headFileBean.getMobileId() == null) {
            statement.A(3);
        } else {
            statement.q(3, headFileBean.getMobileId());
        }
        if (headFileBean.getDeviceName() == null) {
            statement.A(4);
        } else {
            statement.q(4, headFileBean.getDeviceName());
        }
        if (headFileBean.getMobileUserName() == null) {
            statement.A(5);
        } else {
            statement.q(5, headFileBean.getMobileUserName());
        }
        if (headFileBean.getFileId() == null) {
            statement.A(6);
        } else {
            statement.q(6, headFileBean.getFileId());
        }
        if (headFileBean.getFileName() == null) {
            statement.A(7);
        } else {
            statement.q(7, headFileBean.getFileName());
        }
        // fileSize, sender, fileType, fileAttr, fileOffset, status, time and createTime go to W
        // with no null branch. Every other column takes the A path when its getter returns null.
        statement.W(8, headFileBean.getFileSize());
        if (headFileBean.getFileMd5() == null) {
            statement.A(9);
        } else {
            statement.q(9, headFileBean.getFileMd5());
        }
        statement.W(10, headFileBean.getSender());
        if (headFileBean.getFileTitle() == null) {
            statement.A(11);
        } else {
            statement.q(11, headFileBean.getFileTitle());
        }
        if (headFileBean.getFileContent() == null) {
            statement.A(12);
        } else {
            statement.q(12, headFileBean.getFileContent());
        }
        if (headFileBean.getFileInteraction() == null) {
            statement.A(13);
        } else {
            statement.q(13, headFileBean.getFileInteraction());
        }
        statement.W(14, headFileBean.getFileType());
        statement.W(15, headFileBean.getFileAttr());
        if (headFileBean.getMobileIp() == null) {
            statement.A(16);
        } else {
            statement.q(16, headFileBean.getMobileIp());
        }
        if (headFileBean.getFileMobileId() == null) {
            statement.A(17);
        } else {
            statement.q(17, headFileBean.getFileMobileId());
        }
        if (headFileBean.getFileMobileName() == null) {
            statement.A(18);
        } else {
            statement.q(18, headFileBean.getFileMobileName());
        }
        statement.W(19, headFileBean.getFileOffset());
        if (headFileBean.getPath() == null) {
            statement.A(20);
        } else {
            statement.q(20, headFileBean.getPath());
        }
        statement.W(21, headFileBean.getStatus());
        statement.W(22, headFileBean.getTime());
        statement.W(23, headFileBean.getCreateTime());
    }

    public HeadFileInsertAdapter(m_2 database) {
        super(database);
    }
}
