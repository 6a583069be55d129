/*
 * Opens the app database through DaoMaster.OpenHelper. On a version increase it hands the lottery
 * play-parent and odds-cache tables to MigrationHelper.migrateTables.
 */
package com.velsanix.play.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velsanix.play.db.DaoMaster;
import com.velsanix.play.db.LotteryPlayParentInfoDao;
import com.velsanix.play.db.OddsCacheInfoDao;

import migration.MigrationHelper;

/**
 * 数据库版本迁移处理策略
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal or lower versions skip migration, and only these two DAO classes are passed, so no
        // other table is migrated here.
        if(oldVersion < newVersion) {
            MigrationHelper.migrateTables(db, LotteryPlayParentInfoDao.class, OddsCacheInfoDao.class);
        }
    }
}
