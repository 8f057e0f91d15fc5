/*
 * Resumption record for FloatingStateCollector2.emit, built the same way as FlagContinuation:
 * resuming saves the result and calls emit again with false and itself.
 */
package app.floatingmenu2;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final FloatingStateCollector2 owner;

    public StateContinuation(FloatingStateCollector2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks label with the sign bit so emit knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // emitState is the collector's suspend emit(Boolean).
        return this.owner.emit(false, this);
    }
}
