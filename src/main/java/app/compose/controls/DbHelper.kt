package app.compose.controls

import android.database.sqlite.SQLiteDatabase

/** The helper cachedHelper keeps per database: it wraps [database]. */
class DbHelper(val database: SQLiteDatabase)
