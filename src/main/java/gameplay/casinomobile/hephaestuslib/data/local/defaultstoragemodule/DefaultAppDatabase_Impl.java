/*
 * Implements the Room database declared above. It builds the SQLite open helper, whose delegate
 * creates, drops, opens and validates the single configData table. onOpen keeps the opened
 * connection and starts change tracking, which createInvalidationTracker limits to configData. The
 * config DAO is created lazily on first request. clearAllTables empties the table in a
 * transaction, then checkpoints the log and compacts the file.
 */
package gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import configstore.ConfigDao;
import configstore.ConfigDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class DefaultAppDatabase_Impl extends DefaultAppDatabase {
  /**
   * Volatile, so the unlocked null check in getConfigDao sees an instance that another thread has
   * fully published.
   */
  public volatile ConfigDao_Impl configDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The two hash strings after it are the identity
    // hash, which is compared with the one stored in room_master_table, and the legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
        // configKey is the non-null primary key, so a second row with the same key conflicts
        // instead of being added; data may be null.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `configData` (`configKey` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`configKey`))");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under Room's fixed row id 42, so later opens can check that the
        // file's schema matches this code.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2728aeccd4c940fcd6a99b5a5ff7647')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `configData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfigData = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type, not-null, primary-key position (1 for configKey, 0 for the
        // non-key data column), default value and where the column was defined.
        _columnsConfigData.put("configKey", new TableInfo.Column("configKey", "TEXT", true, 1, null, 1));
        _columnsConfigData.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigData = new TableInfo("configData", _columnsConfigData, _foreignKeysConfigData, _indicesConfigData);
        final TableInfo _existingConfigData = TableInfo.read(_db, "configData");
        // Any difference fails validation, for example data declared NOT NULL in the file. The
        // message shows both the expected and the found layout.
        if (!_infoConfigData.equals(_existingConfigData)) {
          return new RoomOpenHelper.ValidationResult(false, "configData(gameplay.casinomobile.hephaestuslib.data.local.defaultstoragemodule.ConfigData).\n"
                  + " Expected:\n" + _infoConfigData + "\n"
                  + " Found:\n" + _existingConfigData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d2728aeccd4c940fcd6a99b5a5ff7647", "493a9e8cb15c761ea0739240940d6703");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null name is passed through unchanged, which gives an in-memory database, but a null
    // context is rejected.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether it succeeded or not. A full WAL checkpoint moves
      // logged pages into the main file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only configData is observed; no shadow tables or views are mapped.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "configData");
  }

  @Override
  public ConfigDao getConfigDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
    // inside the lock stops two threads from each building a DAO.
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDao_Impl(this);
        }
        return configDao;
      }
    }
  }
}
