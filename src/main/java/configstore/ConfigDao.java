package configstore;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.ConfigData;

/**
 * Access to default-db's configData table. ConfigDao_Impl is the implementation Room generates.
 */
@Dao
public interface ConfigDao {
    @Query("SELECT data FROM configData WHERE configKey = ?")
    String getData(String configKey);

    /** Writes the row, replacing the one stored under the same key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsert(ConfigData configData);
}
