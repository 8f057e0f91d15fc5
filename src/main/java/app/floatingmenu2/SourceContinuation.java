/*
 * Resumption record for a suspend emit on PerformanceModeCollector: on resume it keeps the result
 * and calls emit again with a null value and itself.
 */
package app.floatingmenu2;

import kotlin.coroutines.Continuation;

public final class SourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final PerformanceModeCollector owner;

    public SourceContinuation(PerformanceModeCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the owner's state machine this is a resume, not a new call.
        this.label |= Integer.MIN_VALUE;
        // collect is the collector's suspend emit(PackageSnapshot).
        return this.owner.emit(null, this);
    }
}
