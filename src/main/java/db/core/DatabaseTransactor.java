/*
 * Runs suspend blocks against one lazily opened SqlDatabase and binds a ModeState connection into
 * the coroutine context, so nested transact calls reuse it. The database is produced by a
 * TaskLambda the first time it is needed. close only touches it if that has happened.
 */
package db.core;

import kotlin.LazyKt;
import app.settings.SuspendActionHandler;
import kotlin.Lazy;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import launcher.CoroutineLauncher;
import runtime.FunctionReference;
import sqlite.SqlDatabase;
import sqlite.SqlProvider;

public final class DatabaseTransactor implements SuspendTransactor {
    public final SqlProvider database;
    public final FunctionReference block;
    public final String name;
    public final Lazy statementHolder;

    public DatabaseTransactor(SqlProvider database, String name, Function2 block) {
        this.database = database;
        this.name = name;
        FunctionReference functionReference = (FunctionReference) block;
        this.block = functionReference;
        // Creating the Lazy does not open anything; the database is produced on the first
        // statementHolder.getValue in transact.
        this.statementHolder = LazyKt.lazy(new TaskLambda(0, this));
    }

    @Override
    public final Object transact(boolean z, Function2 function2, ContinuationImpl continuation) {
        // With no element in the context, get yields null and the code below builds a fresh
        // connection.
        ConnectionContextElement element =
                (ConnectionContextElement) continuation.getContext().get(ConnectionContextElement.KEY);

        ModeState connection;
        if (element != null) {
            connection = element.connection;
        } else {
            connection = null;
        }

        // reuse the connection already bound to this coroutine
        if (connection != null) {
            return function2.invoke(connection, continuation);
        }
        // The first read opens the database and later calls get the same instance, so every
        // ModeState made here shares one SqlDatabase.
        SqlDatabase sql = (SqlDatabase) this.statementHolder.getValue();
        FunctionReference blocks = this.block;
        ModeState db = new ModeState((Function2) blocks, sql);

        // The new connection is placed in the context for the block's run, so any transact call
        // made inside the block finds it and takes the reuse branch above instead of creating
        // another.
        ConnectionContextElement ctx = new ConnectionContextElement(db);
        SuspendActionHandler block = new SuspendActionHandler(function2, db, null);
        return CoroutineLauncher.withContext(ctx, block, continuation);
    }

    @Override
    public final void close() throws Exception {
        Lazy holderRef = this.statementHolder;

        // Checking whether the value is initialized avoids opening the database just to close it.
        // If the database was never opened, close does nothing.
        if (holderRef.isInitialized()) {
            ((SqlDatabase) holderRef.getValue()).close();
        }
    }
}
