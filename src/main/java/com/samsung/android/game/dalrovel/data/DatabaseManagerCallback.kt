/*
 * Room callback that only logs: the database file path, or a placeholder when it is null, on
 * creation, and the open state on every open.
 */
package com.samsung.android.game.dalrovel.data

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseManagerCallback : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        Log.d(LOG_TAG, "onCreate: db: " + (db.path ?: "path is null."))
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        Log.d(LOG_TAG, "onOpen: db: " +  db.isOpen)
    }

    companion object {
        private const val LOG_TAG = "DatabaseManager"
    }
}
