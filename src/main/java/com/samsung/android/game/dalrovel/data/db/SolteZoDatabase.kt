package com.samsung.android.game.dalrovel.data.db

import androidx.room.RoomDatabase
import app.database.DataHolder
import app.database.MultiTypeHolder
import app.database.ViewAdapterHolder

/**
 * Room generates the implementation of this class and of these accessors.
 */
abstract class SolteZoDatabase : RoomDatabase() {
    abstract fun viewAdapterHolder(): ViewAdapterHolder
    abstract fun dataHolder(): DataHolder
    abstract fun multiTypeHolder(): MultiTypeHolder
}
