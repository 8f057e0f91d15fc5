/*
 * An abstract Room database with three accessor methods, each returning its own holder type, and
 * Room generates the implementation.
 */
package com.samsung.android.game.dalrovel.data.db

import androidx.room.RoomDatabase
import app.database.DataHolder
import app.database.MultiTypeHolder
import app.database.ViewAdapterHolder

abstract class SolteZoDatabase : RoomDatabase() {
    abstract fun featureOrderDao(): ViewAdapterHolder
    abstract fun floatingMenuDao(): DataHolder
    abstract fun popupAppsDao(): MultiTypeHolder
}
