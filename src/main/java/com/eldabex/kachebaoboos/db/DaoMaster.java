/*
 * Defines schema version 1 for the message and protocol tables and wires their DAO classes
 * together. The constructors register each DAO class so the base master builds a config for it,
 * and newSession copies those configs into a DaoSession. The nested open helpers create every
 * table when the database file is new, and the dev variant drops and recreates every table when
 * the stored version differs.
 */
package com.eldabex.kachebaoboos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master; raising it makes DevOpenHelper wipe both
     * tables on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // onCreate passes false here, so a table that already exists makes CREATE TABLE fail
        // instead of being skipped.
        MessageEntityDao.createTable(db, ifNotExists);
        ProtocolEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        MessageEntityDao.dropTable(db, ifExists);
        ProtocolEntityDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses a dev helper with no cursor factory, so opening through this method also drops all
        // tables on a version change.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration lets the base master build the DaoConfig that DaoSession later looks
        // up by DAO class; an unregistered DAO would have no entry in that map.
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(ProtocolEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(org.greenrobot.greendao.database.Database, boolean)} in {@link
     * org.greenrobot.greendao.database.DatabaseOpenHelper#onCreate(org.greenrobot.greendao.database.Database)}
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade and creates them again, so existing data is lost.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Example: a database stored at version 1 opened by a helper at version 2 loses both
            // tables and their rows, then onCreate builds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
