// Library internals R8 merged into StateCollector (the producer-channel forwarding collector of kotlinx.coroutines flows, the Compose interaction tracker), moved out as they were: no caller builds these cases (kept excluded).
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import interaction.CustomCancel
import interaction.CustomPress
import interaction.CustomRelease
import interaction.InteractionState
import interaction.InteractionStateTracker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class StateCollectorLibraryCases(private val caseIndex: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            5 -> {
                // forwards each value to the producer channel, null as the NULL surrogate
                (target as ProducerScope<Any>).channel.send(value ?: NULL)
            }
            17 -> {
                // tracks active interactions and publishes the combined state
                val interaction = value as D.j
                val tracker = target as InteractionStateTracker
                if (interaction is CustomPress) {
                    tracker.customInteractions.add(interaction)
                } else if (interaction is D.m_2) {
                    tracker.pressInteractions.add(interaction)
                } else if (interaction is D.b_2) {
                    tracker.dragInteractions.add(interaction)
                } else if (interaction is D.h_2) {
                    tracker.hoverInteractions.add(interaction)
                } else if (interaction is D.f_2) {
                    tracker.focusInteractions.add(interaction)
                } else if (interaction is CustomRelease) {
                    // Releases and cancels remove the press they refer to, not the event itself.
                    // An event type not listed here changes no list, but the state below is still
                    // recomputed.
                    tracker.customInteractions.remove(interaction.press)
                } else if (interaction is CustomCancel) {
                    tracker.customInteractions.remove(interaction.press)
                } else if (interaction is D.l_2) {
                    tracker.pressInteractions.remove(interaction.a)
                } else if (interaction is D.n_2) {
                    tracker.pressInteractions.remove(interaction.a)
                } else if (interaction is D.a_2) {
                    tracker.dragInteractions.remove(interaction.a)
                } else if (interaction is D.c_2) {
                    tracker.dragInteractions.remove(interaction.a)
                } else if (interaction is D.i_2) {
                    tracker.hoverInteractions.remove(interaction.a)
                } else if (interaction is D.g_2) {
                    tracker.focusInteractions.remove(interaction.a)
                }
                val pressList = tracker.pressInteractions
                val customList = tracker.customInteractions
                val hasPress = pressList.isNotEmpty() or customList.isNotEmpty()
                val hoverList = tracker.hoverInteractions
                // a press ends any hover
                if (hasPress) {
                    hoverList.clear()
                }
                // This is the same test as hasPress. Hover clearing does not change it.
                val pressed = tracker.pressInteractions.isNotEmpty() or customList.isNotEmpty()
                val focused = tracker.focusInteractions.isNotEmpty()
                val hovered = hoverList.isNotEmpty()
                val dragged = tracker.dragInteractions.isNotEmpty()
                val newState = InteractionState(pressed, dragged, hovered, focused)
                // Publishes only on a real change, so an interaction that leaves all four flags as
                // they were does not notify collectors again.
                if (tracker.currentState != newState) {
                    tracker.currentState = newState
                    tracker.interactionState.update(newState)
                }
            }
        }
    }
}
