package com.minerex.frame.db;

import app.dao.FrameDao;

import g2.m_2;

public abstract class AppDataBase extends m_2 {
    /**
     * Volatile so that an instance stored by one thread is seen by the others.
     */
    public static volatile AppDataBase instance;

    // Spec carried by the 3 -> 4 migration.
    public static final class DefaultCallback implements h2.a_2 {
    }

    public abstract FrameDao getFrameDao();

}
