package app.border;

public final class ApplyPolicyContinuation extends m7.c_2 {
    public D.h_2 pendingSpec;
    public Object pendingValue;
    public int stateBits;

    public final PerformanceService owner;

    public ApplyPolicyContinuation(PerformanceService performanceService, m7.c_2 continuation) {
        super(continuation);
        this.owner = performanceService;
    }

    @Override
    public final Object q(Object obj) {
        // Keeps the resumed result and sets the top bit of stateBits, then calls acquireHold again
        // with this same object.
        this.pendingValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return PerformanceService.acquireHold(this.owner, this);
    }
}
