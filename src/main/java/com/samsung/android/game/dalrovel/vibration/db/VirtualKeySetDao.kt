package com.samsung.android.game.dalrovel.vibration.db

import androidx.room.Dao

/** Data access object of FourDVibrationDB; the current code calls none of its queries. */
@Dao
interface VirtualKeySetDao
