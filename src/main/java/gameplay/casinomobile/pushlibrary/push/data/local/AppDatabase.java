/*
 * Room database type that exposes the two DAOs; AppDatabase_Impl supplies the schema and the DAO
 * instances.
 */
package gameplay.casinomobile.pushlibrary.push.data.local;

import androidx.room.RoomDatabase;

import dao.EventDao;
import dao.PushDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract EventDao eventDao();

    public abstract PushDao pushDao();
}
