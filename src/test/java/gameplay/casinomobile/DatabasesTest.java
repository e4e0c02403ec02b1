/*
 * Opens the app's two Room databases through one helper. The helper builds each database, closes
 * it, resets the file's user version to 0 and reopens it, so Room checks the stored tables. One
 * test upserts the same config key twice and finds a single row holding the second value. The
 * other inserts received and stored pushes, then reads them back by key, as a full list and
 * through a raw SQL query.
 */
package gameplay.casinomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import app.appinfo.ReceivedPush;
import app.appinfo.StoredPush;
import app.data.ConfigData;
import configstore.ConfigDao;
import dao.EventDao;
import dao.PushDao;
import gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule.DefaultAppDatabase;
import gameplay.casinomobile.pushlibrary.push.data.local.AppDatabase;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** default-db (Storage) and room-db (push): opened through Room's builder, rows written and read back. */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the database once (Room creates the tables), sets its version back to 0 and opens it again:
     * Room then takes the file as pre-populated and validates the tables against the _Impl's schema.
     */
    private <T extends RoomDatabase> T open(Class<T> type, String name) {
        // Room opens its file lazily, so asking the open helper for a writable database is what
        // makes the first build create the file and its tables.
        T first = Room.databaseBuilder(context, type, name).build();
        first.getOpenHelper().getWritableDatabase();
        first.close();
        // The platform handle opens the same file Room wrote, found through getDatabasePath under
        // the name given to the builder.
        SQLiteDatabase file = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        file.setVersion(0);
        file.close();
        // allowMainThreadQueries is needed on this second build because the tests call the DAOs
        // directly on the Robolectric main thread.
        T db = Room.databaseBuilder(context, type, name).allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase();
        return db;
    }

    private static StoredPush push(String id, String operatorId) {
        // All fields except the id, operator and title are fixed. The list assertions compare
        // against fresh calls, so they depend on StoredPush comparing by value.
        return new StoredPush(id, operatorId, "VND", "vi", "title " + id, null, "message", 2000L, null, "g1", "promo", 1000L, null);
    }

    @Test
    public void configRowIsReplacedAndReadByKey() {
        DefaultAppDatabase db = open(DefaultAppDatabase.class, "default-db");
        ConfigDao dao = db.getConfigDao();
        // The key is absent on a fresh file, so getData gives null.
        assertNull(dao.getData("push"));
        dao.upsert(new ConfigData("push", "{\"v\":1}"));
        dao.upsert(new ConfigData("push", "{\"v\":2}"));
        assertEquals("{\"v\":2}", dao.getData("push"));
        // Counting rows directly shows the second upsert replaced the row under the same key
        // instead of adding a second one.
        try (Cursor rows = db.query("SELECT count(*) FROM configData", null)) {
            rows.moveToFirst();
            assertEquals(1, rows.getInt(0));
        }
        db.close();
    }

    @Test
    public void receivedAndStoredPushesComeBack() {
        AppDatabase db = open(AppDatabase.class, "room-db");
        EventDao events = db.eventDao();
        events.insert(new ReceivedPush("p1", "fcm", true));
        assertEquals(new ReceivedPush("p1", "fcm", true), events.find("p1", "fcm"));
        // find matches on id and source together, so the same id under another source, or another
        // id under the same source, gives null.
        assertNull(events.find("p1", "pushy"));
        assertNull(events.find("p2", "fcm"));

        PushDao pushes = db.pushDao();
        pushes.insert(push("a", "op1"), push("b", "op2"));
        assertEquals(Arrays.asList(push("a", "op1"), push("b", "op2")), pushes.getAll());
        // The raw query binds its two arguments in order. Only b has operatorId op2, so the single
        // result shows both the filter and the bound values reaching SQLite.
        assertEquals(Collections.singletonList(push("b", "op2")),
                pushes.query(new SimpleSQLiteQuery("SELECT * FROM StoredPush WHERE operatorId = ? AND startAt < ?", new Object[] {"op2", 1500L})));
        db.close();
    }
}
