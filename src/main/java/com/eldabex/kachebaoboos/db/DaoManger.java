/*
 * Opens the app's SQLite database once through a DevOpenHelper, builds one DaoMaster on its
 * writable connection and one DaoSession from that master, and hands them out through a lazily
 * created, double-checked singleton. closeConnection closes the helper and then clears and drops
 * the session, after which getDaoSession returns null.
 */
package com.eldabex.kachebaoboos.db;

import com.eldabex.kachebaoboos.EEApplication;

/**
 * Dao管理类
 */
public class DaoManger {
    /**
     * volatile so the double-checked read in getInstance sees a fully constructed manager.
     */
    private static volatile DaoManger instance;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private final DaoMaster daoMaster;
    private DaoSession daoSession;

    public DaoManger() {
        devOpenHelper = new DaoMaster.DevOpenHelper(EEApplication.applicationCtx, "Kachebao", null);
        // Opening the writable database creates both tables on first run, or drops and recreates
        // them when the stored schema version differs.
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }
    public static DaoManger getInstance() {
        if (instance == null) {
            synchronized (DaoManger.class) {
                if (instance == null) {
                    instance = new DaoManger();
                }
            }
        }
        return instance;
    }

    /**
     * 完全关闭数据库连接
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    public void closeHelper() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
