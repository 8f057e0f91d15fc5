// Stands in for orbit-mvi's org.orbitmvi.orbit.Container (orbit-mvi is not served by the registry here):
// holds a state, runs intents against it and carries side effects; only what the app's callers use.
package org.orbitmvi.orbit

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.orbitmvi.orbit.syntax.Syntax

interface Container<STATE : Any, SIDE_EFFECT : Any> {
    val stateFlow: StateFlow<STATE>
    val sideEffectFlow: Flow<SIDE_EFFECT>

    fun intent(transformer: suspend Syntax<STATE, SIDE_EFFECT>.() -> Unit): Job
}
