/*
 * Holds one static DAO session over a writable SQLite database file named "tryplay.db".
 * initDatabase must run before getDaoSession, which returns null until then; each further call to
 * initDatabase replaces all four static references.
 */
package com.velsanix.play.utils;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.velsanix.play.db.DaoMaster;
import com.velsanix.play.db.DaoSession;

public class DbManager {
    private static DbOpenHelper dbHelper;
    private static DaoSession daoSession;
    private static SQLiteDatabase database;
    private static DaoMaster daoMaster;

    public static synchronized DaoSession getDaoSession() {
        return daoSession;
    }

    public static void initDatabase(Application application){
        dbHelper = new DbOpenHelper(application, "tryplay.db", null);
        database = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        LogUtils.logDebugTagged("DBUtils", "init data base");
    }
}
