// Library internals R8 merged into PackageStatusCoroutine.kt (Compose's MutatorMutex.mutate and a pointer-input
// gesture loop), moved out as they were: nothing in the program calls them (kept excluded).
package app.border

import app.controlpanel.ApplyStatusBlock
import app.controlpanel.CancelledEvent
import app.controlpanel.ScopeState
import app.controlpanel.StatusCallback
import app.controlpanel.StreamObserver
import app.controlpanel.ViewStateLambda
import app.device.EventHandler
import app.device.SaLogger
import app.bridavio.event.AppEvent
import app.bridavio.event.BridaVioEventManager
import app.log.GameLog
import app.monitor.params.ParameterProvider
import app.events.MultiTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Makes the current job the single active mutation, interrupting any earlier one, then runs
 * commitSnapshot while listeners is locked.
 */
private suspend fun <T, R> SharedPreferencesHolder.runMutation(
    commitSnapshot: (suspend (T?) -> R),
    layoutManager: T?,
): R = coroutineScope {
    val currentJob = coroutineContext[Job]!!
    val result = PackageStatusHandle(currentJob)
    // Compare-and-set retry: if another mutation changed holder after the read, the loop rereads
    // and tries again.
    while (true) {
        val prev = holder.get()

        // Both sides are the user-input priority, so this never throws.
        if (prev != null && MutationPriority.UserInput < MutationPriority.UserInput) {
            throw CancellationException("Current mutation had a higher priority")
        }

        if (holder.compareAndSet(prev, result)) {
            // The displaced mutation is interrupted only after the swap succeeds, so each one is
            // interrupted once.
            prev?.scope?.f(MutationInterruptedException("Mutation interrupted", 0))
            break
        }
    }

    listeners.lock()
    try {
        commitSnapshot(layoutManager)
    } finally {
        // Clears holder only if it still points at this handle, leaving any newer mutation that
        // replaced it in place.
        holder.compareAndSet(result, null)
        listeners.unlock(null)
    }
}

private suspend fun StreamObserver.applyStatus(
    scope: androidx.compose.ui.input.pointer.PointerInputScope,
    scopeState: ScopeState,
    boundScope: ViewStateLambda,
    stackCapacity: MultiTask,
    queue: ParameterProvider,
    callback: StatusCallback,
) {
    try {
        com.bumptech.glide.c_2.c(
            scope,
            ApplyStatusBlock(queue, v7.r_2(), eventState, scopeState, callback, stackCapacity, boundScope, null),
        )
    } catch (e: CancellationException) {
        eventChannel?.m(CancelledEvent)
        // If this coroutine is still active, the cancellation is swallowed after being reported;
        // otherwise it is rethrown so cancellation propagates.
        if (!coroutineContext.isActive) {
            throw e
        } else {
            return
        }
    }
}
