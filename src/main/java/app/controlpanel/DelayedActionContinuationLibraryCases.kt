package app.controlpanel

import C.B_2
import C.u_2
import kotlinx.coroutines.CoroutineScope

/**
 * Library-copy cases split out of DelayedActionContinuation (R8 had merged them into the app's
 * timer): kinds 0 and 1, Compose foundation's draggable node reporting drag start and stop. Moved
 * unchanged; excluded from the build.
 */
class DelayedActionContinuationLibraryCases private constructor(
    val caseIndex: Int,
    val target: Any,
    val position: Long,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: u_2, position: Long, caseIndex: Int) : this(caseIndex, owner, position)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> (target as u_2).L.invoke(scope, i0.b_2(position))
            else -> {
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
        }
    }
}
