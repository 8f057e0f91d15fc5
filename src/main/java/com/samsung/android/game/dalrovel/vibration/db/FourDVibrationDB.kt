/*
 * Declares a Room database that exposes one DAO and a volatile static slot, visible to Java, for a
 * shared instance.
 */
package com.samsung.android.game.dalrovel.vibration.db

import androidx.room.RoomDatabase

abstract class FourDVibrationDB : RoomDatabase() {

    abstract fun getVirtualKeySetDao(): VirtualKeySetDao

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: FourDVibrationDB? = null

    }
}
