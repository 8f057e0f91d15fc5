/*
 * Resumption record for FloatingPresenterModel.initPopupApps: it keeps the resumed value in result
 * and hands control back to that method with itself as the continuation.
 */
package app.floatingmenu2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FloatingMenuContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FloatingPresenterModel owner;

    public FloatingMenuContinuation(FloatingPresenterModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so initPopupApps treats the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.initPopupApps(this);
    }
}
