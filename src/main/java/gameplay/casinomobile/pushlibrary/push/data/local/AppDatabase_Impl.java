/*
 * Room database for the push data. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens five tables: analytics events, timing events, notification events,
 * stored pushes and received pushes. It then builds the SQLite helper from the configuration's
 * factory. The delegate's onOpen stores the opened database and sets up the invalidation tracker,
 * which watches the same five tables. Each DAO getter creates its implementation once, on first
 * use, under a lock. clearAllTables empties all five tables in one transaction, then checkpoints
 * and vacuums the file.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import android.content.Context;

import dao.EventDao;
import dao.EventDao_Impl;
import dao.PushDao;
import dao.PushDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in pushDao sees a DAO fully published by another thread.
     * It stays null until the first call.
     */
    public volatile PushDao_Impl _pushDao;
    /**
     * Filled lazily by eventDao with the same lock-guarded pattern as _pushDao.
     */
    public volatile EventDao_Impl _eventDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 8 is the schema version given to Room. The two hash strings after the delegate are
        // the identity hash and the legacy hash, which RoomOpenHelper compares with the value
        // stored in room_master_table to detect a schema change.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(8) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase) db).execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsEvent` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `eventName` TEXT, `eventType` TEXT, `eventLabel` TEXT, `eventDuration` INTEGER, `eventOperatorId` TEXT)");
                // CREATE TABLE IF NOT EXISTS makes each statement a no-op when the table already
                // exists. The column types and NOT NULL flags here must match the TableInfo
                // columns in onValidateSchema, or validation fails on open.
                FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
                // TimingEvent is keyed by eventName, so it holds at most one row per event name.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `TimingEvent` (`eventName` TEXT NOT NULL, `timestamp` INTEGER, `duration` INTEGER, PRIMARY KEY(`eventName`))");
                // NotificationEvent gets an autoincrement id, and both uuid and type are required.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `StoredPush` (`_id` TEXT NOT NULL, `operatorId` TEXT, `currency` TEXT, `language` TEXT, `title` TEXT, `subject` TEXT, `message` TEXT, `endAt` INTEGER NOT NULL, `deepLink` TEXT, `rGroup` TEXT, `notifType` TEXT, `startAt` INTEGER NOT NULL, `imageUrl` TEXT, PRIMARY KEY(`_id`))");
                // ReceivedPush is keyed by _id, and source and received are both required.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ReceivedPush` (`_id` TEXT NOT NULL, `source` TEXT NOT NULL, `received` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This row stores the schema's identity hash, which must equal the first hash
                // passed to the RoomOpenHelper constructor for the next open to be recognised.
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e11aa644ca3024328c11e2865da4f723')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase) db).execSQL("DROP TABLE IF EXISTS `AnalyticsEvent`");
                // Drops all five tables; Room calls this when it recreates the schema instead of
                // migrating it.
                FrameworkSQLiteDatabase frameworkDb = (FrameworkSQLiteDatabase) db;
                frameworkDb.execSQL("DROP TABLE IF EXISTS `TimingEvent`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `NotificationEvent`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `StoredPush`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `ReceivedPush`");
                // Walks the registered callbacks and throws on a null entry.
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        Objects.requireNonNull(it.next());
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        Objects.requireNonNull(it.next());
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // The opened database is stored on the RoomDatabase before the invalidation
                // tracker is initialised and before the callbacks see it.
                appDatabase_Impl.mDatabase = db;
                appDatabase_Impl.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        // Each registered callback receives onOpen with the open database.
                        it.next().onOpen(db);
                    }
                }
            }

            // Nothing runs after a migration.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table is checked in turn. The expected column map is compared with what
                // TableInfo.read finds in the file, and the first mismatch returns a failed result
                // naming the table with both descriptions. Column arguments are name, SQL type,
                // not-null flag, primary-key position (0 when not in the key) and default value.
                // The map capacity equals the column count, 7 here.
                HashMap hashMap = new HashMap(7);
                // uid sits at key position 1 and is nullable, because INTEGER PRIMARY KEY
                // AUTOINCREMENT was declared without NOT NULL.
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
                hashMap.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, 1));
                hashMap.put("eventLabel", new TableInfo.Column("eventLabel", "TEXT", false, 0, null, 1));
                hashMap.put("eventDuration", new TableInfo.Column("eventDuration", "INTEGER", false, 0, null, 1));
                hashMap.put("eventOperatorId", new TableInfo.Column("eventOperatorId", "TEXT", false, 0, null, 1));
                // The foreign-key and index sets are empty, since no table declares either.
                TableInfo tableInfo = new TableInfo("AnalyticsEvent", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "AnalyticsEvent");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "AnalyticsEvent(gameplay.casinomobile.pushlibrary.push.data.models.AnalyticsEvent).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(3);
                // eventName is the TEXT primary key and was declared NOT NULL, so its flag is
                // true.
                hashMap2.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 1, null, 1));
                hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("TimingEvent", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(db, "TimingEvent");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "TimingEvent(gameplay.casinomobile.pushlibrary.push.data.models.TimingEvent).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(3);
                // id follows the same pattern as uid: it is a nullable autoincrement key at
                // position 1.
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                hashMap3.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("NotificationEvent", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(db, "NotificationEvent");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationEvent(gameplay.casinomobile.pushlibrary.push.data.models.NotificationEvent).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // StoredPush has 13 columns. endAt and startAt are its only non-null INTEGER
                // columns, and _id is the non-null TEXT key.
                HashMap hashMap4 = new HashMap(13);
                hashMap4.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap4.put("operatorId", new TableInfo.Column("operatorId", "TEXT", false, 0, null, 1));
                hashMap4.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                hashMap4.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap4.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                hashMap4.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap4.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, 1));
                hashMap4.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, 1));
                hashMap4.put("rGroup", new TableInfo.Column("rGroup", "TEXT", false, 0, null, 1));
                hashMap4.put("notifType", new TableInfo.Column("notifType", "TEXT", false, 0, null, 1));
                hashMap4.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, 1));
                hashMap4.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("StoredPush", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(db, "StoredPush");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "StoredPush(gameplay.casinomobile.pushlibrary.push.data.models.StoredPush).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(3);
                // As in StoredPush, _id is a non-null TEXT key at position 1.
                hashMap5.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                hashMap5.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                hashMap5.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("ReceivedPush", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(db, "ReceivedPush");
                // This is the last check: a ReceivedPush mismatch fails, and otherwise the whole
                // schema is valid and the result carries no message.
                return !tableInfo5.equals(read5) ? new RoomOpenHelper.ValidationResult(false, "ReceivedPush(gameplay.casinomobile.pushlibrary.push.data.models.ReceivedPush).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e11aa644ca3024328c11e2865da4f723", "aa445afb2a6c0f7b7838b231d34928e1");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A missing context is rejected before the helper configuration is built. The name may be
        // null, which SupportSQLiteOpenHelper treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, roomOpenHelper, false, false);
        // The configured factory picks the concrete helper. The delegate's casts to
        // FrameworkSQLiteDatabase require that it yields framework databases.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final EventDao eventDao() {
        EventDao eventDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists. The re-check
        // inside the lock stops two threads from each creating one.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were
        // allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run in one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `AnalyticsEvent`");
            db.execSQL("DELETE FROM `TimingEvent`");
            db.execSQL("DELETE FROM `NotificationEvent`");
            db.execSQL("DELETE FROM `StoredPush`");
            db.execSQL("DELETE FROM `ReceivedPush`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws, rolling back if
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file. VACUUM then compacts
            // it, but only when no outer transaction is open, since SQLite cannot vacuum inside
            // one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty. The listed names are the tables whose changes
        // the tracker reports.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "AnalyticsEvent", "TimingEvent", "NotificationEvent", "StoredPush", "ReceivedPush");
    }

    @Override
    public final PushDao pushDao() {
        PushDao pushDao;
        // Same double-checked lazy creation as eventDao.
        if (this._pushDao != null) {
            return this._pushDao;
        }
        synchronized (this) {
            if (this._pushDao == null) {
                this._pushDao = new PushDao_Impl(this);
            }
            pushDao = this._pushDao;
        }
        return pushDao;
    }
}
