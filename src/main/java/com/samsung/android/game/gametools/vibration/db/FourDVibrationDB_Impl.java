package com.samsung.android.game.gametools.vibration.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.t_2;
import androidx.room.y_2;
import androidx.room.z_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n0.g;

/**
 * Room database implementation with a single table, config_table. The DAO is created lazily.
 */
public final class FourDVibrationDB_Impl extends FourDVibrationDB {
  private volatile FourDVibrationDao _fourDVibrationDao;

  @Override
  public void clearAllTables() {
    // Must not be called on the main thread.
    super.assertNotMainThread();
    q0.a_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, and endTransaction in finally closes it even if the
      // delete throws.
      _db.m("DELETE FROM `config_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.Y("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.F()) {
        _db.m("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only config_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_table");
  }

  @Override
  public q0.d_2 createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new y_2(1) {
      @Override
      public void createAllTables(q0.a_2 db) {
        // gamePackage is the primary key, which gives one row per package.
        db.m("CREATE TABLE IF NOT EXISTS `config_table` (`gamePackage` TEXT NOT NULL, `vibrationMode` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `customVibrationList` TEXT NOT NULL, PRIMARY KEY(`gamePackage`))");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to equal the identity hash passed to RoomOpenHelper below. Otherwise Room
        // refuses to open the database.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '570b198ef530a8341e99a44660680f04')");
      }

      @Override
      public void dropAllTables(q0.a_2 db) {
        // After dropping the table, each registered callback is told that a destructive migration
        // happened.
        db.m("DROP TABLE IF EXISTS `config_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(q0.a_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(q0.a_2 db) {
        // mDatabase is set before tracker init and callbacks so they see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((t_2) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(q0.a_2 db) {
        n0.a_2.i(db);
      }

      @Override
      public void onPostMigrate(q0.a_2 db) {
      }

      @Override
      public z_2 onValidateSchema(q0.a_2 db) {
        // Expected columns, all NOT NULL. gamePackage has primary-key position 1 and the others 0.
        final HashMap<String, n0.c_2> _columnsConfigTable = new HashMap<String, n0.c_2>(4);
        _columnsConfigTable.put("gamePackage", new n0.c_2("gamePackage", "TEXT", true, 1, null, 1));
        _columnsConfigTable.put("vibrationMode", new n0.c_2("vibrationMode", "INTEGER", true, 0, null, 1));
        _columnsConfigTable.put("isEnabled", new n0.c_2("isEnabled", "INTEGER", true, 0, null, 1));
        _columnsConfigTable.put("customVibrationList", new n0.c_2("customVibrationList", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysConfigTable = new HashSet(0);
        final HashSet _indicesConfigTable = new HashSet(0);
        final g _infoConfigTable = new g("config_table", _columnsConfigTable, _foreignKeysConfigTable, _indicesConfigTable);
        final g _existingConfigTable = g.a(db, "config_table");
        // A mismatch returns failure with the expected and the found table descriptions. Success
        // carries a null message.
        if (!_infoConfigTable.equals(_existingConfigTable)) {
          return new z_2("config_table(com.samsung.android.game.gametools.vibration.data.FourDVibrationConfig).\n"
                  + " Expected:\n" + _infoConfigTable + "\n"
                  + " Found:\n" + _existingConfigTable, false);
        }
        return new z_2(null, true);
      }
    }, "570b198ef530a8341e99a44660680f04", "472dbbc80e99e75c60afc563e28605b6");
    q0.c_2 _builder = new q0.c_2(config.a);
    _builder.b = config.b;
    _builder.c = _openCallback;
    q0.c_2 _sqCfg = _builder.a();
    final q0.d_2 _helper = config.c.k(_sqCfg);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations, and no specs are required below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(FourDVibrationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FourDVibrationDao getVirtualKeySetDao() {
    // Lazy DAO creation. The re-check under synchronized(this) creates only one instance.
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
