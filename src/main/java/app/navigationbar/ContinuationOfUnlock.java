/*
 * Continuation for NavigationButtonUpdater.emit with the same shape as the set-lock one:
 * completion, mutex, helper, boolean flag and state. Resuming stores the result, marks the sign
 * bit of state and re-enters emit(false, this).
 */
package app.navigationbar;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ContinuationOfUnlock extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NavigationButtonUpdater outer;
    public Mutex helperRef;
    public Object result;
    public int state;
    public boolean flag;
    public NavigationBarIconHelper helper;

    public ContinuationOfUnlock(NavigationButtonUpdater outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.outer.emit(false, this);
    }
}
