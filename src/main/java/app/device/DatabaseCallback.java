package app.device;

import app.log.GameLog;

/**
 * Logs database create and open events under the DatabaseManager tag.
 */
public final class DatabaseCallback extends b2.p_2 {
    // Called when the database is created.
    @Override
    public final void a(l2.a_2 databaseHandle) {
        String path = databaseHandle.c();
        // A null path is logged as "path is null." so concat never gets null.
        String str2 = path == null ? "path is null." : path;
        GameLog.debugWithTag("DatabaseManager", "onCreate: db: ".concat(str2));
    }
    // Called when the database is opened.
    @Override
    public final void b(l2.a_2 databaseHandle) {
        B8.a_2.u("onOpen: db: ", "DatabaseManager", databaseHandle.isOpen());
    }
}
