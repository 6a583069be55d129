/*
 * Builds the greenDAO schema for three cache tables and hands out sessions over it. The static
 * createAllTables and dropAllTables run each DAO's table DDL, and the open helpers call them when
 * SQLite reports a new database file or an older one. The constructor registers each DAO class so
 * that newSession can pass DaoSession the config map it reads. A DAO added to the schema must
 * appear in all three lists and in DaoSession, and SCHEMA_VERSION must rise for an existing
 * install to be rebuilt.
 */
package com.velsanix.play.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** 版本号 */
    public static final int SCHEMA_VERSION = 3;

    /** 创建所有数据库表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing false emits a plain CREATE TABLE, which fails if the table already exists;
        // onCreate uses false because it runs only for a fresh database.
        OddsCacheInfoDao.createTable(db, ifNotExists);
        LotteryPlayParentInfoDao.createTable(db, ifNotExists);
        IMLotteryPlayParentInfoDao.createTable(db, ifNotExists);
    }

    // 删除生成的数据库表
    public static void dropAllTables(Database db, boolean ifExists) {
        OddsCacheInfoDao.dropTable(db, ifExists);
        LotteryPlayParentInfoDao.dropTable(db, ifExists);
        IMLotteryPlayParentInfoDao.dropTable(db, ifExists);
    }

    /**Dao Master的构建方法*/
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks each class up in daoConfigMap and clones the result, so a class missing
        // here makes session construction fail on a null lookup.
        registerDaoClass(OddsCacheInfoDao.class);//注册
        registerDaoClass(LotteryPlayParentInfoDao.class);
        registerDaoClass(IMLotteryPlayParentInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** 升级时删除所有表后重新创建 */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every upgrade, from any old version, drops all three tables with IF EXISTS and
            // recreates them empty, so cached rows are discarded rather than migrated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // A new helper is built on each call, and getWritableDb triggers onCreate when the file is
        // new or onUpgrade when its stored version is lower than SCHEMA_VERSION.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
