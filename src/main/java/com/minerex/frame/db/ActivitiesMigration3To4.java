/*
 * Copies every ActivitiesBean row into a newly created table with the version 4 layout, drops the
 * old table and renames the copy into its place. The four statements depend on each other and must
 * run in this order.
 */
package com.minerex.frame.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Rebuilds the ActivitiesBean table when moving from schema version 3 to 4.
public final class ActivitiesMigration3To4 extends Migration {
    public final AppDataBase.DefaultCallback defaultCallback;

    {
        this.defaultCallback = new AppDataBase.DefaultCallback();
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
database.execSQL("CREATE TABLE IF NOT EXISTS `_new_ActivitiesBean` (`id` TEXT NOT NULL, `operationType` INTEGER NOT NULL, `userName` TEXT, `userIconId` TEXT, `userIconPath` TEXT, `deviceName` TEXT, `deviceId` TEXT, `fileTitle` TEXT, `fileId` TEXT, `filePath` TEXT, `mobileId` TEXT, `messageStatus` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
// Columns are paired by name, so the differing column order on each side is harmless. A NULL in
// any NOT NULL column makes the copy fail.
database.execSQL("INSERT INTO `_new_ActivitiesBean` (`filePath`,`userName`,`deviceName`,`deviceId`,`messageStatus`,`userIconPath`,`mobileId`,`fileTitle`,`operationType`,`id`,`userIconId`,`time`,`fileId`) SELECT `filePath`,`userName`,`deviceName`,`deviceId`,`messageStatus`,`userIconPath`,`mobileId`,`fileTitle`,`operationType`,`id`,`userIconId`,`time`,`fileId` FROM `ActivitiesBean`");
database.execSQL("DROP TABLE `ActivitiesBean`");
database.execSQL("ALTER TABLE `_new_ActivitiesBean` RENAME TO `ActivitiesBean`");
this.defaultCallback.getClass();
    }

    public ActivitiesMigration3To4() {
        // Registers this step for the move from version 3 to 4 only.
        super(3, 4);
    }
}
