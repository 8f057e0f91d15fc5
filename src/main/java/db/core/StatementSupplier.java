package db.core;

import app.database.ViewAdapterHolder;
import com.bumptech.glide.c_2;
import kotlin.jvm.functions.Function0;
import sqlite.SqlDatabase;

public final class StatementSupplier implements Function0 {
    public final ViewAdapterHolder database;
    public final String sql;
    public final int kind;

    public StatementSupplier(ViewAdapterHolder database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // kind 0 opens a read-only connection
                SqlDatabase db = database.openDatabase(this.sql);
                // In SQLite, query_only = 1 makes a connection reject any change to the database
                // file.
                c_2.D(db, "PRAGMA query_only = 1");
                return db;
            }
            default:
                return database.openDatabase(sql);
        }
    }
}
