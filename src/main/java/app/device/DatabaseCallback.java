/*
 * Room database callback that only logs: the database path on creation and the open state on open.
 */
package app.device;

import app.log.GameLog;

public final class DatabaseCallback extends androidx.room.RoomDatabase.Callback {
    // Called when the database is created.
    @Override
    public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase databaseHandle) {
        String path = databaseHandle.getPath();
        // A null path is replaced by a fixed message, so concat always gets a non-null argument.
        String str2 = path == null ? "path is null." : path;
        GameLog.debugWithTag("DatabaseManager", "onCreate: db: ".concat(str2));
    }
    // Called when the database is opened.
    @Override
    public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase databaseHandle) {
        GameLog.debugWithTag("DatabaseManager", "onOpen: db: " + databaseHandle.isOpen());
    }
}
