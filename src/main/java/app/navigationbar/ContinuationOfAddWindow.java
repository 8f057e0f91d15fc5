/*
 * Resumption object for NavigationButtonUpdater.emit. It keeps the caller's completion plus fields
 * for a mutex, a helper and int counters. On resume, invokeSuspend stores the result, sets the
 * sign bit of state, and re-enters emit with itself.
 */
package app.navigationbar;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ContinuationOfAddWindow extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NavigationButtonUpdater outer;
    public Mutex helperRef;
    public Object result;
    public int state;
    public int label;
    public NavigationBarIconHelper helper;

    public ContinuationOfAddWindow(NavigationButtonUpdater outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.outer.emit(0, this);
    }
}
