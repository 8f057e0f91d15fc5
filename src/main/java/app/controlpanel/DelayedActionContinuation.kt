/*
 * Waits for the presenter's delayMillis inside a coroutine, logs the start, the end and the
 * measured elapsed milliseconds, then calls the presenter's view callback if the scope is still
 * active.
 */
package app.controlpanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.log.GameLog
import app.settings.IgniteTouchProtectionPresenter

class DelayedActionContinuation private constructor(
    val caseIndex: Int,
    val target: Any,
    val position: Long,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always runs the timer branch. Kinds 0 and 1 (Compose draggable internals, a library copy)
     * are in DelayedActionContinuationLibraryCases.
     */
    constructor(presenter: IgniteTouchProtectionPresenter, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(2, presenter, 0L)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            else -> {
                val presenter = target as IgniteTouchProtectionPresenter
                val start = System.currentTimeMillis()
                GameLog.debugWithTag("CoroutineTimer", "async start: " + scope.coroutineContext[kotlinx.coroutines.CoroutineName.Key] + ": timer start")
                // delay throws CancellationException when the coroutine is cancelled while
                // waiting, so the end log and the callback are reached only after the full wait.
                delay(presenter.delayMillis)
                val end = System.currentTimeMillis()
                GameLog.debugWithTag("CoroutineTimer", "async start: " + scope.coroutineContext[kotlinx.coroutines.CoroutineName.Key] + ": timer end")
                // This is a wall-clock difference: a start of 1000 and an end of 1350 log 350,
                // which can be more than delayMillis because of scheduling.
                val delta = end - start
                GameLog.infoWithTag("CoroutineTimer", "delayed time: $delta")
                // Skips the callback when the scope has stopped being active by the time the wait
                // ends.
                if (scope.isActive) {
                    presenter.view.invoke()
                }
            }
        }
    }
}
