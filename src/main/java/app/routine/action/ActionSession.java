/*
 * Holds one action run's tag, its wall-clock creation time in milliseconds, a mutable completed
 * flag and continuation slot, and a ResultCallback built around this session. execute passes the
 * task to a SuspendRoutine that runs on the default dispatcher.
 */
package app.routine.action;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import app.border.SuspendRoutine;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ActionSession {
    public final String actionTag;
    public final long createdAtMillis;
    public boolean completed;
    public final ResultCallback callback;
    public CancellableContinuation job;

    public ActionSession(String actionTag) {
        this.actionTag = actionTag;
        this.createdAtMillis = System.currentTimeMillis();
        this.callback = new ResultCallback(this);
    }

    // Blocks until the task has produced its result bundle.
    public final Bundle execute(Function1 task) throws InterruptedException {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // runBlocking parks the calling thread, so a call from the main thread stalls it, and an
        // interrupt surfaces as InterruptedException.
        return (Bundle) BuildersKt.runBlocking(defaultDispatcher,
                new SuspendRoutine(this, task, null, 14));
    }
}
