/*
 * Upgrades greenDAO tables one DAO at a time while keeping their rows. An existing table is
 * renamed to a "_OLD" copy, the DAO's static createTable builds the new schema, and the columns
 * both versions share are copied across. The copy is then dropped. A table that did not exist is
 * only created.
 */
package migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brings the tables of the given DAOs to their current schema on a database upgrade, keeping the
 * rows: each old table is renamed, the new one created, and the columns both share copied over.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrateTables(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            String old = table + "_OLD";
            boolean existed = tableExists(db, table);
            if (existed) {
                // Clears a copy left by an earlier interrupted run, so the rename below cannot
                // collide with it.
                db.execSQL("DROP TABLE IF EXISTS \"" + old + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + old + "\"");
            }
            try {
                // Looked up by reflection on the DAO class; the true argument is greenDAO's
                // ifNotExists flag.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, database, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("createTable of " + daoClass.getName(), e);
            }
            if (existed) {
                List<String> oldColumns = columnsOf(db, old);
                List<String> shared = new ArrayList<>();
                // Keeps the new schema's columns that the old table also had. For example, new
                // A,B,C against old A,C copies A and C, and B takes its default.
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        shared.add("\"" + column + "\"");
                    }
                }
                // With no shared column there is nothing to copy, and the old rows are lost when
                // the copy is dropped.
                if (!shared.isEmpty()) {
                    String columns = TextUtils.join(",", shared);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + old + "\"");
                }
                db.execSQL("DROP TABLE \"" + old + "\"");
            }
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        // LIMIT 0 fetches no rows but still reports the table's column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }
}
