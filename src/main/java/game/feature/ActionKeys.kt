package game.feature

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The navigation-bar block's jobs. Kind 0 (at construction) keeps the feature available only while the navigation
 * bar shows its buttons (gestures not hidden); kinds 1 and 2 follow a user's enable (the feature's state, then the
 * navigation-lock GUI flag), kinds 3 and 4 a user's disable.
 */
class ActionKeys(
    private val feature: BlockNavBarFeature,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> feature.featureInfo.navigationBarGestureHidden.collect { feature.availableState.value = !(it as Boolean) }
            1 -> feature.enabledState.emit(true)
            2 -> feature.settings.navilockFlag.emit(true)
            3 -> feature.enabledState.emit(false)
            else -> feature.settings.navilockFlag.emit(false)
        }
    }
}
