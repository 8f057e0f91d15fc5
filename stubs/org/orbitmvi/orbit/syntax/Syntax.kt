// Stands in for orbit-mvi's org.orbitmvi.orbit.syntax.Syntax (orbit-mvi is not served by the registry
// here): what an intent block sees, the current state, reduce and postSideEffect.
package org.orbitmvi.orbit.syntax

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Syntax<STATE : Any, SIDE_EFFECT : Any>(
    private val stateFlow: MutableStateFlow<STATE>,
    private val reduceLock: Mutex,
    private val sideEffects: SendChannel<SIDE_EFFECT>,
) {
    val state: STATE get() = stateFlow.value

    suspend fun reduce(reducer: IntentContext<STATE>.() -> STATE) {
        reduceLock.withLock { stateFlow.value = IntentContext(stateFlow.value).reducer() }
    }

    suspend fun postSideEffect(sideEffect: SIDE_EFFECT) {
        sideEffects.send(sideEffect)
    }
}
