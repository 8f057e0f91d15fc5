// orbit-mvi's container event loop that R8 merged into SuspendRoutine (kind 20), moved out as it was:
// the program runs its intents on the served orbit-core (kept excluded).
package app.border

import features.FeatureDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import mvi.orbit.OrbitContainer

class SuspendRoutineLibraryCases(private val kind: Int, private val target: Any) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                val container = target as OrbitContainer
                for (definition in container.sideEffectChannel as ReceiveChannel<FeatureDefinition>) {
                    scope.launch(definition.job as Job) {
                        (definition.intent as suspend (Any?) -> Unit).invoke(container.orbitSupport)
                    }
                }
            }
        }
    }
}
