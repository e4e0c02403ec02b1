package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of default-db's configData table: a stored config section (JSON) under its key.
 */
@Entity(tableName = "configData")
public final class ConfigData {
    @PrimaryKey
    @NonNull
    public final String configKey;
    public final String data;

    public ConfigData(@NonNull String configKey, String data) {
        this.configKey = configKey;
        this.data = data;
    }

    public final String getJson() {
        return data;
    }
}
