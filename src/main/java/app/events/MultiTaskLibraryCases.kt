// Library internals R8 merged into MultiTask (Compose drag node, layout node, Recomposer, snapshot observer, lifecycle,
// activity fully-drawn reporter, SQLite driver), moved out as they were: no current caller constructs these kinds
// except overlay/ViewLambda (kind 26, itself a copy of Compose's SnapshotStateObserver); kept excluded.
package app.events

import app.controlpanel.StreamObserver
import app.controlpanel.StreamSignal
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

public class MultiTaskLibraryCases(
    public val kind: Int,
    public val target: Any?
) : Function0<Any?> {
    /**
     * Always selects kind 21; the Long argument is not stored.
     */
    public constructor(target: j0.y_2, unused: Long) : this(21, target)

    public override operator fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // A null channel means no signal is sent; the call still returns Unit.
                val channel = (target as StreamObserver).signalChannel
                if (channel != null) {
                    channel.m(StreamSignal.INSTANCE)
                }
                Unit
            }
            12 -> {
                val node = target as K.g_2
                node.I = null
                y0.i_2.l(node)
                y0.i_2.k(node)
                y0.i_2.j(node)
                true
            }
            17 -> {
                y0.i_2.j(target as M.a_2)
                Unit
            }
            21 -> {
                target as j0.y_2 as j0.j
                throw NullPointerException()
            }
            22 -> {
                val recomposer = target as androidx.compose.runtime.Recomposer
                // The state check and the awaiter read happen together under recomposer.b. A
                // shutdown seen here throws CancellationException with recomposer.d as its cause,
                // and nothing is resumed.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.e()
                    if ((recomposer.t.value as androidx.compose.runtime.Recomposer.State) <= androidx.compose.runtime.Recomposer.State.ShuttingDown) {
                        val cause = recomposer.d
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(cause)
                        throw exception
                    }
                    awaiter
                }
                // The resume happens only after the lock is released. A null awaiter means there
                // is nothing to resume.
                if (continuation != null) {
                    (continuation as O8.i_2).j(Unit)
                }
                Unit
            }
            23 -> {
                val state = (target as R0.b_2).l
                // 9205357640488583168L is the packed "unspecified" value.
                if ((state.value as i0.e).a != 9205357640488583168L && !i0.e.c((state.value as i0.e).a)) {
                    val packedSize = (state.value as i0.e).a
                    throw NullPointerException()
                }
                null
            }
            24 -> {
                // getAndSet is atomic, so only one caller receives a given previous value and
                // calls a() on it. Concurrent calls never act on the same value twice.
                val previous = (target as AtomicReference<Any?>).getAndSet(X6.b_2.INSTANCE) as U6.b_2?
                previous?.a()
                Unit
            }
            26 -> {
                val observer = target as Q1.z_2
                // The whole pass repeats as long as observer.a() returns true after a walk.
                do {
                    // The flag is tested and set under observer.h, so only one caller walks the
                    // vectors at a time. A reentrant call finds the flag set and skips the walk.
                    synchronized(observer.h) {
                        if (!observer.a) {
                            observer.a = true
                            try {
                                val vector = observer.g as S.e
                                val content = vector.k
                                val size = vector.m
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as a0.s_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    val lastIndex = metadata.size - 2
                                    // Walks the occupied slots of each 8-slot metadata group.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // A group that fails this mask test is skipped whole,
                                            // without reading any of its slots.
                                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                // This is 8 for every group before lastIndex and 7
                                                // for the group at lastIndex. For example, with
                                                // lastIndex 2, group 0 gives (0 - 2).inv() = 1, and
                                                // 1 ushr 31 = 0, so count is 8. Group 2 gives
                                                // 0.inv() = -1, and -1 ushr 31 = 1, so count is 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (offset in 0 until count) {
                                                    // A low byte below 128 marks an occupied slot, so
                                                    // onChanged runs only for those. Each step shifts
                                                    // the next slot's byte into the low position.
                                                    if ((slot and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + offset])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A short count only happens on the last group, so
                                                // this ends the walk after it.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // This runs after every scope map is walked, whether or not
                                    // any slot was occupied.
                                    invalidated.b()
                                }
                            } finally {
                                // The flag is cleared in finally, so an exception thrown by
                                // onChanged cannot leave later calls locked out.
                                observer.a = false
                            }
                        }
                    }
                } while (observer.a())
                Unit
            }
            27 -> androidx.lifecycle.S_2.g(target as androidx.lifecycle.ViewModelStoreOwner)
            28 -> {
                (target as androidx.activity.ComponentActivity).reportFullyDrawn()
                null
            }
            else -> (target as O4.c_2).b(":memory:")
        }
    }
}
