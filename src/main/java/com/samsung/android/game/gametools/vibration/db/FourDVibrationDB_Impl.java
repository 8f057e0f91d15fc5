/*
 * Implements a Room database with one table, `config_table`, which holds per-game vibration
 * settings keyed by package name. `createOpenHelper()` builds the SQLite helper and its callback.
 * The callback creates the schema, checks it against the expected columns when the database opens,
 * and forwards lifecycle events to registered `RoomDatabase.Callback`s. `clearAllTables()` empties
 * the table inside a transaction and then compacts the file. `getVirtualKeySetDao()` lazily
 * creates one DAO per database instance.
 */
package com.samsung.android.game.gametools.vibration.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.game.dalrovel.vibration.db.FourDVibrationDB;
import com.samsung.android.game.dalrovel.vibration.db.VirtualKeySetDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FourDVibrationDB_Impl extends FourDVibrationDB {
  /**
   * Volatile so that the unlocked fast path in `getVirtualKeySetDao()` sees a fully constructed
   * DAO.
   */
  private volatile VirtualKeySetDao _fourDVibrationDao;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; if it throws, `setTransactionSuccessful` is skipped and
      // `endTransaction` rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `config_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies the logged pages into the main
      // file; the result cursor is closed right away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses `VACUUM` inside a transaction, so it is skipped when an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables or views, so the tracker
    // watches only `config_table`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument is the schema version, 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `gamePackage` is the primary key, so there is at most one config row per game; every
        // column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `config_table` (`gamePackage` TEXT NOT NULL, `vibrationMode` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `customVibrationList` TEXT NOT NULL, PRIMARY KEY(`gamePackage`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in row 42; it must equal the identity hash passed to
        // `RoomOpenHelper` below, or Room rejects the database when opening it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '570b198ef530a8341e99a44660680f04')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `config_table`");
        // Registered callbacks are told about the destructive migration after the table is
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker is initialized before user `onOpen`
        // callbacks run, so those callbacks can already query it and observe changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's standard pre-migration step: it drops any FTS content-sync triggers before
        // migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsConfigTable = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, NOT NULL, primary-key position (1 for the key, 0 otherwise),
        // default value and creation source.
        _columnsConfigTable.put("gamePackage", new TableInfo.Column("gamePackage", "TEXT", true, 1, null, 1));
        _columnsConfigTable.put("vibrationMode", new TableInfo.Column("vibrationMode", "INTEGER", true, 0, null, 1));
        _columnsConfigTable.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        _columnsConfigTable.put("customVibrationList", new TableInfo.Column("customVibrationList", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysConfigTable = new HashSet(0);
        final HashSet _indicesConfigTable = new HashSet(0);
        final TableInfo _infoConfigTable = new TableInfo("config_table", _columnsConfigTable, _foreignKeysConfigTable, _indicesConfigTable);
        // Reads the table's actual shape from the database file to compare with the expected shape
        // built above.
        final TableInfo _existingConfigTable = TableInfo.read(db, "config_table");
        // On a mismatch, the result carries both descriptions, and Room reports the schema check
        // as failed.
        if (!_infoConfigTable.equals(_existingConfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "config_table(com.samsung.android.game.gametools.vibration.data.FourDVibrationConfig).\n"
                  + " Expected:\n" + _infoConfigTable + "\n"
                  + " Found:\n" + _existingConfigTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "570b198ef530a8341e99a44660680f04", "472dbbc80e99e75c60afc563e28605b6");
    SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    SupportSQLiteOpenHelper.Configuration _sqCfg = _builder.build();
    // The helper comes from the factory in the configuration, using its database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqCfg);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list: this database defines no auto-migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list of required type converters.
    _typeConvertersMap.put(VirtualKeySetDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VirtualKeySetDao getVirtualKeySetDao() {
    // Double-checked locking on the database object, so concurrent callers share one
    // `FourDVibrationDao_Impl`.
    if (_fourDVibrationDao != null) {
      return _fourDVibrationDao;
    } else {
      synchronized(this) {
        if(_fourDVibrationDao == null) {
          _fourDVibrationDao = new FourDVibrationDao_Impl(this);
        }
        return _fourDVibrationDao;
      }
    }
  }
}
