/*
 * Runs EventDao's statements on the ReceivedPush table: find looks up one row by id and source,
 * and insert writes rows with INSERT OR REPLACE in one transaction. The received flag is stored as
 * the integer 1 or 0 and read back as true for any nonzero value.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.appinfo.ReceivedPush;

/**
 * EventDao as Room generates it. The fields are public: PushManager runs the insert on them.
 */
public final class EventDao_Impl implements EventDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ReceivedPush> insertionAdapter;

    public EventDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ReceivedPush>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ReceivedPush` (`_id`,`source`,`received`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ReceivedPush value) {
                // pushId and source go through bindString, so neither may be null.
                stmt.bindString(1, value.pushId);
                stmt.bindString(2, value.source);
                stmt.bindLong(3, value.received ? 1 : 0);
            }
        };
    }

    @Override
    public ReceivedPush find(String id, String source) {
        // Acquires a pooled query with two bind slots, which goes back to the pool in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReceivedPush WHERE _id = ? AND source = ?", 2);
        query.bindString(1, id);
        query.bindString(2, source);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // No matching row gives null, and with more than one match only the first row is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ReceivedPush(cursor.getString(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("source")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("received")) != 0);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(ReceivedPush... pushes) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All pushes are written in the one transaction, so if one insert throws, none of them
            // is saved.
            insertionAdapter.insert(pushes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
