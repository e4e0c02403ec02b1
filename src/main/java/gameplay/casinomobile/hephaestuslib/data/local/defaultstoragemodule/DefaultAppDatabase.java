package gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule;

import a1.RoomDatabase;

import configstore.ConfigDao;

public abstract class DefaultAppDatabase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();
}
