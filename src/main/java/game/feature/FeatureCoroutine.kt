package game.feature

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 12 (GameModeFeature's construction): the game mode counts as on while the routines report the mode running
 * (2; 1 is stopped).
 */
class FeatureCoroutine(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val feature: GameModeFeature,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        feature.routines.trainingVersion.collect { feature.enabledSource.value = it == 2 }
    }
}
