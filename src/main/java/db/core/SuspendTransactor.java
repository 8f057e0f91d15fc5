/*
 * A closable source of transactions that runs a suspend block, taking a flag for whether a
 * transaction is wanted.
 */
package db.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface SuspendTransactor extends AutoCloseable {
    Object transact(boolean inTransaction, Function2 block, ContinuationImpl continuation);
}
