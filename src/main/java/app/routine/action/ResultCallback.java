package app.routine.action;

import android.os.Bundle;

/**
 * Answers one routine-action request: the result bundle resumes the job that ActionSession.execute waits on.
 */
public final class ResultCallback {
    public final ActionSession session;

    public ResultCallback(ActionSession session) {
        this.session = session;
    }

    public final void resume(Bundle result) {
        this.session.completed = true;
        // Result.success(value) is the value itself on the JVM.
        this.session.job.resumeWith(result);
    }
}
