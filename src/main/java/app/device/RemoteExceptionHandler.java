/*
 * Coroutine exception handler for RemoteRepository jobs. It logs the coroutine's name, whether its
 * job was still active, the package name and the message, then cancels that job.
 */
package app.device;

import app.log.GameLog;

public final class RemoteExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final int kind;
    public final String pkgName;

    public RemoteExceptionHandler(String pkgName, int kind) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = kind;
        this.pkgName = pkgName;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        String str = this.pkgName;
        // Holds the CoroutineName element, or null when the context has none; it is printed as is.
        kotlin.coroutines.CoroutineContext.Element key = context.get(kotlinx.coroutines.CoroutineName.Key);
        boolean isActive = kotlinx.coroutines.JobKt.isActive(context);
        String message = exception.getMessage();
        switch (this.kind) {
            case 0:
                GameLog.errorWithTag("RemoteRepository", "updateGPUControlSetting:[" + key + ":" + isActive + "]: pkgName: " + str + ": " + message);
                break;
            default:
                GameLog.errorWithTag("RemoteRepository", "updatePerformanceMode:[" + key + ":" + isActive + "]: pkgName: " + str + ": " + message);
                break;
        }
        // Cancelling through the context acts on its Job; a context without a Job is left as it
        // is.
        kotlinx.coroutines.JobKt.cancel(context, (java.util.concurrent.CancellationException) null);
    }
}
