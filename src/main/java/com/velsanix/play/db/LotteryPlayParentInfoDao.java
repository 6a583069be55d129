/*
 * Maps LotteryPlayParentInfo objects, one per lottery, to the key-less ten-column table
 * LOTTERY_PLAY_PARENT_INFO. bindValues copies the fields into statement parameters 1 to 10. It
 * writes the three nullable strings only when present and serializes the child group list to text
 * with the converter. The two readEntity overloads read the same ten columns back, either into a
 * new object or into an existing one. Both bind overloads and both read overloads must list the
 * columns in the same order as the Properties ordinals and the CREATE TABLE statement.
 */
package com.velsanix.play.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velsanix.play.model.newinterface.LotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.LotteryPlayChildInfoConverter;
import com.velsanix.play.model.newinterface.LotteryPlayParentInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LotteryPlayParentInfoDao extends AbstractDao<LotteryPlayParentInfo, Void> {
    /** 表名 */
    public static final String TABLENAME = "LOTTERY_PLAY_PARENT_INFO";

    /** 表里的字段信息，便于查询 */
    public static class Properties {
        /**
         * The ordinal gives the cursor offset, and the bind index is the ordinal plus one; for
         * example, GroupList at ordinal 9 is bound as parameter 10.
         */
        public static final Property LotteryId = new Property(0, int.class, "lotteryId", false, "LOTTERY_ID");
        public static final Property LotteryTypeId = new Property(1, int.class, "lotteryTypeId", false, "LOTTERY_TYPE_ID");
        public static final Property LotteryName = new Property(2, String.class, "lotteryName", false, "LOTTERY_NAME");
        public static final Property LotteryCode = new Property(3, String.class, "lotteryCode", false, "LOTTERY_CODE");
        public static final Property LotteryTypeCode = new Property(4, String.class, "lotteryTypeCode", false, "LOTTERY_TYPE_CODE");
        public static final Property Status = new Property(5, int.class, "status", false, "STATUS");
        public static final Property Enable = new Property(6, int.class, "enable", false, "ENABLE");
        public static final Property DegreeHeatCode = new Property(7, int.class, "degreeHeatCode", false, "DEGREE_HEAT_CODE");
        public static final Property ClassifyType = new Property(8, int.class, "classifyType", false, "CLASSIFY_TYPE");
        public static final Property GroupList = new Property(9, String.class, "groupList", false, "GROUP_LIST");
    }

    /**
     * The converter turns the child group list into the TEXT stored in GROUP_LIST and back again,
     * and it is shared by both write paths and both read paths.
     */
    private final LotteryPlayChildInfoConverter groupListConverter = new LotteryPlayChildInfoConverter();

    public LotteryPlayParentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LotteryPlayParentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据库表，ifNotExists 为 true 时加上 IF NOT EXISTS。
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The six integer columns are NOT NULL, matching the int fields that are always bound.
        // LOTTERY_ID is also UNIQUE, so a plain insert of a second row for the same lottery id
        // fails. The text columns and GROUP_LIST allow NULL.
        db.execSQL(
                "CREATE TABLE "
                        + constraint
                        + "\"LOTTERY_PLAY_PARENT_INFO\" (\"LOTTERY_ID\" INTEGER NOT NULL UNIQUE ,\"LOTTERY_TYPE_ID\" INTEGER NOT NULL ,\"LOTTERY_NAME\" TEXT,\"LOTTERY_CODE\" TEXT,\"LOTTERY_TYPE_CODE\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"ENABLE\" INTEGER NOT NULL ,\"DEGREE_HEAT_CODE\" INTEGER NOT NULL ,\"CLASSIFY_TYPE\" INTEGER NOT NULL ,\"GROUP_LIST\" TEXT);");
    }

    /** 删除数据库表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOTTERY_PLAY_PARENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LotteryPlayParentInfo lotteryPlayParentInfo) {
        // Statements are reused across entities; clearing resets every parameter to NULL, so any
        // optional field skipped below is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // The primitive int getters are bound unconditionally as longs, so these NOT NULL columns
        // never receive NULL.
        stmt.bindLong(1, lotteryPlayParentInfo.getLotteryId());
        stmt.bindLong(2, lotteryPlayParentInfo.getLotteryTypeId());

        // The nullable strings are bound only when set; a null leaves the parameter at the NULL
        // set by clearBindings.
        String lotteryName = lotteryPlayParentInfo.getLotteryName();
        if (lotteryName != null) {
            stmt.bindString(3, lotteryName);
        }

        String lotteryCode = lotteryPlayParentInfo.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(4, lotteryCode);
        }

        String lotteryTypeCode = lotteryPlayParentInfo.getLotteryTypeCode();
        if (lotteryTypeCode != null) {
            stmt.bindString(5, lotteryTypeCode);
        }
        stmt.bindLong(6, lotteryPlayParentInfo.getStatus());
        stmt.bindLong(7, lotteryPlayParentInfo.getEnable());
        stmt.bindLong(8, lotteryPlayParentInfo.getDegreeHeatCode());
        stmt.bindLong(9, lotteryPlayParentInfo.getClassifyType());

        List<LotteryPlayChildInfo> groupList = lotteryPlayParentInfo.getGroupList();
        if (groupList != null) {
            // A null group list stores NULL and is read back as null, never as an empty list; a
            // non-null list, empty or not, goes through the converter.
            stmt.bindString(10, groupListConverter.convertToDatabaseValue(groupList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LotteryPlayParentInfo lotteryPlayParentInfo) {
        // Same binding as the DatabaseStatement overload above; the two must stay identical so
        // that a row comes out the same whichever statement type is used.
        stmt.clearBindings();
        stmt.bindLong(1, lotteryPlayParentInfo.getLotteryId());
        stmt.bindLong(2, lotteryPlayParentInfo.getLotteryTypeId());

        String lotteryName = lotteryPlayParentInfo.getLotteryName();
        if (lotteryName != null) {
            stmt.bindString(3, lotteryName);
        }

        String lotteryCode = lotteryPlayParentInfo.getLotteryCode();
        if (lotteryCode != null) {
            stmt.bindString(4, lotteryCode);
        }

        String lotteryTypeCode = lotteryPlayParentInfo.getLotteryTypeCode();
        if (lotteryTypeCode != null) {
            stmt.bindString(5, lotteryTypeCode);
        }
        stmt.bindLong(6, lotteryPlayParentInfo.getStatus());
        stmt.bindLong(7, lotteryPlayParentInfo.getEnable());
        stmt.bindLong(8, lotteryPlayParentInfo.getDegreeHeatCode());
        stmt.bindLong(9, lotteryPlayParentInfo.getClassifyType());

        List<LotteryPlayChildInfo> groupList = lotteryPlayParentInfo.getGroupList();
        if (groupList != null) {
            stmt.bindString(10, groupListConverter.convertToDatabaseValue(groupList));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int columnOffset) {
        // No key column exists, so there is no key to read.
        return null;
    }

    @Override
    public LotteryPlayParentInfo readEntity(Cursor cursor, int columnOffset) {
        // The arguments follow the constructor's parameter order, which here equals column order:
        // offset + 0 is lotteryId and offset + 9 is the serialized group list. With an offset of
        // 3, for example, lotteryName is read from cursor column 5.
        LotteryPlayParentInfo entity = new LotteryPlayParentInfo(cursor.getInt(columnOffset + 0),
                cursor.getInt(columnOffset + 1), // lotteryTypeId
                cursor.isNull(columnOffset + 2) ? null : cursor.getString(columnOffset + 2), // lotteryName
                cursor.isNull(columnOffset + 3) ? null : cursor.getString(columnOffset + 3), // lotteryCode
                cursor.isNull(columnOffset + 4) ? null : cursor.getString(columnOffset + 4), // lotteryTypeCode
                cursor.getInt(columnOffset + 5), // status
                cursor.getInt(columnOffset + 6), // enable
                cursor.getInt(columnOffset + 7), // degreeHeatCode
                cursor.getInt(columnOffset + 8), // classifyType
                cursor.isNull(columnOffset + 9) ? null : groupListConverter.convertToEntityProperty(cursor.getString(columnOffset + 9)) // groupList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LotteryPlayParentInfo entity, int columnOffset) {
        // Refills an existing object in place; each field is set separately, so a field left out
        // here would keep its old value.
        entity.setLotteryId(cursor.getInt(columnOffset + 0));
        entity.setLotteryTypeId(cursor.getInt(columnOffset + 1));
        entity.setLotteryName(cursor.isNull(columnOffset + 2) ? null : cursor.getString(columnOffset + 2));
        entity.setLotteryCode(cursor.isNull(columnOffset + 3) ? null : cursor.getString(columnOffset + 3));
        entity.setLotteryTypeCode(cursor.isNull(columnOffset + 4) ? null : cursor.getString(columnOffset + 4));
        entity.setStatus(cursor.getInt(columnOffset + 5));
        entity.setEnable(cursor.getInt(columnOffset + 6));
        entity.setDegreeHeatCode(cursor.getInt(columnOffset + 7));
        entity.setClassifyType(cursor.getInt(columnOffset + 8));
        entity.setGroupList(
                cursor.isNull(columnOffset + 9) ? null : groupListConverter.convertToEntityProperty(cursor.getString(columnOffset + 9)));
    }

    @Override
    protected final Void updateKeyAfterInsert(LotteryPlayParentInfo entity, long rowId) {
        // 表没有定义主键，无需回写
        return null;
    }

    @Override
    public Void getKey(LotteryPlayParentInfo entity) {
        // getKey returning null and hasKey returning false mark every entity as key-less, matching
        // the Void key type.
        return null;
    }

    @Override
    public boolean hasKey(LotteryPlayParentInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
