/*
 * Resumption record for a suspend call on a FloatingMenuCollector: resuming it stores the result
 * and re-enters the owner's handleInt with this object.
 */
package app.floatingmenu2;

import app.floatingmenu.FloatingMenuCollector;

public final class DelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FloatingMenuCollector owner;

    public DelayContinuation(FloatingMenuCollector owner, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label is the Kotlin state-machine flag that tells the re-entered
        // method this is a resumption.
        this.label |= 0x80000000;
        // updateShortcutBarGravity is the collector's suspend handleInt (its log lines name it).
        return this.owner.handleInt(0, this);
    }
}
