package gameplay.casinomobile.teddybear.data.local;

import androidx.room.RoomDatabase;

/** Teddy's Room database ("ted-db"): the records of uploaded files. Teddybase_Impl is what Room generates. */
public abstract class Teddybase extends RoomDatabase {

    public abstract UploadEntryDao uploadEntryDao();
}
