/*
 * Implements Teddybase's Room plumbing by hand: createOpenHelper builds the open helper whose
 * delegate creates, drops and validates the PbUploadEntry table, createInvalidationTracker watches
 * that same table, and uploadEntryDao lazily builds the single DAO. The table text in
 * createAllTables, the columns in onValidateSchema and the column list in UploadEntryDao_Impl must
 * stay in step, or opening the database fails validation.
 */
package gameplay.casinomobile.teddybear.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/** Room implementation of Teddybase: one table, PbUploadEntry. */
public final class Teddybase_Impl extends Teddybase {
    /**
     * Volatile so that the double-checked creation in uploadEntryDao publishes a fully built DAO
     * to other threads.
     */
    private volatile UploadEntryDao_Impl _uploadEntryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; a different stored version makes Room look for migrations.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // upType and fileData are NOT NULL, and _id is assigned by AUTOINCREMENT when the
                // inserted id is null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PbUploadEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` TEXT, `lang` TEXT, `productToken` TEXT, `currency` TEXT, `ip` TEXT, `upType` TEXT NOT NULL, `fileData` TEXT NOT NULL, `memberId` INTEGER, `rGroup` TEXT, `buildVersion` TEXT, `etc` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this identity hash with the one passed to the helper below to
                // detect a changed schema; both must match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1d106a2be62fe91e662f2e2c23dcc05')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `PbUploadEntry`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker starts, because the
                // tracker works on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every flag and type here has to match what SQLite reports for the table, or
                // equals fails.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(12);
                // Primary key position 1 marks _id as the key column; the others use 0.
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                for (String text : new String[] {"localId", "lang", "productToken", "currency", "ip", "rGroup", "buildVersion", "etc"}) {
                    columns.put(text, new TableInfo.Column(text, "TEXT", false, 0, null, 1));
                }
                // The true flag is the NOT NULL of upType and fileData in the create statement.
                columns.put("upType", new TableInfo.Column("upType", "TEXT", true, 0, null, 1));
                columns.put("fileData", new TableInfo.Column("fileData", "TEXT", true, 0, null, 1));
                columns.put("memberId", new TableInfo.Column("memberId", "INTEGER", false, 0, null, 1));
                // No foreign keys or indices are expected, so an existing index on the table would
                // fail validation.
                TableInfo expected = new TableInfo("PbUploadEntry", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "PbUploadEntry");
                // On a mismatch Room refuses to open the database and reports both schemas.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "PbUploadEntry(app.upload.PbUploadEntry).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b1d106a2be62fe91e662f2e2c23dcc05", "b1d106a2be62fe91e662f2e2c23dcc05");
        // The configured factory opens the file under the configuration's name with the helper as
        // its callback, so creation, migration and validation all run through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only PbUploadEntry is observed, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "PbUploadEntry");
    }

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk work, so Room refuses to run it on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if it throws, endTransaction rolls it back.
            beginTransaction();
            db.execSQL("DELETE FROM `PbUploadEntry`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public UploadEntryDao uploadEntryDao() {
        // Double-checked locking: the lock is taken only while the DAO has not been built yet.
        if (_uploadEntryDao == null) {
            synchronized (this) {
                if (_uploadEntryDao == null) _uploadEntryDao = new UploadEntryDao_Impl(this);
            }
        }
        return _uploadEntryDao;
    }
}
