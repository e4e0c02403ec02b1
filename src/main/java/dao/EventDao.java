package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.appinfo.ReceivedPush;

/**
 * The pushes already received (room-db's ReceivedPush table). EventDao_Impl is the implementation
 * Room generates.
 */
@Dao
public interface EventDao {
    @Query("SELECT * FROM ReceivedPush WHERE _id = ? AND source = ?")
    ReceivedPush find(String id, String source);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReceivedPush... pushes);
}
