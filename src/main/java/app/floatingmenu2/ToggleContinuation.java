/*
 * Resume point for FloatingStateCollector2's suspending emit. It saves the resumed value and sets
 * label's top bit, then calls emit again with false and itself, so emit continues from its saved
 * state.
 */
package app.floatingmenu2;

public final class ToggleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final FloatingStateCollector2 collector;

    public ToggleContinuation(FloatingStateCollector2 floatingStateCollector2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = floatingStateCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emitState is the collector's suspend emit(Boolean).
        return this.collector.emit(false, this);
    }
}
