/*
 * A one-argument suspend lambda that opens a SqlConnection for its sql string from the owner's
 * database, passes it to block and returns block's result. The connection is closed afterwards.
 * invoke builds a fresh copy bound to the given continuation and runs it at once, so each call
 * opens and closes its own connection.
 */
package db.core;

import kotlin.Unit;
import closing.CloseableHelper;
import coroutine.core.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import coroutine.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import sqlite.SqlConnection;

public final class UseConnectionLambda extends SuspendLambda implements Function1 {
    public final ModeState owner;
    public final String sql;
    public final Function1 block;

    public UseConnectionLambda(ModeState owner, String sql, Function1 block, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
        this.sql = sql;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        String sql = this.sql;
        Function1 block = this.block;

        return new UseConnectionLambda(this.owner, sql, block, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed result passed in is rethrown before any connection is opened.
        kotlin.ResultKt.throwOnFailure(obj);

        SqlConnection connection = this.owner.database.openConnection(this.sql);
        Function1 block = this.block;
        Throwable failure = null;
        try {
            // The body never suspends, so block's value is returned directly, and the connection
            // is only valid while block runs.
            Object invokeInternal = block.invoke(connection);
            return invokeInternal;
        } catch (Throwable th) {
            failure = th;
            throw th;
        } finally {
            // The connection is closed in finally on both paths. Any failure from block is handed
            // to the closing helper along with it.
            CloseableHelper.closeFinally(connection, failure);
        }
    }
}
