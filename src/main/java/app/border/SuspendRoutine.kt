package app.border

import app.floatingmenu2.IgnitePresenter
import app.routine.action.ActionSession
import app.settings.PerformanceLoadMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation

/**
 * Merged suspend blocks; kind picks the body and the type of target. Kind 13 (SolteZoService at
 * a session stop) clears the performance-load monitor's memory-bad status under its lock. Kind 14
 * (ActionSession.execute) hands the session's callback to the task and waits for the result bundle
 * the callback resumes the session's job with. Kind 15 (IgnitePresenter's init) keeps the panel's
 * metrics in step with the remote repository's game health. Kind 20, orbit-mvi's event loop, is
 * in SuspendRoutineLibraryCases.
 */
class SuspendRoutine<R>(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> R {
    constructor(kind: Int, target: Any, completion: Continuation<*>?) : this(kind, target, null, completion)
    constructor(target: Any, arg: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, arg, completion)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): R {
        when (kind) {
            13 -> {
                val monitor = target as PerformanceLoadMonitor
                monitor.eventChannel.withLock { monitor.stateFlow.value = false }
            }
            14 -> {
                val session = target as ActionSession
                return suspendCancellableCoroutine<Any?> { job ->
                    session.job = job
                    (arg as (Any?) -> Any?).invoke(session.callback)
                } as R
            }
            15 -> {
                val presenter = target as IgnitePresenter
                presenter.controller.refreshClockSettings.collect(presenter.metricsFlow)
            }
        }
        return Unit as R
    }
}
