/*
 * Converts a HeadFileBean into an INSERT OR REPLACE on the `HeadFileBean` table for Room.
 * createQuery supplies the SQL text, which Room compiles, and bind then fills its 23 placeholders
 * from the bean's getters for each entity inserted. Nullable text fields become SQL NULL, and the
 * numeric ones are bound as longs.
 */
package app.dao;

import com.minerex.frame.bean.HeadFileBean;

import androidx.room.RoomDatabase;

/**
 * Writes one HeadFileBean as a row of `HeadFileBean`. The 23 placeholders in createQuery and the 23 indexes
 * bound in bind must stay in step.
 */
public final class HeadFileInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on the primary key or a unique constraint is
        // overwritten rather than rejected. The column list has no recordId or progress, unlike
        // the columns the file queries read.
        return "INSERT OR REPLACE INTO `HeadFileBean` (`id`,`deviceId`,`mobileId`,`deviceName`,`mobileUserName`,`fileId`,`fileName`,`fileSize`,`fileMd5`,`sender`,`fileTitle`,`fileContent`,`fileInteraction`,`fileType`,`fileAttr`,`mobileIp`,`fileMobileId`,`fileMobileName`,`fileOffset`,`path`,`status`,`time`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Indexes follow the column order of createQuery. `fileSize` is 8th, so it binds at 8, and
        // `createTime` is 23rd and last. Most neighbouring columns are strings, so a swapped index
        // still compiles and silently writes a value into the wrong column.
        HeadFileBean headFileBean = (HeadFileBean) obj;
        // Every nullable text getter is tested first and sent to bindNull when null, because
        // bindString expects a value.
        if (headFileBean.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, headFileBean.getId());
        }
        if (headFileBean.getDeviceId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, headFileBean.getDeviceId());
        }
        if (headFileBean.getMobileId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, headFileBean.getMobileId());
        }
        if (headFileBean.getDeviceName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, headFileBean.getDeviceName());
        }
        if (headFileBean.getMobileUserName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, headFileBean.getMobileUserName());
        }
        if (headFileBean.getFileId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, headFileBean.getFileId());
        }
        if (headFileBean.getFileName() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, headFileBean.getFileName());
        }
        // fileSize goes in with bindLong, so its full long value is stored.
        statement.bindLong(8, headFileBean.getFileSize());
        if (headFileBean.getFileMd5() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, headFileBean.getFileMd5());
        }
        // sender is numeric and has no null branch.
        statement.bindLong(10, headFileBean.getSender());
        if (headFileBean.getFileTitle() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, headFileBean.getFileTitle());
        }
        if (headFileBean.getFileContent() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, headFileBean.getFileContent());
        }
        if (headFileBean.getFileInteraction() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, headFileBean.getFileInteraction());
        }
        // fileType and fileAttr, at 14 and 15, are numeric and bound directly.
        statement.bindLong(14, headFileBean.getFileType());
        statement.bindLong(15, headFileBean.getFileAttr());
        if (headFileBean.getMobileIp() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, headFileBean.getMobileIp());
        }
        if (headFileBean.getFileMobileId() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, headFileBean.getFileMobileId());
        }
        if (headFileBean.getFileMobileName() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, headFileBean.getFileMobileName());
        }
        // fileOffset at 19 is numeric and sits between fileMobileName at 18 and path at 20.
        statement.bindLong(19, headFileBean.getFileOffset());
        if (headFileBean.getPath() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, headFileBean.getPath());
        }
        // The last three columns, status, time and createTime, are all numeric and bound without
        // null checks.
        statement.bindLong(21, headFileBean.getStatus());
        statement.bindLong(22, headFileBean.getTime());
        statement.bindLong(23, headFileBean.getCreateTime());
    }

    /**
     * The database goes to the superclass, which handles compiling and running the statement.
     */
    public HeadFileInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
