/*
 * Resumption record for a suspend emit on FloatingStateCollector2: resuming stores the result and
 * calls the owner's emit again with this object.
 */
package app.floatingmenu2;

import kotlin.coroutines.Continuation;

public final class FlagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final FloatingStateCollector2 owner;

    public FlagContinuation(FloatingStateCollector2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks label as a resumption in the owner's state machine, the same flag
        // StateContinuation sets.
        this.label |= Integer.MIN_VALUE;
        // emitState is the collector's suspend emit(Boolean).
        return this.owner.emit(false, this);
    }
}
