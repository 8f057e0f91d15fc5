/*
 * Continuation frame that PerformanceService.acquireHold uses to suspend and resume. On resume,
 * invokeSuspend keeps the incoming result in pendingValue, sets the top bit of stateBits and calls
 * acquireHold again with this same frame.
 */
package app.border;

public final class ApplyPolicyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.foundation.interaction.HoverInteraction.Enter pendingSpec;
    public Object pendingValue;
    public int stateBits;

    public final PerformanceService owner;

    public ApplyPolicyContinuation(PerformanceService performanceService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = performanceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return PerformanceService.acquireHold(this.owner, this);
    }
}
