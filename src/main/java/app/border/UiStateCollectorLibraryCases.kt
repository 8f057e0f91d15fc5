// Library internals R8 merged into UiStateCollector.kt (kind 0: Compose foundation's default indication, which
// counts press/hover/focus interactions and redraws when one flips; kind 1: the flow library's transformLatest
// collector), moved out as they were: nothing in the program constructs them (kept excluded).
package app.border

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import O8.b0_2
import app.trigger.TriggerDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UiStateCollectorLibraryCases(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as Interaction
                val holderA = first as Ref.IntRef
                val holderB = second as Ref.IntRef
                val holderC = third as Ref.IntRef
                // Each event kind moves one counter up or down; any other Interaction leaves the
                // counters unchanged.
                if (event is PressInteraction.Press) {
                    holderA.element += 1
                } else if (event is PressInteraction.Cancel || event is PressInteraction.Release) {
                    holderA.element -= 1
                } else if (event is HoverInteraction.Enter) {
                    holderB.element += 1
                } else if (event is HoverInteraction.Exit) {
                    holderB.element -= 1
                } else if (event is FocusInteraction.Focus) {
                    holderC.element += 1
                } else if (event is FocusInteraction.Unfocus) {
                    holderC.element -= 1
                }
                // A group counts as active only while its counter is above zero. Add, add, remove
                // leaves 1, which is active; extra removes push it negative, which still reads
                // inactive.
                val activeA = holderA.element > 0
                val activeB = holderB.element > 0
                val activeC = holderC.element > 0
                val triggerSource = fourth as TriggerSource
                val changed = triggerSource.firstActive != activeA ||
                    triggerSource.secondActive != activeB ||
                    triggerSource.thirdActive != activeC
                // Dispatch only when a flag actually flips, so repeated adds to an already active
                // group trigger nothing.
                if (changed) {
                    triggerSource.firstActive = activeA
                    triggerSource.secondActive = activeB
                    triggerSource.thirdActive = activeC
                    TriggerDispatcher.dispatch(triggerSource)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = first as Ref.ObjectRef<Any?>
                // The holder keeps the job launched for the previous value and is null on the
                // first value.
                val existingJob = holder.element as b0_2?
                if (existingJob != null) {
                    // cancel the previous child and wait until it has finished
                    existingJob.f(S8.k_2("Child of the scoped flow was cancelled"))
                    existingJob.z()
                }
                val scope = second as CoroutineScope
                val flow = third as S8.j
                @Suppress("UNCHECKED_CAST")
                val collector = fourth as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST")
                val block = S8.h_2(flow, collector, value, null) as suspend CoroutineScope.() -> Unit
                // The new job is stored so the next value cancels it before starting another.
                holder.element = scope.launch(start = CoroutineStart.DEFAULT, block = block)
            }
        }
    }
}
