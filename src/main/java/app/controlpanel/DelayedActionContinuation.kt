package app.controlpanel

import C.B_2
import C.u_2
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

    constructor(owner: u_2, position: Long, caseIndex: Int) : this(caseIndex, owner, position)

    /**
     * Always runs the timer branch.
     */
    constructor(presenter: IgniteTouchProtectionPresenter) : this(2, presenter, 0L)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> (target as u_2).L.invoke(scope, i0.b_2(position))
            1 -> {
                val owner = target as u_2
                // Unpack both float halves, scale them and pack them again
                val x = Float.fromBits((position shr 32).toInt()) * 1.0f
                val y = Float.fromBits((position and 0xffffffffL).toInt()) * 1.0f
                val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                // Vertical orientation reads one component and any other orientation reads the
                // other.
                val value = if (owner.K == B_2.Vertical) x7.a_2.u(scaled) else x7.a_2.t(scaled)
                owner.M.invoke(scope, value)
            }
            else -> {
                val presenter = target as IgniteTouchProtectionPresenter
                val start = System.currentTimeMillis()
                GameLog.debugWithTag("CoroutineTimer", "async start: " + scope.coroutineContext[kotlinx.coroutines.CoroutineName.Key] + ": timer start")
                // If the scope is cancelled during the delay, it throws and stop is never reached.
                delay(presenter.delayMillis)
                val end = System.currentTimeMillis()
                GameLog.debugWithTag("CoroutineTimer", "async start: " + scope.coroutineContext[kotlinx.coroutines.CoroutineName.Key] + ": timer end")
                // This is wall-clock time and can exceed delayMillis.
                val delta = end - start
                GameLog.infoWithTag("CoroutineTimer", "delayed time: $delta")
                if (scope.isActive) {
                    presenter.view.invoke()
                }
            }
        }
    }
}
