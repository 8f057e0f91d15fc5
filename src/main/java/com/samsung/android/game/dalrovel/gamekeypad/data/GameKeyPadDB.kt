package com.samsung.android.game.dalrovel.gamekeypad.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.samsung.android.game.gametools.gamekeypad.data.GameKeyPadDB_Impl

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

        /**
         * The one database of the process, opened on first use. Its generated class lives in
         * another package, so the builder is handed the factory instead of finding it by name.
         * Its callers read it on the main thread (the developer screen's export click).
         */
        fun getInstance(context: Context): GameKeyPadDB =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder<GameKeyPadDB>(context.applicationContext, "game_keypad.db") {
                    GameKeyPadDB_Impl()
                }.allowMainThreadQueries().build().also { INSTANCE = it }
            }
    }
}
