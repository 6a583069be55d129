/*
 * Maps IMLotteryPlayParentInfo objects to the key-less table IMLOTTERY_PLAY_PARENT_INFO, one row
 * per group. Writes go through bindValues, which copies the group id, name and child list into
 * statement parameters 1 to 3; the converter first serializes the list to text. Reads go through
 * readEntity, which takes the same three values from cursor columns starting at the given offset.
 * Property ordinals, DDL column order, bind indexes minus one and cursor offsets must stay
 * aligned.
 */
package com.velsanix.play.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velsanix.play.model.IMLotteryPlayChildInfo;
import com.velsanix.play.model.newinterface.IMLotteryPlayChildInfoConverter;
import com.velsanix.play.model.result.IMLotteryPlayParentInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class IMLotteryPlayParentInfoDao extends AbstractDao<IMLotteryPlayParentInfo, Void> {
    public static final String TABLENAME = "IMLOTTERY_PLAY_PARENT_INFO";

    public static class Properties {

        /**
         * Ordinals 0 to 2 are the cursor offsets used by readEntity; each ordinal plus one is the
         * parameter index used by bindValues.
         */
        public static final Property GroupId = new Property(0, int.class, "groupId", false, "GROUP_ID");
        public static final Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public static final Property LotteryInfoDTOList = new Property(2, String.class, "lotteryInfoDTOList", false, "LOTTERY_INFO_DTOLIST");
    }

    /**
     * One converter instance per DAO is shared by writes and reads; it turns the child list into
     * the TEXT stored in LOTTERY_INFO_DTOLIST and back again.
     */
    private final IMLotteryPlayChildInfoConverter lotteryInfoDTOListConverter = new IMLotteryPlayChildInfoConverter();

    public IMLotteryPlayParentInfoDao(DaoConfig config) {
        super(config);
    }

    public IMLotteryPlayParentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**创建数据库表：IMLOTTERY_PLAY_PARENT_INFO
     *  @param ifNotExists 为 true 时加上 IF NOT EXISTS */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GROUP_ID is UNIQUE, so a plain insert of a second row with the same group id fails with
        // a constraint error; GROUP_NAME and the list column may be NULL.
        db.execSQL(
                "CREATE TABLE "
                        + constraint 
                        + "\"IMLOTTERY_PLAY_PARENT_INFO\" (\"GROUP_ID\" INTEGER NOT NULL UNIQUE ,\"GROUP_NAME\" TEXT,\"LOTTERY_INFO_DTOLIST\" TEXT);"); 
    }

    /** 删除数据库表。*/
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMLOTTERY_PLAY_PARENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMLotteryPlayParentInfo entity) {
        // Statements are reused for many entities, and clearing first resets every parameter to
        // NULL, so a null name or list is stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        List<IMLotteryPlayChildInfo> lotteryInfoDTOList = entity.getLotteryInfoDTOList();
        if (lotteryInfoDTOList != null) {
            // A null list leaves the column NULL and is read back as null, not as an empty list.
            stmt.bindString(3, lotteryInfoDTOListConverter.convertToDatabaseValue(lotteryInfoDTOList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMLotteryPlayParentInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        List<IMLotteryPlayChildInfo> lotteryInfoDTOList = entity.getLotteryInfoDTOList();
        if (lotteryInfoDTOList != null) {
            stmt.bindString(3, lotteryInfoDTOListConverter.convertToDatabaseValue(lotteryInfoDTOList));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity type has no key (Void), so there is nothing to read.
        return null;
    }

    /** @inheritdoc */
    @Override
    public IMLotteryPlayParentInfo readEntity(Cursor cursor, int offset) {
        IMLotteryPlayParentInfo iMLotteryPlayParentInfo =
                new IMLotteryPlayParentInfo(
                        cursor.getInt(offset + 0),
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                        cursor.isNull(offset + 2) ? null : lotteryInfoDTOListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        return iMLotteryPlayParentInfo;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMLotteryPlayParentInfo entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructing
        // overload above.
        entity.setGroupId(cursor.getInt(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLotteryInfoDTOList(cursor.isNull(offset + 2) ? null : lotteryInfoDTOListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(IMLotteryPlayParentInfo entity, long rowId) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(IMLotteryPlayParentInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(IMLotteryPlayParentInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
