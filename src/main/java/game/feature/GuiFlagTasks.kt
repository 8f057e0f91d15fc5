package game.feature

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The jobs the game features launch after a trigger: kind 0 (enabled) or 1 (disabled) is written to the feature's GUI
 * status flags (GuiFeatures), and for the floating menu to its own state too.
 */
abstract class GuiFlagTask(private val kind: Int, private vararg val flags: MutableStateFlow<Any?>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flags.forEach { it.emit(kind == 0) }
}

/** Auto-brightness block: the brightness-lock flag. */
class AutoBrightnessLockTask(feature: ModeSwitchFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.router.brightlckFlag)

/** Bixby block: the Bixby-lock flag. */
class DefaultPrefs(feature: ModeSwitchFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.router.bixbylckFlag)

/** Touch fast response: the fast-response flag. */
class FastResponseTask(feature: ModeSwitchFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.router.fastresFlag)

/** Edge-panel block: the edge-lock flag. */
class EdgePanelCoroutine(feature: BlockEdgePanelFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.settings.edgelckFlag)

/** Floating menu: the feature's state and the floating-menu flag. */
class ModeState(feature: FloatingMenuFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.enabledState, feature.settings.fmenuFlag)

/** Performance monitor: the performance-monitor flag. */
class PerformanceMonitorCoroutine(feature: PerformanceMonitorFeature, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
    GuiFlagTask(kind, feature.settings.perfmonFlag)
