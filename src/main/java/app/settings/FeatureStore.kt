/*
 * Builds and owns the keyed set of game features and turns their per-feature state flows into one
 * list of statuses for the settings screens. The constructor first registers this store with the
 * event manager. It then creates each feature in a fixed order and starts logging collectors and a
 * task on its own scope. Last, it combines the enabled, available and description-shown flows of
 * every supported feature, so readyState is rewritten whenever any of them changes. toggleFeature,
 * resetFeature and getFeature look features up by the string keys used at registration.
 */
package app.settings

import app.device.LocalRepository
import app.device.RemoteRepository
import app.device.DeviceEnvironments
import app.device.EventHandler
import app.device.DalroVelContext
import app.device.GuiFeatures
import app.navigationbar.MultiWindowHelper
import app.navigationbar.NavigationBarIconHelper
import app.navigationbar.ScreenRecordingHelper
import app.navigationbar.MemoryHelper
import app.navigationbar.NotificationHelper
import app.navigationbar.StatusBarHelper
import app.bridavio.event.BridaVioEventManager
import app.bridavio.event.EventIds
import app.log.GameLog
import app.model.FeatureStatus
import app.pellelor.AppTaskCoroutine
import app.settings2.SettingToolsData
import game.feature.BaseFeature
import game.feature.BlockEdgePanelFeature
import game.feature.ModeSwitchFeature
import game.feature.AutoTouchProtectionFeature
import game.feature.PowerSavingWhileTouchProtectionFeature
import game.feature.BlockNavBarFeature
import game.feature.ScreenRecordingFeature
import game.feature.ScreenshotFeature
import game.feature.AutoControlFeature
import game.feature.PerformanceMonitorFeature
import game.feature.FloatingMenuFeature
import game.feature.TouchProtectionPillFeature
import game.feature.TriggerSource
import game.feature.GameModeFeature
import game.feature.ManualRoutinesFeature
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private const val TAG = "FeatureStore"

class FeatureStore(
    val localRepository: LocalRepository,
    val remoteRepository: RemoteRepository,
    val deviceEnv: DeviceEnvironments,
    statusBarPackageHelper: StatusBarHelper,
    navigationBarIconHelper: NavigationBarIconHelper,
    dalroVelContextProvider: DalroVelContext,
    val featureRepo: GuiFeatures,
    eventManager: BridaVioEventManager,
    val multiWindowHelper: MultiWindowHelper,
    screenRecordingHelper: ScreenRecordingHelper,
    memoryHelper: MemoryHelper,
    notificationPackageHelper: NotificationHelper
) {

    /**
     * Insertion-ordered (a LinkedHashMap), so the registration order below is also the order of
     * the rows and of readyState's entries.
     */
    val features: MutableMap<String, BaseFeature>
    /**
     * Starts empty and is filled only by the kind 3 collector launched at the end of init; until
     * every supported feature's three flows have emitted at least once, it stays empty.
     */
    val readyState: MutableStateFlow<List<FeatureStatus>>
    val scope: CoroutineScope

    init {
        this.features = LinkedHashMap()
        this.readyState = MutableStateFlow(emptyList())
        // Default dispatcher for background work; SupervisorJob keeps a failure in one launched
        // coroutine from cancelling the other collectors started below.
        this.scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("FeatureStoreScope"))
        GameLog.debugWithTag(TAG, "init: +")
        // One registration covers every listed event id, and it happens before any feature below
        // is created.
        eventManager.registerHandler(
            EventHandler(1, this),
            EventIds.GAME_STARTED, EventIds.GAME_ENDED, EventIds.GAME_FOCUS_IN, EventIds.GAME_FOCUS_OUT,
            EventIds.SCREEN_ON, EventIds.SCREEN_OFF, EventIds.USER_PRESENT, EventIds.ORIENTATION_CHANGED,
            EventIds.CONFIGURATION_CHANGED, EventIds.MULTI_WINDOW_CHANGED, EventIds.FOREGROUND_APP_CHANGED,
            EventIds.SETTINGS_CHANGED, EventIds.POWER_SAVING_CHANGED, EventIds.BATTERY_CHANGED, EventIds.TOUCH_PROTECTION_CHANGED,
            EventIds.NAVIGATION_MODE_CHANGED, EventIds.EDGE_PANEL_CHANGED, EventIds.NAVIGATION_BAR_CHANGED, EventIds.BRIGHTNESS_CHANGED, EventIds.BIXBY_CHANGED,
            EventIds.SCREEN_RECORDING_STARTED, EventIds.SCREEN_RECORDING_STOPPED, EventIds.FLOATING_MENU_SHOWN, EventIds.FLOATING_MENU_HIDDEN,  EventIds.PERFORMANCE_MONITOR_CHANGED,  EventIds.GAME_MODE_CHANGED,
            // the tools' toggles and the popup-app launch that its event body acts on (SuspendActionHandler), as the main panel's pills and the floating menu send them,
            // and the navigation lock of the lock notice and the navigation bar's lock icon
            EventIds.NAVIGATION_BAR_LOCK, EventIds.BLOCK_NAVIGATION_BAR, EventIds.BLOCK_BIXBY, EventIds.BLOCK_EDGE_PANEL, EventIds.BLOCK_AUTO_BRIGHTNESS, EventIds.SCREEN_RECORDING, EventIds.SCREENSHOT,
            EventIds.FAST_RESPONSE, EventIds.PERFORMANCE_MONITOR, EventIds.FLOATING_MENU, EventIds.GAME_MODE, EventIds.POPUP_APP
        )
        // These keys are the ones toggleFeature, resetFeature and getFeature accept;
        // ModeSwitchFeature is built three times, with a trailing 0, with deviceEnv and no number,
        // and with 2, each under its own key.
        this.features["game_feature_block_edge_panel"] = BlockEdgePanelFeature(dalroVelContextProvider, featureRepo, eventManager, deviceEnv, localRepository, remoteRepository)
        this.features["game_feature_block_auto_brightness"] = ModeSwitchFeature(dalroVelContextProvider, featureRepo, localRepository, remoteRepository, 0)
        this.features["game_feature_auto_touch_protection"] = AutoTouchProtectionFeature(dalroVelContextProvider, featureRepo, eventManager, deviceEnv, localRepository, remoteRepository)
        this.features["game_feature_power_saving_while_touch_protection"] = PowerSavingWhileTouchProtectionFeature(dalroVelContextProvider, featureRepo, deviceEnv, localRepository, remoteRepository)
        this.features["game_feature_block_navigation_bar"] = BlockNavBarFeature(dalroVelContextProvider, featureRepo, deviceEnv, localRepository, remoteRepository, statusBarPackageHelper, navigationBarIconHelper, notificationPackageHelper)
        this.features["game_feature_block_bixby"] = ModeSwitchFeature(dalroVelContextProvider, featureRepo, deviceEnv, localRepository, remoteRepository)
        this.features["game_feature_screen_recording"] = ScreenRecordingFeature(dalroVelContextProvider, featureRepo, localRepository, remoteRepository, screenRecordingHelper)
        this.features["game_feature_screenshot"] = ScreenshotFeature(dalroVelContextProvider, localRepository, remoteRepository)
        this.features["game_feature_auto_control"] = AutoControlFeature(dalroVelContextProvider, deviceEnv, localRepository, remoteRepository, memoryHelper)
        this.features["game_feature_fast_response"] = ModeSwitchFeature(dalroVelContextProvider, featureRepo, localRepository, remoteRepository, 2)
        this.features["game_feature_performance_monitor"] = PerformanceMonitorFeature(dalroVelContextProvider, featureRepo, eventManager, localRepository, remoteRepository)
        this.features["game_feature_floating_menu"] = FloatingMenuFeature(dalroVelContextProvider, featureRepo, localRepository, remoteRepository)
        this.features["game_feature_game_mode"] = GameModeFeature(dalroVelContextProvider, localRepository, remoteRepository)
        this.features["game_feature_manual_routines"] = ManualRoutinesFeature(dalroVelContextProvider, localRepository, remoteRepository)
        this.features["game_feature_touch_protection_switch"] = TouchProtectionPillFeature(dalroVelContextProvider, localRepository, remoteRepository, deviceEnv, statusBarPackageHelper, navigationBarIconHelper)

        // With the fifteen distinct keys above this logs 15; a repeated key would replace the
        // earlier entry and lower the count.
        GameLog.debugWithTag(TAG, "init: ${features.size}")

        // Variant 0 collects deviceEnv.navigationBarGestureHidden and variant 1 a flag of the
        // remote repository, and each only logs every value it receives.
        scope.launch { featureStoreCoroutine(0, this@FeatureStore) }
        this.scope.launch { AppTaskCoroutine(5, this@FeatureStore)(this) }
        scope.launch { featureStoreCoroutine(1, this@FeatureStore) }
        // Features whose isSupported() is false get no row, so they never appear in readyState,
        // even though getFeature still returns them.
        val supportedFeature: List<BaseFeature> = features.values.filter { it.isSupported() }
        // Each row re-emits its feature whenever its enabled, available or description-shown flow
        // changes, but only after all three have emitted at least once.
        val rows: List<Flow<*>> = supportedFeature.map { feature ->
            combine(
                feature.getEnabledState(),
                feature.getAvailableState(),
                feature.getDescriptionShown(),
                ConstantFlowCoroutine(feature, null) as suspend (Any?, Any?, Any?) -> BaseFeature
            )
        }
        // With no supported feature, no collector is launched and readyState is set to the empty
        // list directly.
        if (rows.isEmpty()) {
            this.readyState.value = emptyList()
        } else {
            this.scope.launch {
                // Kind 3 waits for every row, then maps the current features to FeatureStatus in
                // row order, so one state change rewrites the whole list.
                loadPackagesCoroutine(rows, this@FeatureStore, null, 3)
            }
        }
    }

    /**
     * Flips the feature's current enabled value through onTrigger with USER_ACTION: a feature that
     * is enabled now gets onTrigger(USER_ACTION, false), and the result is only logged. An unknown
     * key does nothing. The enabled flow must be a StateFlow holding a Boolean for the casts to
     * succeed.
     */
    fun toggleFeature(key: String) {
        val myUserMap: BaseFeature? = features.get(key)
        if (myUserMap != null) {
            val value :Boolean =  (myUserMap.getEnabledState() as StateFlow<*>).value as Boolean
            GameLog.debugWithTag(TAG, "changeFeatureState: ${key} result: ${myUserMap.onTrigger(TriggerSource.USER_ACTION,!value)}")
        }
    }

    fun resetFeature(key:String) {
        // Replays the feature's game-focus-in handling for the key; the safe call ignores an
        // unknown key.
        features[key]?.onGameFocusIn()
    }

    /**
     * The tools in their stored order, as the reorder screen lists them.
     */
    suspend fun getFeatures(): List<SettingToolsData> =
        localRepository.loadAppPairs().map { SettingToolsData(it.first, it.second) }

    /**
     * Unlike features[key], getValue throws NoSuchElementException for a missing key, which is
     * logged here before null is returned.
     */
    fun getFeature(key: String): BaseFeature? {
        try {
            return this.features.getValue(key) as BaseFeature
        } catch (e: ClassCastException) {
            GameLog.errorWithThrowable(TAG, e)
            return null
        } catch (e2: NoSuchElementException) {
            GameLog.errorWithThrowable(TAG, e2)
            return null
        }
    }
}
