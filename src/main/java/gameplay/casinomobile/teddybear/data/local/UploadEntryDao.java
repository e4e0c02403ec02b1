package gameplay.casinomobile.teddybear.data.local;

import androidx.room.Dao;
import androidx.room.Insert;

import app.upload.PbUploadEntry;

/** Access to ted-db's PbUploadEntry table. UploadEntryDao_Impl is the implementation Room generates. */
@Dao
public interface UploadEntryDao {
    @Insert
    void insert(PbUploadEntry entry);
}
