/*
 * Maps OddsCacheInfo objects to the key-less ODDS_CACHE_INFO table, with six columns per cached
 * entry. bindValues turns an object into statement parameters 1 to 6, serializing the odds list to
 * text with the converter. The two readEntity overloads rebuild or refill an object from cursor
 * columns at the given offset. Unlike in the other two tables, the unique column here is the
 * nullable text ID rather than an integer.
 */
package com.velsanix.play.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velsanix.play.model.OddsCacheInfo;
import com.velsanix.play.model.OddsListParentInfo;
import com.velsanix.play.model.OddsListParentInfoConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OddsCacheInfoDao extends AbstractDao<OddsCacheInfo, Void> {

    public static final String TABLENAME = "ODDS_CACHE_INFO";
    public static class Properties {
        /**
         * The ordinal is the cursor offset, and the ordinal plus one is the bind index; for
         * example, OddsList at ordinal 5 is bound as parameter 6.
         */
        public static final Property Id = new Property(0, String.class, "id", false, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Lottery = new Property(2, int.class, "lottery", false, "LOTTERY");
        public static final Property PlayGroupId = new Property(3, int.class, "playGroupId", false, "PLAY_GROUP_ID");
        public static final Property Handicap = new Property(4, String.class, "handicap", false, "HANDICAP");
        public static final Property OddsList = new Property(5, String.class, "oddsList", false, "ODDS_LIST");
    }

    /**
     * The converter turns the odds list into the single TEXT value in ODDS_LIST and back again,
     * for both write paths and both read paths.
     */
    private final OddsListParentInfoConverter oddsListConverter = new OddsListParentInfoConverter();

    public OddsCacheInfoDao(DaoConfig config) { super(config); }
    public OddsCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**创建表*/
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is UNIQUE but nullable, and SQLite treats NULLs as distinct, so many rows without an
        // id may coexist while two rows with the same non-null id cannot. LOTTERY and
        // PLAY_GROUP_ID are NOT NULL and are always bound from ints.
        db.execSQL("CREATE TABLE " + constraint + "\"ODDS_CACHE_INFO\" (\"ID\" TEXT UNIQUE ,\"NAME\" TEXT,\"LOTTERY\" INTEGER NOT NULL ,\"PLAY_GROUP_ID\" INTEGER NOT NULL ,\"HANDICAP\" TEXT,\"ODDS_LIST\" TEXT);");
    }

    /** 删除表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ODDS_CACHE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OddsCacheInfo entity) {
        // Clearing resets every parameter to NULL, so a skipped optional field is stored as NULL
        // rather than as the value left from the previous entity that used this statement.
        stmt.clearBindings();
        String id = entity.getId();
        // A null id is stored as NULL, which the UNIQUE constraint does not reject.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getLottery());
        stmt.bindLong(4, entity.getPlayGroupId());

        String handicap = entity.getHandicap();
        if (handicap != null) {
            stmt.bindString(5, handicap);
        }

        List<OddsListParentInfo> oddsList = entity.getOddsList();
        if (oddsList != null) {
            // The whole list becomes one TEXT value; a null list stays NULL and is read back as
            // null.
            stmt.bindString(6, oddsListConverter.convertToDatabaseValue(oddsList));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OddsCacheInfo entity) {
        // Mirrors the DatabaseStatement overload exactly; the two must change together so that
        // stored rows do not depend on which statement type is used.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getLottery());
        stmt.bindLong(4, entity.getPlayGroupId());

        String handicap = entity.getHandicap();
        if (handicap != null) {
            stmt.bindString(5, handicap);
        }

        List<OddsListParentInfo> oddsList = entity.getOddsList();
        if (oddsList != null) {
            stmt.bindString(6, oddsListConverter.convertToDatabaseValue(oddsList));
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public OddsCacheInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL ODDS_LIST never reaches
        // convertToEntityProperty; the two integer columns are NOT NULL and are read directly.
        OddsCacheInfo entity = new OddsCacheInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // lottery
            cursor.getInt(offset + 3), // playGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // handicap
            cursor.isNull(offset + 5) ? null : oddsListConverter.convertToEntityProperty(cursor.getString(offset + 5)) // oddsList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OddsCacheInfo entity, int offset) {
        // Refills an existing object in place, setting all six fields in column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLottery(cursor.getInt(offset + 2));
        entity.setPlayGroupId(cursor.getInt(offset + 3));
        entity.setHandicap(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOddsList(cursor.isNull(offset + 5) ? null : oddsListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(OddsCacheInfo entity, long rowId) {
        // 表没有定义主键，无需回写
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OddsCacheInfo entity) {
        // There is no key, so getKey returns null and hasKey returns false; updateKeyAfterInsert
        // likewise has nothing to write back from the row id.
        return null;
    }

    @Override
    public boolean hasKey(OddsCacheInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
