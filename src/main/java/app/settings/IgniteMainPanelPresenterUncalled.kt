// Bodies of this file that no current caller reaches (the feature store's event handling and setting collectors of an earlier shape, panel list/event helpers); they name classes the tree lacks and would need more than small mends, so they were moved here as they were (kept excluded).
package app.settings

import game.feature.TriggerSource as InteractionSource

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.PointF
import android.view.View
import app.blocking.BlockingCallDelegator
import log.Logger
import app.performance.status.FeatureStatusWrapper
import app.performance.status.GpuSetting
import app.device.GameSettingsRepository
import app.device.LocalRepository
import app.device.RemoteRepository
import app.floatingmenu2.FloatingPanelConfig
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.SolraDexModel
import app.floatingmenu2.UpdateShortcutBarGravity
import app.bridavio.event.AppEvent
import app.bridavio.event.EventIds
import app.bridavio.event.EventSender
import app.ignite.panel.EditIgniteMainPanelPresenter
import app.json.GsonProvider
import app.listener.ListenerRegistry
import app.log.GameLog
import app.log.LogUtil
import app.navigationbar.MultiWindowHelper
import app.observer.ValueObserver
import app.panel.DelayedPanelEvent
import app.panel.PanelEvent
import app.panel.PanelEventHandler
import app.state.PanelStateHolder
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService
import game.feature.FlowBackedFeature
import game.feature.LocalSettingFeature
import game.feature.RemoteSettingFeature
import game.feature.SettingsBackedFeature
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 处理功能事件
 */
fun handleFeatureEvent(event: AppEvent, source: FeatureStore): suspend CoroutineScope.() -> Unit = {
    val touchProtection = source.touchProtection
    val features = source.features
    when (event) {
        EventIds.GAME_FOCUS_IN -> {
            val sb = StringBuilder()
            for ((key, feature) in features) {
                // Restore runs before the state is read, so the log reflects each feature's state
                // after restoring.
                feature.restore()
                val isEnabled = feature.enabledState().value
                // Case encodes the state in the log: UPPER means enabled, lower means disabled.
                // For example, "A:b:" means a is on and b is off.
                val display = if (isEnabled) key.uppercase() else key.lowercase()
                sb.append(display).append(":")
            }
            GameLog.infoWithTag("FeatureStore", "onGameFocusIn: $sb")
        }
        EventIds.GAME_FOCUS_OUT -> {
            val sb = StringBuilder()
            for ((key, feature) in features) {
                val isEnabled = feature.enabledState().value
                // Only enabled features are released and listed in the log.
                if (isEnabled) {
                    feature.release()
                    sb.append(key).append(": ")
                }
                // The touch protection switch is released even when disabled. When it is enabled,
                // release runs twice for it.
                if (key == "game_feature_touch_protection_switch") {
                    feature.release()
                }
            }
            GameLog.infoWithTag("FeatureStore", "onGameFocusOut: $sb")
        }
        EventIds.IGNORED -> Unit
        // POPUP_APP (with startPopupAppFreeForm) and the tools' toggles (BLOCK_NAVIGATION_BAR ... GAME_MODE) moved to SuspendActionHandler, the built event body.
        EventIds.CLEAR_BG_PROCESS -> source.toggleFeature("game_feature_clear_bg_process")
        EventIds.FLOATING_MENU_TOOL -> {
            val key = event.params["floating_menu_tool_feature"] as String?
            if (key != null) {
                // A tool key that names no registered feature is ignored.
                features[key]?.toggle()
            }
        }
        EventIds.SHORT_POPUP_0,
        EventIds.SHORT_POPUP_3,
        EventIds.SHORT_POPUP_1,
        EventIds.SHORT_POPUP_OTHER,
        EventIds.SHORT_POPUP_2 -> {
            LogUtil.logWithValue("CLICK SHORT POPUP: ", event.name, "FeatureStore")
            // Maps each event to its popup index regardless of case order. SHORT_POPUP_OTHER maps
            // to 9.
            source.shortPopupHandler.onShortPopupClicked(
                when (event) {
                    EventIds.SHORT_POPUP_0 -> 0
                    EventIds.SHORT_POPUP_3 -> 3
                    EventIds.SHORT_POPUP_1 -> 1
                    EventIds.SHORT_POPUP_2 -> 2
                    else -> 9
                }
            )
        }
        EventIds.SHOW_TOUCH_PROTECTION -> {
            // Shown is set before the features change, and HIDE_TOUCH_PROTECTION later reads it.
            touchProtection.setShown(true)
            val edgePanel = features["game_feature_block_edge_panel"]
            if (edgePanel != null) {
                LogUtil.logResult(
                    "STATE_CHANGED_SHOW_TOUCH_PROTECTION: game_feature_block_edge_panel result: ",
                    "FeatureStore",
                    edgePanel.setEnabled(InteractionSource.SYSTEM_EVENT, true)
                )
            }
            features["game_feature_auto_touch_protection"]?.setEnabled(InteractionSource.SYSTEM_EVENT, false)
            features["game_feature_touch_protection_switch"]?.setEnabled(InteractionSource.USER_ACTION, true)
        }
        EventIds.HIDE_TOUCH_PROTECTION -> {
            val autoTouchProtection = features["game_feature_auto_touch_protection"]
            // This must run before setShown(false) below. Otherwise the shown check would always
            // be false and auto touch protection would never be re-enabled.
            if (autoTouchProtection != null && touchProtection.shownState.value) {
                autoTouchProtection.setEnabled(InteractionSource.SYSTEM_EVENT, true)
            }
            val navigationBar = features["game_feature_block_navigation_bar"]
            // Re-applies the navigation bar block only when it is already enabled; a disabled one
            // is left off.
            if (navigationBar != null && navigationBar.enabledState().value) {
                navigationBar.setEnabled(InteractionSource.SYSTEM_EVENT, true)
            }
            // Restore runs after the re-enables above.
            features["game_feature_block_edge_panel"]?.restore()
            features["game_feature_block_navigation_bar"]?.restore()
            features["game_feature_touch_protection_switch"]?.setEnabled(InteractionSource.USER_ACTION, false)
            touchProtection.setShown(false)

            // Keeps only features reporting isAvailable(). If none qualify, an empty list is still
            // emitted.
            val enabledFeatures = features.values.filter { feature ->
                val value = feature.isAvailable()
                value
            }

            val result = enabledFeatures.toList()

            source.scope.emit(result)
            GameLog.debugWithTag("FeatureStore", "STATE_CHANGED_HIDE_TOUCH_PROTECTION: completed")
        }
        EventIds.POWER_SAVING_ON ->
            features["game_feature_power_saving_while_touch_protection"]
                ?.setEnabled(InteractionSource.SYSTEM_EVENT, true)
        EventIds.POWER_SAVING_OFF ->
            features["game_feature_power_saving_while_touch_protection"]
                ?.setEnabled(InteractionSource.SYSTEM_EVENT, false)
        EventIds.ACTIVATE_MEMORY_OPTIMIZATION -> {
            val autoControl = features["game_feature_auto_control"]
            if (autoControl != null && autoControl.enabledState().value) {
                LogUtil.logResult(
                    "SYSTEM_EVENT_ACTIVATE_MEMORY_OPTIMIZATION: game_feature_auto_control result: ",
                    "FeatureStore",
                    autoControl.setEnabled(InteractionSource.SYSTEM_EVENT, true)
                )
            }
        }
        else -> GameLog.warnWithTag("FeatureStore", "unhandled event: ${event.name}")
    }
}

/**
 * 合并各功能状态流并交给 FeatureStore
 */
fun collectFeatureStates(flows: ArrayList<Flow<Boolean>>, source: FeatureStore): suspend CoroutineScope.() -> Unit = {
    combine(flows) { values -> values.toList() }
        .collect { source.onFeatureStatesChanged(it) }
}

/**
 * 监听指定设置键的变化
 */
fun observeSetting(observer: SettingsObserver, key: String): suspend CoroutineScope.() -> Unit = {
    observer.settingsSource.observe(key).collect { value -> observer.onSettingChanged(key, value) }
}

/**
 * 更新列表
 */
fun updateItems(model: SettingsListModel, list: ArrayList<Any?>): suspend CoroutineScope.() -> Unit = {
    model.items.emit(list)
}

/**
 * 注册监听器，直到通道关闭
 */
fun listenRegistry(registry: ListenerRegistry): suspend ProducerScope<Any?>.() -> Unit = {
    val reference = AtomicReference<Any?>()
    registry.addListener { value ->
        reference.set(value)
        // trySend never suspends inside the listener callback. Its result is ignored, so a value
        // is dropped if the channel cannot take it.
        trySend(value)
    }
    awaitClose { reference.set(null) }
}

/**
 * 发送事件
 */
fun sendEvent(sender: EventSender, event: AppEvent): suspend CoroutineScope.() -> Unit = {
    sender.bus.channel.send(event)
}

/**
 * 在 IO 线程执行阻塞调用，挂起直到其恢复
 */
fun delegateBlockingCall(
    delegator: BlockingCallDelegator,
    block: suspend () -> Any?
): suspend CoroutineScope.() -> Any? = {
    Logger.d("BlockingCallDelegator", "delegate: START - wait 7 seconds for [${delegator.name}]")
    suspendCancellableCoroutine<Any?> { continuation ->
        delegator.continuation = continuation
        // The block runs in a fresh IO scope that is not a child of the caller, so cancelling the
        // caller does not cancel the block.
        CoroutineScope(Dispatchers.IO).launch {
            // The continuation is read from the delegator when the block finishes, so the result
            // goes to whichever continuation the delegator holds at that moment.
            delegator.continuation?.resume(block())
        }
    }
}

/**
 * 收集流并更新功能
 */
fun collectFeatureFlow(flow: Flow<Any?>, feature: FlowBackedFeature): suspend CoroutineScope.() -> Unit = {
    flow.collect { feature.onValueChanged(it) }
}

/**
 * 收集本地功能设置
 */
fun collectLocalFeatureSettings(
    repository: LocalRepository,
    feature: LocalSettingFeature
): suspend CoroutineScope.() -> Unit = {
    repository.featureSettings().collect { feature.onSettingChanged(it) }
}

/**
 * 收集远端状态
 */
fun collectRemoteStatus(
    repository: RemoteRepository,
    feature: RemoteSettingFeature
): suspend CoroutineScope.() -> Unit = {
    repository.statusFlow.collect { feature.onStatusChanged(it) }
}

/**
 * 收集游戏设置
 */
fun collectGameSettings(
    repository: GameSettingsRepository,
    feature: SettingsBackedFeature
): suspend CoroutineScope.() -> Unit = {
    repository.settingsState.collect { feature.onSettingChanged(it) }
}

/**
 * 收集本地面板设置
 */
fun collectLocalPanelSettings(
    repository: LocalRepository,
    feature: SettingsBackedFeature
): suspend CoroutineScope.() -> Unit = {
    repository.panelSettings().collect { feature.onPanelSettingChanged(it) }
}

/**
 * 收集流并通知观察者
 */
fun collectIntoObserver(flow: Flow<Any?>, observer: ValueObserver): suspend CoroutineScope.() -> Unit = {
    flow.collect { observer.onValue(it) }
}

/**
 * 刷新面板关联列表
 */
fun refreshPresenterLists(
    source: EditIgniteMainPanelPresenter,
    config: FloatingPanelConfig
): suspend CoroutineScope.() -> Unit = {
    // 在后台线程加载数据
    val lists = withContext(Dispatchers.Default) {
        // Loading runs on Dispatchers.Default. The adapters are updated back on the caller's
        // dispatcher.
        source.loadLists(config)
    }

    source.primaryAdapter.submit(lists.first)
    source.tertiaryAdapter.submit(lists.second)
}

/**
 * 延迟后发送面板事件
 */
fun postPanelEventDelayed(source: PanelStateHolder, event: PanelEvent): suspend CoroutineScope.() -> Unit = {
    delay(100L)
    source.emit(DelayedPanelEvent(event))
}

/**
 * 收集面板事件
 */
fun collectPanelEvents(source: PanelStateHolder, handler: PanelEventHandler): suspend CoroutineScope.() -> Unit = {
    source.events.collect { handler.onEvent(it) }
}
