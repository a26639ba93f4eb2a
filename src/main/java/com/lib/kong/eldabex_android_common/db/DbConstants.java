/*
 * Holds the database file name, the schema version and the key passed to SQLCipher when the
 * database is opened.
 */
package com.lib.kong.eldabex_android_common.db;

public class DbConstants {

    public static final String PASSWORD = "YOUR_DB_PASSWORD";
    public static String DB_NAME = "sample.db";
    public static final int DB_VERSION = 1;

}
