// Library-copy cases split out of ViewStateLambda (R8 had merged them into the app's lambda bag):
// case 0 is Compose foundation's draggable release (velocity from both trackers, clamped to the
// maximum fling velocity, then a stop event), the last case Compose animation-core's Animatable
// target update. Moved unchanged; excluded from the build (Compose serves them).
package app.controlpanel

import C.f_2
import C.u_2

class ViewStateLambdaLibraryCases(val receiver: Any?, val model: Any?, val view: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val holder = receiver as g9.a_2
                val yTracker = holder.c as L4.k_2
                val xTracker = holder.b as L4.k_2
                val tracker = model as s0.n_2
                val owner = view as u_2
                n7.b_2.c(holder, p1 as s0.k_2, 0L)
                val maxFlingVelocity = y0.i_2.s(tracker as s0.r_2).H.a()
                val maximumVelocity = androidx.compose.ui.unit.Velocity(maxFlingVelocity, maxFlingVelocity)
                // The negated comparisons reject zero, negative and NaN components alike, and
                // report both values in px/sec.
                if (!(maximumVelocity.x > 0f) || !(maximumVelocity.y > 0f)) {
                    v0.a_2.b(
                        "maximumVelocity should be a positive value. You specified=" +
                            "(" + maximumVelocity.x + ", " + maximumVelocity.y + ") px/sec"
                    )
                }
                // Each axis is computed against its own component of the maximum, so the two
                // clamps stay independent.
                val velocity = androidx.compose.ui.unit.Velocity(
                    xTracker.b(maximumVelocity.x),
                    yTracker.b(maximumVelocity.y)
                )
                // Clear the samples of both axes once the release velocity is known
                val xSamples = xTracker.d as Array<t0.a_2?>
                // Samples and counts of both trackers are reset before anything is sent, so the
                // next gesture starts from empty buffers even when no stop event goes out.
                xSamples.fill(null, 0, xSamples.size)
                xTracker.b = 0
                val ySamples = yTracker.d as Array<t0.a_2?>
                ySamples.fill(null, 0, ySamples.size)
                yTracker.b = 0
                holder.a = 0L
                val channel = owner.E
                // With no channel, the trackers are still cleared but no stop event is produced.
                if (channel != null) {
                    // NaN on either axis becomes 0f, so the stop event never carries NaN.
                    val stopVelocity = androidx.compose.ui.unit.Velocity(
                        if (velocity.x.isNaN()) 0f else velocity.x,
                        if (!velocity.y.isNaN()) velocity.y else 0f
                    )
                    // trySend does not suspend; a failed send result is ignored and the event is
                    // lost.
                    channel.trySend(f_2(stopVelocity))
                }
            }
            else -> {
                val animatable = receiver as z.c_2
                val job = model as z.j
                val flag = view as v7.p_2
                val next = p1 as z.h_2
                z.d_2.i(next, animatable.c)
                val current = next.d
                val target = z.c_2.a(animatable, current.value)
                // Stores and flags change only when the computed target differs from the current
                // value.
                if (target != current.value) {
                    animatable.c.l.value = target
                    job.l.value = target
                    next.h.value = false
                    next.c.a()
                    flag.k = true
                }
            }
        }
        return Unit
    }
}
