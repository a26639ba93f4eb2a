/*
 * A SQLCipher open helper for the file named by DbConstants.DB_NAME at version 1; its creation and
 * upgrade hooks create no tables and run no migrations.
 */
package com.lib.kong.eldabex_android_common.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    DbHelper(Context context) {
        super(context, DbConstants.DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建数据库后，对数据库的操作
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
