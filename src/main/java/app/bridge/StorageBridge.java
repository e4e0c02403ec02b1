/*
 * Backs a JavaScript key-value store named "Storage" with a Room database file called
 * "default-db". initialize must run before any getItem or setItem call, because both read the
 * database field it assigns. Reads select the data column by configKey, and writes run the DAO's
 * upsert statement inside a transaction.
 */
package app.bridge;

import android.app.Application;
import android.database.Cursor;
import android.webkit.JavascriptInterface;

import gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule.DefaultAppDatabase;

import java.util.Objects;

import org.json.JSONObject;

import app.annotation.Named;
import app.core.HephaestusModule;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Pair;
import configstore.ConfigDao_Impl;

public final class StorageBridge implements HephaestusModule {
    /**
     * Null until initialize runs; JavaScript calls made earlier would throw NullPointerException.
     */
    public DefaultAppDatabase database;

    @Override
    public void configure(JSONObject sdkJSON) {
    }

    @Override
    public Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public void initialize(Application application) {
        RoomDatabase.Builder<DefaultAppDatabase> builder = Room.databaseBuilder(application.getApplicationContext(), DefaultAppDatabase.class, "default-db");
        // Allows queries on the calling thread, since the bridge methods run synchronously and
        // return values directly to JavaScript.
        builder.allowMainThreadQueries();
        // If the schema version changes without a migration, Room drops and recreates the tables,
        // so stored items are lost instead of the open failing.
        builder.fallbackToDestructiveMigration();
        this.database = builder.build();
    }

    @Override
    public Pair<Object, String> getJsInterface() {
        return new Pair<>(new Object() {
            @JavascriptInterface
            public final String getItem(@Named("key") String key) {
                DefaultAppDatabase database = StorageBridge.this.database;
                ConfigDao_Impl configDao = (ConfigDao_Impl) database.getConfigDao();
                Objects.requireNonNull(configDao);
                // The 1 is the number of bind arguments, matching the single "?".
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT data FROM configData WHERE configKey = ?", 1);
                query.bindString(1, key);
                configDao.db.assertNotSuspendingTransaction();
                Cursor cursor = configDao.db.query(query, null);
                try {
                    // Returns null when no row matches the key, which JavaScript sees as null.
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    // The cursor is closed and the pooled query released even if reading throws.
                    cursor.close();
                    query.release();
                }
            }

            @JavascriptInterface
            public final void setItem(@Named("key") String key, @Named("data") String data) {
                DefaultAppDatabase database = StorageBridge.this.database;
                ConfigDao_Impl configDao = (ConfigDao_Impl) database.getConfigDao();
                configDao.db.assertNotSuspendingTransaction();
                configDao.db.beginTransaction();
                try {
                    SharedSQLiteStatement statement = configDao.upsertStatement;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    try {
                        // Binding order matters: index 1 is the key column and index 2 the data
                        // column of the upsert statement.
                        boundStatement.bindString(1, key);
                        boundStatement.bindString(2, data);
                        boundStatement.executeInsert();
                    } finally {
                        statement.release(boundStatement);
                    }
                    // Marking success before endTransaction commits the write; if an exception
                    // skips this line, endTransaction rolls it back.
                    configDao.db.setTransactionSuccessful();
                } finally {
                    configDao.db.endTransaction();
                }
            }
        }, "Storage");
    }
}
