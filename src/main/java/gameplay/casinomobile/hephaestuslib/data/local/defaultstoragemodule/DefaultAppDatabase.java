/*
 * Room database declaration that exposes one DAO for the stored configuration entries.
 */
package gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule;

import androidx.room.RoomDatabase;

import configstore.ConfigDao;

public abstract class DefaultAppDatabase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();
}
