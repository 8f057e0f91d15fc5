/*
 * Turns kind into a log tag and task name, logs the failure with the coroutine's name and the
 * exception message, then cancels the job held in that coroutine's context.
 */
package app.handler;

import app.log.GameLog;

/**
 * Failure handler of background tasks (RemoteRepository's repository-scope tasks, the game-mode routine
 * sync, the usage-status submit): logs which task failed in which coroutine, then cancels that coroutine's job.
 */
public final class TaskExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int kind;

    public TaskExceptionHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key key, int kind) {
        super(key);
        this.kind = kind;
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        // Only kinds 7 and 3 replace this tag, so kinds 1, 5 and every other kind log under
        // RemoteRepository.
        String tag = "RemoteRepository";
        String task;
        switch (this.kind) {
            case 7:
                tag = "SaLogger";
                task = "submitSAStatus";
                break;
            case 3:
                tag = "GameModeFeature";
                task = "setRoutineMode";
                break;
            case 1:
                task = "requestToGOS";
                break;
            case 5:
                task = "loadGlobalFlags";
                break;
            // Any kind not listed above, such as 0 or 2, is reported as loadGpuLimits.
            default:
                task = "loadGpuLimits";
                break;
        }
        // When the context carries no CoroutineName, the brackets show "null".
        GameLog.errorWithTag(tag, task + ":[" + context.get(kotlinx.coroutines.CoroutineName.Key) + "]: " + exception.getMessage());
        // A null cause makes the cancellation use a default CancellationException.
        kotlinx.coroutines.JobKt.cancel(context, (java.util.concurrent.CancellationException) null);
    }
}
