package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.appinfo.StoredPush;

import java.util.List;

/**
 * The stored push messages (room-db's StoredPush table). PushDao_Impl is the implementation Room
 * generates.
 */
@Dao
public interface PushDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StoredPush... pushes);

    @Query("SELECT * FROM StoredPush")
    List<StoredPush> getAll();

    @RawQuery
    List<StoredPush> query(SupportSQLiteQuery query);
}
