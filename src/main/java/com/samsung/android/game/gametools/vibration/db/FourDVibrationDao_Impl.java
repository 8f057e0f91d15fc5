package com.samsung.android.game.gametools.vibration.db;

import androidx.room.RoomDatabase;

import com.samsung.android.game.dalrovel.vibration.db.VirtualKeySetDao;

/**
 * Room DAO of FourDVibrationDB. The DAO declares no
 * queries, so it holds only its database and the insertion adapter of config_table.
 */
public final class FourDVibrationDao_Impl implements VirtualKeySetDao {
    private final RoomDatabase __db;
    private final FourDVibrationDao_Impl$1 __insertionAdapterOfFourDVibrationConfig;

    public FourDVibrationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFourDVibrationConfig = new FourDVibrationDao_Impl$1(this, __db);
    }
}
