/*
 * Runs ConfigDao's two statements on the Room database. getData reads one key's data column
 * through a pooled query. upsert writes a row with INSERT OR REPLACE inside a transaction, so a
 * second write under the same key replaces the first.
 */
package configstore;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ConfigData;

/**
 * ConfigDao as Room generates it. The fields are public: StorageBridge runs the same statements
 * on them.
 */
public final class ConfigDao_Impl implements ConfigDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<ConfigData> upsertStatement;

    public ConfigDao_Impl(RoomDatabase db) {
        this.db = db;
        this.upsertStatement = new EntityInsertionAdapter<ConfigData>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `configData` (`configKey`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConfigData value) {
                stmt.bindString(1, value.configKey);
                // A null data value is stored as SQL NULL, while configKey goes through bindString
                // and must not be null.
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
            }
        };
    }

    @Override
    public String getData(String configKey) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT data FROM configData WHERE configKey = ?", 1);
        query.bindString(1, configKey);
        // Room throws here when called inside a suspending transaction, where a blocking query
        // would stall it.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            // No row and a row with NULL data both give null, so the caller cannot tell them
            // apart.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void upsert(ConfigData configData) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            upsertStatement.insert(configData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
