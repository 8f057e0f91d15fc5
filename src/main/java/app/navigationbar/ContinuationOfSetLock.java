/*
 * Resumption object for NavigationButtonUpdater.emit on the boolean path. It holds the completion,
 * a mutex, a helper and a boolean flag. invokeSuspend saves the resumed result, sets the sign bit
 * of state, then calls emit(false, this).
 */
package app.navigationbar;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ContinuationOfSetLock extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NavigationButtonUpdater outer;
    public Mutex helperRef;
    public Object result;
    public int state;
    public boolean flag;
    public NavigationBarIconHelper helper;

    public ContinuationOfSetLock(NavigationButtonUpdater outer, Continuation completion) {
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
