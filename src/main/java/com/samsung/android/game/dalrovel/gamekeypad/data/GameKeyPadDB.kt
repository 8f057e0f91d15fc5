package com.samsung.android.game.dalrovel.gamekeypad.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * keyList is stored through Converters, since Room has no built-in List column.
 */
@Database(entities = [VirtualKeySet::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class GameKeyPadDB : RoomDatabase() {
    abstract val virtualKeySetDao: VirtualKeySetDao

    companion object {
        /**
         * Volatile makes a newly set instance visible to all threads at once.
         */
        @Volatile
        var INSTANCE: GameKeyPadDB? = null
    }
}
