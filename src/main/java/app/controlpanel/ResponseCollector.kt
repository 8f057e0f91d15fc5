/*
 * Runs a receive loop over owner.E in one of two modes chosen by the constructor. The one-argument
 * form loops while the scope is active, and for each e event it calls u_2.n0. It then runs a
 * nested coroutineScope built around a second collector in forwarding mode that shares the same
 * event reference. That collector passes each d_2 event to its callback and returns at f_2 or c_2,
 * leaving that event in the reference. The outer loop then reads the reference to choose between
 * o0 and m0.
 */
package app.controlpanel

import C.c_2
import C.d_2
import C.e
import C.f_2
import C.g_2
import C.u_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

class ResponseCollector private constructor(
    val collectorRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>?,
    val owner: u_2,
    val caseIndex: Int,
) : suspend (Any?) -> Unit {

    constructor(owner: u_2) : this(null, owner, 1)

    constructor(collectorRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>, owner: u_2) : this(collectorRef, owner, 0)

    override suspend fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> forwardEvents(p1 as (Any?) -> Any?)
            else -> processEvents(p1 as CoroutineScope)
        }
    }

    // Hands every received event to the callback until a stop or cancel event arrives
    private suspend fun forwardEvents(onEvent: (Any?) -> Any?) {
        // The ref is non-null only in forwarding mode, because the one-argument constructor passes
        // null.
        val ref = collectorRef!!
        while (true) {
            val event = ref.k
            if (event is f_2 || event is c_2) {
                return
            }
            val drag = event as? d_2
            if (drag != null) {
                onEvent(drag)
            }
            // Each new event is written to the shared ref, so processEvents can read the last one
            // once the nested scope returns.
            ref.k = owner.E?.receive() as g_2?
        }
    }

    private suspend fun processEvents(scope: CoroutineScope) {
        while (scope.isActive) {
            // A new ref on each pass keeps each forwarding collector's events apart from those of
            // the pass before.
            val eventRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            eventRef.k = owner.E?.receive() as g_2?
            val start = eventRef.k
            // Any other event is discarded and the loop receives again.
            if (start !is e) {
                continue
            }
            u_2.n0(owner, start)
            try {
                coroutineScope(
                    B.c_2(owner.J, B.g_2(ResponseCollector(eventRef, owner), owner, null, 2), null)
                        as suspend CoroutineScope.() -> Unit
                )
                // When the nested scope completes normally, the ref holds the f_2 or c_2 that
                // ended the forwarding loop.
                val end = eventRef.k
                if (end is f_2) {
                    u_2.o0(owner, end)
                } else if (end is c_2) {
                    u_2.m0(owner)
                }
            } catch (exception: CancellationException) {
                // Cancellation of the nested scope is treated like c_2, and the loop then checks
                // isActive again.
                u_2.m0(owner)
            }
        }
    }
}
