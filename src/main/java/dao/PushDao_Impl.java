/*
 * Runs PushDao's statements on the StoredPush table. insert binds the thirteen columns of each
 * StoredPush and writes them with INSERT OR REPLACE in one transaction. getAll and query both read
 * through query(), which turns each cursor row into a StoredPush with fromCursor. That converter
 * looks columns up by name, so a raw query may select only some of them.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.appinfo.StoredPush;

import java.util.ArrayList;
import java.util.List;

/**
 * PushDao as Room generates it. The fields and the cursor converter are public: PushManager and
 * PushSupport run the same statements on them.
 */
public final class PushDao_Impl implements PushDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StoredPush> insertionAdapter;

    public PushDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StoredPush>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `StoredPush` (`_id`,`operatorId`,`currency`,`language`,`title`,`subject`,`message`,`endAt`,`deepLink`,`rGroup`,`notifType`,`startAt`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, StoredPush value) {
                // The first seven text columns are bound in order from this array, index i going
                // to slot i + 1, so pushId is slot 1 and message is slot 7.
                String[] texts = {value.pushId, value.operatorId, value.currency, value.language, value.title, value.subject, value.message};
                for (int i = 0; i < texts.length; i++) {
                    bindText(stmt, i + 1, texts[i]);
                }
                // endAt and startAt are longs and cannot be null, while every text column goes
                // through bindText.
                stmt.bindLong(8, value.endAt);
                bindText(stmt, 9, value.deepLink);
                // The group field is stored in the rGroup column.
                bindText(stmt, 10, value.group);
                bindText(stmt, 11, value.notifType);
                stmt.bindLong(12, value.startAt);
                bindText(stmt, 13, value.imageUrl);
            }
        };
    }

    /**
     * Binds SQL NULL for a null string, since bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(StoredPush... pushes) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(pushes);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<StoredPush> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StoredPush", 0);
        try {
            // Reuses query() with the pooled statement, and the release in finally returns it to
            // the pool even if reading throws.
            return query(query);
        } finally {
            query.release();
        }
    }

    @Override
    public List<StoredPush> query(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            // getCount sizes the list up front, and an empty result gives an empty list, never
            // null.
            List<StoredPush> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /** One row as a StoredPush; a column the query did not select reads as null or 0. */
    public StoredPush fromCursor(Cursor cursor) {
        return new StoredPush(text(cursor, "_id"), text(cursor, "operatorId"), text(cursor, "currency"), text(cursor, "language"),
                text(cursor, "title"), text(cursor, "subject"), text(cursor, "message"), number(cursor, "endAt"), text(cursor, "deepLink"),
                text(cursor, "rGroup"), text(cursor, "notifType"), number(cursor, "startAt"), text(cursor, "imageUrl"));
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for a column the query did not select, which reads as null here
        // instead of throwing.
        return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column reads as 0, so SELECT title FROM StoredPush gives endAt 0 and startAt
        // 0.
        return index == -1 ? 0L : cursor.getLong(index);
    }
}
