/*
 * A process-wide singleton that owns one DbHelper and hands out the writable SQLCipher database,
 * opened with the key from DbConstants.
 */
package com.lib.kong.eldabex_android_common.db;

import com.lib.kong.eldabex_android_common.App;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private HashMap<Class, Class> mapping = new HashMap<>();


    private final DbHelper dbHelper;

    private DatabaseManager() {
        // This runs when the class is first used, so App.onCreate must have run by then; otherwise
        // the helper gets a null context.
        dbHelper = new DbHelper(App.getApplication());
    }


    public static DatabaseManager getInstance() {
        return INSTANCE;
    }


    public SQLiteDatabase getDatabase() {
        return dbHelper.getWritableDatabase(DbConstants.PASSWORD);
    }


    public void release() {
    }


}
