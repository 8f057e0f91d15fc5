package app.settings

import app.navigationbar.MultiWindowHelper
import app.log.GameLog
import android.content.Intent
import android.content.ComponentName
import android.content.ActivityNotFoundException
import android.app.ActivityOptions
import app.device.DalroVelContext
import app.device.LocalRepository
import app.device.RemoteRepository
import app.bridavio.event.AppEvent
import app.bridavio.event.EventIds
import app.floatingmenu2.PopupPillState
import app.ignite.panel.EditIgniteMainPanelPresenter
import app.ignite.panel.PopupUpdateTask
import app.list2.ButtonRowAdapter
import app.list2.ThumbAdapter
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import game.feature.AutoTouchProtectionFeature
import game.feature.FloatingMenuFeature
import game.feature.ManualRoutinesFeature
import game.feature.PerformanceMonitorFeature
import game.feature.StateCollector
import game.feature.TouchProtectionCollector
import game.feature.TriggerSource
import io.reactivex.rxjava3.core.Observable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Merged suspend blocks of the game features; kind picks the body and the types of target and arg.
 * Kind 6 feeds an Rx observable's items into the flow that collects it (the block of a channel flow). Kinds 9 to 13
 * keep a feature's states in step with their sources from its construction on: 9 the auto touch protection's reserved
 * time, 10 the floating-menu preference, 11 the manual routines list, 12 the running app (for the
 * performance monitor's availability), 13 the performance-monitor preference. Kind 24 (on the edit panel's UI scope)
 * builds the popup pills off the main thread (PopupUpdateTask, state first) and hands the selected and the selectable
 * ones to their adapters. Kind 25 releases the press a tap emitted (the drag start's stop). Without a kind: an event FeatureStore
 * registered for reaches every feature (focus in and out of the game) or toggles the tool it names, or a database block runs on its connection
 * and its result is handed back.
 */
class SuspendActionHandler<R>(
    private val target: Any?,
    private val arg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> R {
    constructor(kind: Int, target: Any?, completion: Continuation<*>?) : this(target, null, completion, kind)
    constructor(target: Any?, arg: Any?, completion: Continuation<*>?) : this(target, arg, completion, -1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): R {
        when (kind) {
            6 -> {
                val producer = scope as ProducerScope<Any?>
                val disposable = (target as Observable<Any?>).subscribe(
                    { producer.trySend(it) },
                    { producer.close(it) },
                    { producer.close() },
                )
                producer.awaitClose { disposable.dispose() }
            }
            9 -> (target as Flow<Any?>).collect(TouchProtectionCollector(arg as AutoTouchProtectionFeature, 1))
            10 -> {
                val feature = arg as FloatingMenuFeature
                (target as LocalRepository).getRefreshRateFlow().collect { feature.enabledState.value = it }
            }
            11 -> {
                val feature = arg as ManualRoutinesFeature
                (target as RemoteRepository).manualRoutines.collect { feature.availableSource.value = it.isNotEmpty() }
            }
            12 -> (target as DalroVelContext).state.collect(StateCollector(arg as PerformanceMonitorFeature, 0))
            13 -> (target as LocalRepository).getRefreshRateCoverFlow().collect(StateCollector(arg as PerformanceMonitorFeature, 1))
            24 -> {
                val presenter = target as EditIgniteMainPanelPresenter
                val task = PopupUpdateTask(arg as PopupPillState, presenter, null) as suspend CoroutineScope.() -> Pair<List<Any?>, List<Any?>>
                val (selected, selectable) = withContext(Dispatchers.Default, task)
                (presenter.secondaryAdapter.value as ButtonRowAdapter).submitList(selected)
                (presenter.tertiaryAdapter.value as ThumbAdapter).submitList(selectable)
            }
            25 -> (target as MutableInteractionSource).emit(DragInteraction.Stop(arg as DragInteraction.Start))
            else -> {
                if (arg !is FeatureStore) return (target as suspend (Any?) -> Any?).invoke(arg) as R
                val source = arg
                when (target) {
                    EventIds.GAME_FOCUS_IN -> arg.features.values.forEach { it.onGameFocusIn() }
                    EventIds.GAME_FOCUS_OUT -> arg.features.values.forEach { it.onGameFocusOut() }
                    // The tools' toggles (main panel pills, floating menu), moved back from handleFeatureEvent.
                    EventIds.BLOCK_NAVIGATION_BAR, EventIds.NAVIGATION_BAR_LOCK -> source.toggleFeature("game_feature_block_navigation_bar")
                    EventIds.BLOCK_BIXBY -> source.toggleFeature("game_feature_block_bixby")
                    EventIds.BLOCK_EDGE_PANEL -> source.toggleFeature("game_feature_block_edge_panel")
                    EventIds.BLOCK_AUTO_BRIGHTNESS -> source.toggleFeature("game_feature_block_auto_brightness")
                    EventIds.SCREEN_RECORDING -> source.toggleFeature("game_feature_screen_recording")
                    // Screenshot is always enabled here, never toggled off.
                    EventIds.SCREENSHOT ->
                        source.features["game_feature_screenshot"]?.onTrigger(TriggerSource.USER_ACTION, true)
                    EventIds.FAST_RESPONSE -> source.toggleFeature("game_feature_fast_response")
                    EventIds.PERFORMANCE_MONITOR -> source.toggleFeature("game_feature_performance_monitor")
                    EventIds.FLOATING_MENU -> source.toggleFeature("game_feature_floating_menu")
                    EventIds.GAME_MODE -> source.toggleFeature("game_feature_game_mode")
                    EventIds.POPUP_APP -> {
                        // The parameter must have the form "package/activity", which startPopupAppFreeForm
                        // splits. A missing value does nothing.
                        val popupApp = (target as AppEvent).params["popup_app_package_name"] as String?
                        if (popupApp != null) {
                            startPopupAppFreeForm(source.multiWindowHelper, popupApp)
                        }
                    }
                }
            }
        }
        return Unit as R
    }
}

/**
 * 启动应用弹窗（自由形式）
 */
private fun startPopupAppFreeForm(source: MultiWindowHelper, arg: String) {
    // The argument must split into exactly two parts. For example, "p/p.Main" gives package "p"
    // and class "p.Main". Input with no slash, or with more than one, is ignored silently.
    val parts = arg.split("/")
    if (parts.size != 2) return

    val name = ComponentName(parts[0], parts[1])
    GameLog.infoWithTag("MultiWindowHelper", "startPopupAppAsFreeForm: ${name.packageName}")

    try {
        val intent = Intent()
        // NEW_TASK is required when the context is not an Activity. RESET_TASK_IF_NEEDED resets an
        // existing task of the target when needed.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        intent.action = "android.intent.action.MAIN"
        intent.addCategory("android.intent.category.LAUNCHER")
        intent.component = name

        val options = ActivityOptions.makeBasic()
        // Bounds from the helper set the launch window area for the started activity.
        options.launchBounds = source.multiWindowRect
        source.context.startActivity(intent, options.toBundle())
    } catch (e: ActivityNotFoundException) {
        GameLog.errorWithThrowable("MultiWindowHelper", e)
    }
}
