package com.minerex.frame.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.FrameDao;

public abstract class AppDataBase extends RoomDatabase {
    /**
     * Volatile so that an instance stored by one thread is seen by the others.
     */
    public static volatile AppDataBase instance;

    // Spec carried by the 3 -> 4 migration.
    public static final class DefaultCallback implements androidx.room.migration.AutoMigrationSpec {
    }

    public abstract FrameDao getFrameDao();

    /**
     * Opens the database file on first use; the 3 -> 4 step comes in through the generated
     * getAutoMigrations. Callers read and write from the main thread too (notice fallback, QR
     * scan result), so main-thread queries are allowed.
     */
    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "app_database.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

}
