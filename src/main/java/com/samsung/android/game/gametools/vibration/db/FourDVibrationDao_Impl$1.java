package com.samsung.android.game.gametools.vibration.db;

import Q1.m_2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.samsung.android.game.gametools.vibration.data.FourDVibrationConfig;

import q0.g;

/**
 * Insertion adapter for config_table rows.
 */
class FourDVibrationDao_Impl$1 extends EntityInsertionAdapter<FourDVibrationConfig> {
  final FourDVibrationDao_Impl dao;

  public FourDVibrationDao_Impl$1(FourDVibrationDao_Impl dao, RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // INSERT OR REPLACE: saving a config for an existing gamePackage overwrites that row.
    return "INSERT OR REPLACE INTO `config_table` (`gamePackage`,`vibrationMode`,`isEnabled`,`customVibrationList`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(g statement, FourDVibrationConfig entity) {
    // A null package binds SQL NULL, which the NOT NULL column rejects at insert time.
    if (entity.getGamePackage() == null) {
      statement.v(1);
    } else {
      statement.n(1, entity.getGamePackage());
    }
    statement.N(2, entity.getVibrationMode());
    // The boolean is stored as 1 or 0.
    final int _tmp = entity.isEnabled() ? 1 : 0;
    statement.N(3, _tmp);
    // The custom vibration list is stored as JSON text.
    final String _tmp_1 = new m_2().g(entity.getCustomVibrationList());
    statement.n(4, _tmp_1);
  }
}
