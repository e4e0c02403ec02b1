/*
 * Inserts upload records into ted-db: the insertion adapter holds the INSERT statement and binds
 * an entry's fields to its twelve placeholders, and insert runs the adapter inside a transaction
 * on the Teddybase it was given.
 */
package gameplay.casinomobile.teddybear.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import app.upload.PbUploadEntry;

/** UploadEntryDao as Room generates it; fileData and etc are stored as JSON text (Gson type converters). */
public final class UploadEntryDao_Impl implements UploadEntryDao {
    /**
     * One Gson serves every DAO instance; Gson is thread-safe, so concurrent inserts can share it.
     */
    private static final Gson gson = new Gson();
    private final RoomDatabase db;
    private final EntityInsertionAdapter<PbUploadEntry> insertionAdapter;

    public UploadEntryDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<PbUploadEntry>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure, such as a repeated _id, throw instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `PbUploadEntry` (`_id`,`localId`,`lang`,`productToken`,`currency`,`ip`,`upType`,`fileData`,`memberId`,`rGroup`,`buildVersion`,`etc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PbUploadEntry value) {
                // A null id binds NULL, so SQLite assigns the next AUTOINCREMENT value.
                if (value.id == null) stmt.bindNull(1); else stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.localId);
                bindText(stmt, 3, value.lang);
                bindText(stmt, 4, value.productToken);
                bindText(stmt, 5, value.currency);
                bindText(stmt, 6, value.ip);
                // upType is bound without a null check because its column is NOT NULL.
                stmt.bindString(7, value.upType);
                // fileData is always turned into JSON text; Gson writes a null object as the text
                // null.
                stmt.bindString(8, gson.toJson(value.fileData));
                if (value.memberId == null) stmt.bindNull(9); else stmt.bindLong(9, value.memberId);
                bindText(stmt, 10, value.rGroup);
                bindText(stmt, 11, value.buildVersion);
                // A null etc stays a SQL NULL instead of the JSON text null.
                bindText(stmt, 12, value.etc == null ? null : gson.toJson(value.etc));
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }

    @Override
    public void insert(PbUploadEntry entry) {
        // Room forbids this blocking call inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful having run, ending the transaction rolls the insert
            // back and the exception propagates.
            db.endTransaction();
        }
    }
}
