/*
 * Exposes the SqlDatabase behind a connection, as ConnectionHolder does for its wrapped object.
 */
package db.core;

import sqlite.SqlDatabase;

public interface ConnectionSource {
    SqlDatabase getStatement();
}
