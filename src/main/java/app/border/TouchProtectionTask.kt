package app.border

import game.feature.AutoTouchProtectionFeature
import game.feature.TouchProtectionCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 11 (AutoTouchProtectionFeature's construction): the feature is available only while the screen reader
 * (TalkBack) is off.
 */
class TouchProtectionTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val feature: AutoTouchProtectionFeature,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        feature.settings.gestureEnabledState.collect(TouchProtectionCollector(feature, 0))
    }
}
