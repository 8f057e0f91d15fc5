/*
 * Pairs two lists: invoke stores both in a new instance and runs it at once, and invokeSuspend
 * returns them as a kotlin.Pair with the first list first.
 */
package app.floatingmenu2;

import java.util.List;

/**
 * Combines the latest two lists into one kotlin.Pair value. Each call builds a fresh instance, so
 * separate calls never share first and second.
 */
public final class ZipListsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List first;
    public List second;

    /**
     * Arity is passed through unchanged; invoke always uses 3, for the two lists plus the
     * completion.
     */
    public ZipListsContinuation(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object completion) {
        List firstList = (List) first;
        List secondList = (List) second;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        ZipListsContinuation zipListsContinuation = new ZipListsContinuation(3, continuation);
        zipListsContinuation.first = firstList;
        zipListsContinuation.second = secondList;
        return zipListsContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown instead of being paired; there is no suspension point, so
        // invoke returns the Pair directly.
        kotlin.ResultKt.throwOnFailure(result);
        return new kotlin.Pair(this.first, this.second);
    }
}
