/*
 * Puts either a ModeState or a TriggerSource behind one object and forwards database access to it,
 * with kind choosing which. A kind of 0 means ModeState and any other value means TriggerSource.
 * getStatement hands back the wrapped object's database field, and execute passes the SQL call
 * straight through.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import sqlaccess.SqlExecutor;
import sqlite.SqlDatabase;

public final class ConnectionHolder implements ConnectionSource, SqlExecutor {
    public final Object delegate;
    public final int kind;

    /**
     * kind must agree with the delegate's real type, because a mismatch only shows up later as a
     * ClassCastException in getStatement or execute.
     */
    public ConnectionHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final SqlDatabase getStatement() {
        switch (kind) {
            case 0: {
                ModeState checkout = (ModeState) delegate;
                return checkout.database;
            }
            default: {
                TriggerSource checkout = (TriggerSource) delegate;
                return checkout.database;
            }
        }
    }

    @Override
    public final Object execute(String sql, Function1 function1, ContinuationImpl cont) {
        switch (kind) {
            case 0: {
                ModeState flowGroupInternal = (ModeState) delegate;
                return flowGroupInternal.execute(sql, function1, cont);
            }
            default: {
                TriggerSource release = (TriggerSource) delegate;
                return release.execute(sql, function1, cont);
            }
        }
    }
}
