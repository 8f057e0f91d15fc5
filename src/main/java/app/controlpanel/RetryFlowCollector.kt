package app.controlpanel

import app.context.ExecutionContext
import app.coroutines.CoroutineLauncher
import app.pointer.EventPass
import app.pointer.PointerScope
import java.util.concurrent.CancellationException

/**
 * Runs [action] with [value] for as long as [context] is active and waits on the final pass
 * after each run. A cancelled run is followed by the same wait while [context] is still active;
 * otherwise the cancellation is rethrown.
 */
suspend fun retryFlowCollector(context: ExecutionContext, action: suspend (value: PointerScope) -> Unit, value: PointerScope) {
        while (CoroutineLauncher.isActive(context)) {
            try {
                action(value)

                // Each finished run waits on the final pass before the loop runs the action again.
                com.bumptech.glide.c_2.b(value, EventPass.Final)
            } catch (e: CancellationException) {
                // A cancellation while the context is still active ends only this run, and the
                // loop carries on.
                if (CoroutineLauncher.isActive(context)) {
                    com.bumptech.glide.c_2.b(value, EventPass.Final)
                } else {
                    // Once the context is inactive, the cancellation propagates to the caller.
                    throw e
                }
            }
        }
    }
