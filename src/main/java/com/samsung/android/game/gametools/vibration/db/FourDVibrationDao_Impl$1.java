/*
 * Inserts `FourDVibrationConfig` rows into `config_table`, replacing any existing row with the
 * same `gamePackage`. `bind()` fills the four placeholders in column order: package, vibration
 * mode, enabled flag, and the custom vibration list serialized to JSON.
 */
package com.samsung.android.game.gametools.vibration.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.samsung.android.game.dalrovel.vibration.data.FourDVibrationConfig;

class FourDVibrationDao_Impl$1 extends EntityInsertionAdapter<FourDVibrationConfig> {
  final FourDVibrationDao_Impl dao;

  public FourDVibrationDao_Impl$1(FourDVibrationDao_Impl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `config_table` (`gamePackage`,`vibrationMode`,`isEnabled`,`customVibrationList`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, FourDVibrationConfig entity) {
    if (entity.getGamePackage() == null) {
      // Placeholder indexes are 1-based, matching the column order in `createQuery()`.
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getGamePackage());
    }
    statement.bindLong(2, entity.getVibrationMode());
    // SQLite has no boolean type, so the flag is stored as 1 (true) or 0 (false).
    final int _tmp = entity.isEnabled() ? 1 : 0;
    statement.bindLong(3, _tmp);
    // The custom vibration list is stored as JSON text.
    final String _tmp_1 = new Gson().toJson(entity.getCustomVibrationList());
    statement.bindString(4, _tmp_1);
  }
}
