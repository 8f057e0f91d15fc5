/*
 * Holds a request id and the ResultCallback that ActionTask resumes with its result.
 */
package app.routine.action;

public final class ActionCall {
    public final ResultCallback callback;
    public final long requestId;

    public ActionCall(long requestId, ResultCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }
}
