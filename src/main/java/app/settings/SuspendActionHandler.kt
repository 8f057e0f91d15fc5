package app.settings

import app.device.DalroVelContext
import app.device.LocalRepository
import app.device.RemoteRepository
import game.feature.AutoTouchProtectionFeature
import game.feature.FloatingMenuFeature
import game.feature.ManualRoutinesFeature
import game.feature.PerformanceMonitorFeature
import game.feature.StateCollector
import io.reactivex.rxjava3.core.Observable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow

/**
 * R8-merged suspend blocks of the game features; kind picks the body and the types of target and arg.
 * Kind 6 feeds an Rx observable's items into the flow that collects it (the block of a channel flow). Kinds 9 to 13
 * keep a feature's states in step with their sources from its construction on: 9 the auto touch protection's switch
 * (settings-change keys), 10 the floating-menu preference, 11 the manual routines list, 12 the running app (for the
 * performance monitor's availability), 13 the performance-monitor preference.
 */
class SuspendActionHandler(
    private val target: Any?,
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(kind: Int, target: Any?, completion: Continuation<*>?) : this(target, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                val producer = scope as ProducerScope<Any?>
                val disposable = (target as Observable<Any?>).subscribe { producer.trySend(it) }
                producer.awaitClose { disposable.dispose() }
            }
            9 -> {
                val feature = arg as AutoTouchProtectionFeature
                (target as Flow<Any?>).collect { key ->
                    if (key == "pref_setting_auto_screen_touch_lock_on") {
                        (feature.touchLockEnabled as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value =
                            feature.prefs.getSharedPrefsBoolean("pref_setting_auto_screen_touch_lock_on", true)
                    }
                }
            }
            10 -> {
                val feature = arg as FloatingMenuFeature
                (target as LocalRepository).getRefreshRateFlow().collect { feature.enabledState.value = it }
            }
            11 -> {
                val feature = arg as ManualRoutinesFeature
                (target as RemoteRepository).dispatcherForRoutines.collect { feature.availableSource.value = it.isNotEmpty() }
            }
            12 -> (target as DalroVelContext).state.collect(StateCollector(arg as PerformanceMonitorFeature, 0))
            13 -> (target as LocalRepository).getRefreshRateCoverFlow().collect(StateCollector(arg as PerformanceMonitorFeature, 1))
        }
    }
}
