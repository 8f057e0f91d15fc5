/*
 * Holds the floating game panel's state: LiveData and StateFlow fields that presenters observe,
 * and handleIntent, which turns each FloatingIntent into an update of those fields or a coroutine
 * on scope. Construction reads the saved shortcut-bar and performance-monitor position maps from
 * shared preferences, the current rotation and the haptic setting, then launches four collectors.
 * Positions live in memory in two maps, keyed by orientation key plus package and by rotation
 * value. layoutState carries the current package, orientation, position and gravity, which later
 * intents fall back on. OnStartEvent adds per-session jobs to jobs, and ResetEvent cancels them
 * and resets the visible state.
 */
package app.floatingmenu2

import app.action.ActionLog
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Gravity
import com.google.gson.reflect.TypeToken
import app.dalrovel.flow.ActionContinuation
import app.dalrovel.flow.SortComparator
import app.boost.BackgroundHandler
import app.boost.CoreHolder
import app.boost.ToastCoroutine
import app.device.DeviceEnvironments
import app.device.FeatureValueProvider
import app.device.GuiFeatures
import app.device.DalroVelContext
import app.device.RemoteRepository
import app.device.RepositoryRoutineCoroutine
import app.device.LocalRepository
import app.device.SystemSettingsScope
import app.status.GameListHolder
import app.settings.FeatureStore
import app.settings.setPerformanceMonitor
import game.feature.BaseFeature
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.util.ResultUtils
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.performance.settings.GameHealth
import app.bridavio.event.CallbackDispatcher
import app.navigationbar.MultiWindowHelper
import app.delegates.PolymorphicDelegate
import app.items.FeatureInfo
import app.tasks.DispatchTask
import app.melnevo.PanelAction
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class FloatingPresenterModel(
    @JvmField val localStore: DalroVelContext,
    @JvmField val featureSettings: GuiFeatures,
    @JvmField val appConfig: DeviceEnvironments,
    @JvmField val preferences: LocalRepository,
    @JvmField val preferenceStore: RemoteRepository,
    repository: MultiWindowHelper,
    @JvmField val featureRegistry: FeatureStore,
    @JvmField val eventBus: GameListHolder,
) {
    /**
     * Copied into TouchProtectionState whenever the touch protection screen is reported visible;
     * it starts at 0.
     */
    var touchLockMode: Int = 0
    /**
     * Cancelled by ResetEvent; a cancelled scope's Job cannot be restarted, so anything launched
     * on it afterwards is cancelled at once.
     */
    val initScope = CoroutineScope(Dispatchers.Default + CoroutineName("PresenterModelScope:Init"))
    /**
     * Holds the rotation and feature-status collectors started by OnStartEvent; ResetEvent cancels
     * each one.
     */
    val jobs: ArrayList<Job> = ArrayList()
    /**
     * Runs the init collectors, position saves and menu loaders on the Default dispatcher, and is
     * never cancelled in this file.
     */
    val scope = CoroutineScope(Dispatchers.Default + CoroutineName("PresenterModelScope"))
    @JvmField val modeState = DefaultValueLiveData(NoStateEvent)
    @JvmField val touchLockState = DefaultValueLiveData(NoStateEvent)
    val touchProtectionState = DefaultValueLiveData(NoStateEvent)
    /**
     * ResetEvent sets menuVisibilityState, performanceState, menuPositionState and pageState back
     * to these same starting values.
     */
    val menuVisibilityState = DefaultValueLiveData(MenuHiddenState)
    @JvmField val performanceState = DefaultValueLiveData(PerfOtherEvent())
    @JvmField val menuPositionState = DefaultValueLiveData(ReadyFloatingMenuState())
    /** The shortcut bar's position events (InitPositionEvent), which its presenter observes. */
    @JvmField val shortcutBarState = DefaultValueLiveData(NoStateEvent)
    @JvmField val pageState = DefaultValueLiveData(ResetEditFloatingMenuEvent)
    /**
     * Set once by initFeatureOrder with the available tools, each ranked by its place in
     * ALL_FEATURES_ORDER.
     */
    @JvmField val featureOrderFlow = MutableStateFlow<List<MainPanelToolsFeature>>(emptyList())
    /** The tools' feature statuses as panel items (FloatingStateCollector kind 1). */
    @JvmField val blockNavigationBarFlow = MutableStateFlow<List<FeatureInfo>>(emptyList())
    @JvmField val monitorData = DefaultValueLiveData(GameHealth(0.0f, 0, 0, 0, 0))
    /** The touch protection screen's battery, time and date line; its level is kept for time ticks. */
    @JvmField val batteryLiveData = DefaultValueLiveData(NoStateEvent)
    @JvmField var batteryLevel: Int = 0
    /** The auto touch-lock time (seconds), each change of the stored setting; the latest is kept. */
    @JvmField val autoTouchProtection = MutableSharedFlow<Int>(replay = 1)

    init {
        lazy<Any?>(FeatureValueProvider(19))
        lazy<Any?>(FeatureValueProvider(20))
    }

    @JvmField val popUpAppList = MutableStateFlow<List<Any>>(emptyList())

    // Gson types of the stored position maps: "orientation key + package" -> ratios, and rotation -> ratios
    @JvmField val pkgPositionsType: Type =
        TypeToken.getParameterized(HashMap::class.java, String::class.java, PointF::class.java).type
    @JvmField val performancePositionsType: Type =
        TypeToken.getParameterized(HashMap::class.java, Int::class.javaObjectType, PointF::class.java).type

    /**
     * Each of these flows is built on first read by FieldValueProvider with this model and its own
     * index, and is then cached by lazy, which is synchronized by default.
     */
    val layoutFlow by lazy(FieldValueProvider(this, 10))
    val featureOrderListFlow by lazy(FieldValueProvider(this, 11))
    val modeFlow by lazy(FieldValueProvider(this, 0))
    val touchLockFlow by lazy(FieldValueProvider(this, 1))
    val touchProtectionFlow by lazy(FieldValueProvider(this, 2))
    val menuVisibilityFlow by lazy(FieldValueProvider(this, 3))
    val performanceFlow by lazy(FieldValueProvider(this, 4))
    val menuPositionFlow by lazy(FieldValueProvider(this, 5))
    val pageFlow by lazy(FieldValueProvider(this, 6))
    val monitorDataFlow by lazy(FieldValueProvider(this, 7))

    init {
        lazy(FieldValueProvider(this, 8))
        lazy(FieldValueProvider(this, 9))
    }

    var lastPackageName: String = ""
    var lastAppName: String = ""

    init {
        GameLog.infoWithTagDirect("FloatingPresenterModel", "init:")
    }

    val manualRoutineList = MutableStateFlow<List<Any>>(emptyList())
    val routineStateList = MutableStateFlow<List<Any>>(emptyList())

    init {
        MutableStateFlow(1001)
    }

    /**
     * Falls back to LOCK_ALPHA_LEVELS[2], which is 90, when no alpha has been stored.
     */
    @JvmField val lockScreenAlpha = DefaultValueLiveData(
        preferences.getSharedPrefsInt("pref_lock_screen_alpha_int", LOCK_ALPHA_LEVELS[2])
    )
    /**
     * Falls back to 180 when the key has never been stored.
     */
    @JvmField val autoTouchLockTime = DefaultValueLiveData(
        preferences.getSharedPrefsInt("pref_setting_auto_screen_touch_lock_time", 180)
    )
    /**
     * These four are assigned in the next init block, so the preference reads there run on the
     * constructing thread.
     */
    @JvmField val shortcutBarPositions: HashMap<String, PointF>
    @JvmField val performanceMonitorPositions: HashMap<Int, PointF>
    @JvmField val layoutState: MutableStateFlow<UiState>
    @JvmField var hapticFeedbackEnabled: Boolean

    init {
        val tipCardState = DefaultValueLiveData(NoStateEvent)
        val hide: Boolean = preferences.getSharedPrefsBoolean(
            "pref_hide_main_panel_tip_card_for_game_mode",
            false
        )
        GameLog.debugWithTag("FloatingPresenterModel", "KEY_HIDE_MAIN_PANEL_TIP_CARD_FOR_GAME_MODE: hide=" + hide)
        DefaultValueLiveData(hide)
        tipCardState.postValue(GameModeTipCardStatus(hide))

        // A null string means nothing was saved yet, and the map then starts empty; a parse that
        // yields null also falls back to an empty map.
        val menuPositionsJson: String? =
            preferences.getSharedPrefsString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation")
        var menuPositions: HashMap<String, PointF>? = null
        if (menuPositionsJson != null) {
            menuPositions = CoreHolder.getInstance()
                .fromJson(menuPositionsJson, TypeToken.get(pkgPositionsType)) as HashMap<String, PointF>?
        }
        shortcutBarPositions = menuPositions ?: HashMap()
        for (entry in shortcutBarPositions.entries) {
            GameLog.debugWithTag(
                "FloatingPresenterModel",
                "shortcutBarPosition stored: " + entry.key + ": " + entry.value
            )
        }

        val monitorPositionsJson: String? =
            preferences.getSharedPrefsString("pref_floating_performance_monitor_position_ratios_with_orientation")
        var monitorPositions: HashMap<Int, PointF>? = null
        if (monitorPositionsJson != null) {
            monitorPositions = CoreHolder.getInstance()
                .fromJson(monitorPositionsJson, TypeToken.get(performancePositionsType)) as HashMap<Int, PointF>?
        }
        performanceMonitorPositions = monitorPositions ?: HashMap()
        for (entry in performanceMonitorPositions.entries) {
            GameLog.debugWithTag(
                "FloatingPresenterModel",
                "performanceMonitorPosition stored: " + entry.key + ": " + entry.value
            )
        }

        // Each change of the touch-lock timer setting reaches PolymorphicDelegate kind 22 on an
        // RxJava io thread.
        preferences.getSettings().touchLockTimer.changes
            .observeOn(Schedulers.io())
            .subscribe(PolymorphicDelegate(22, this))

        // Rotations 0 and 2 are portrait, everything else landscape
        val rotation: Int = appConfig.rotationState.value as Int
        val orientation: Orientation =
            if (rotation != 0 && rotation != 2) Orientation.LANDSCAPE else Orientation.PORTRAIT
        // Starts with no package and no position and with START gravity, so gravity fallbacks give
        // START until OnStartEvent or a position submit fills it in.
        layoutState = MutableStateFlow(UiState(null, orientation, null, Gravity.START))

        val hapticSetting: String? =
            preferenceStore.settingsDb.getSetting(SystemSettingsScope.INSTANCE, "haptic_feedback_enabled")
        // Only the exact string "1" counts as enabled, so an unset setting (null) reads as
        // disabled; later changes arrive through CallbackDispatcher kind 4.
        hapticFeedbackEnabled = hapticSetting == "1"
        preferenceStore.registerObserver(
            SystemSettingsScope.INSTANCE,
            "haptic_feedback_enabled",
            CallbackDispatcher(4, this) as (Any?) -> Unit
        )

        // These four launches run concurrently, so their order isn't fixed; initFeatureOrder
        // returns after one pass, while the other three stay suspended in collect while their
        // flows emit.
        scope.launch {
            this@FloatingPresenterModel.initFeatureOrder()
        }
        scope.launch {
            this@FloatingPresenterModel.initManualRoutineList()
        }
        scope.launch {
            this@FloatingPresenterModel.initPopupApps()
        }
        scope.launch {
            this@FloatingPresenterModel.waitForSettings()
        }
    }

    /**
     * Saving runs later on scope through SubmitShortcutBarPositionJob, while layoutState changes
     * at once on the calling thread. The new state keeps layoutState's current orientation, and
     * the orientation argument goes only to the save job. Gravity comes from pos.x through
     * gravityForPosition.
     */
    fun setLayoutPosition(pkgName: String, orientation: Orientation, pos: PointF) {
        scope.launch(block = SubmitShortcutBarPositionJob(pkgName, orientation, pos, this, null) as suspend CoroutineScope.() -> Unit)
        val cur: UiState = layoutState.value
        layoutState.value = UiState(pkgName, cur.orientation, pos, gravityForPosition(pos))
    }

    /**
     * Manual routines are loaded and their dispatcher collected only when the app settings enable
     * manual routines; otherwise this returns at once.
     */
    suspend fun initManualRoutineList() {
        GameLog.debugWithTag("FloatingPresenterModel", "initManualRoutineList")
        if (appConfig.appSettings.isManualRoutine) {
            RepositoryRoutineCoroutine(preferenceStore).loadManualRoutines()
            preferenceStore.dispatcherForRoutines.collect(FloatingStateCollector(this, 3))
        }
    }

    /**
     * Suspends for as long as refreshClockSettings emits, passing each value to
     * FloatingStateCollector kind 4.
     */
    suspend fun waitForSettings() {
        preferenceStore.refreshClockSettings.collect(FloatingStateCollector(this, 4))
    }

    /**
     * Each popup-apps state from the local repository goes to FloatingStateCollector kind 5.
     */
    suspend fun initPopupApps() {
        GameLog.debugWithTag("FloatingPresenterModel", "initPopupApps:")
        preferences.popupAppsState.collect(FloatingStateCollector(this, 5))
    }

    /**
     * Keeps only features whose availableState is exactly true and that have resource ids. Each
     * kept feature is ranked by its position in ALL_FEATURES_ORDER, sorted with SortComparator
     * kind 6, and published as a copy. For example, game_feature_block_bixby gets index 2, and a
     * key missing from the order list gets Int.MAX_VALUE.
     */
    fun initFeatureOrder() {
        GameLog.debugWithTag("FloatingPresenterModel", "featureOrderList: initToolsFeatures:")
        GameLog.debugWithTag("FloatingPresenterModel", "initFeatureJob: launched:")
        val featureList: ArrayList<MainPanelToolsFeature> = ArrayList()
        val availableFeatures: List<Pair<String, BaseFeature>> = featureRegistry.features
            .filter { it.value.availableState.value == true }
            .map { Pair(it.key, it.value) }
        for (featureDefinition in availableFeatures) {
            val resources = ActionLog.getResourceIds(featureDefinition.first)
            // A feature without name and status resource ids is left out of the panel.
            if (resources != null) {
                val nameRes: Int = resources.first
                val statusRes: Int = resources.second
                val enabled: Boolean = isFeatureEnabled(featureDefinition)
                featureList.add(MainPanelToolsFeature(nameRes, statusRes, featureDefinition.first, enabled))
            }
        }
        val order: List<String> = ALL_FEATURES_ORDER
        for (item in featureList) {
            var indexOf: Int = order.indexOf(item.featureKey)
            if (indexOf < 0) {
                indexOf = Int.MAX_VALUE
            }
            item.index = indexOf
        }
        featureList.sortWith(SortComparator(6))
        // Publishing a copy keeps later changes to featureList from reaching collectors.
        featureOrderFlow.value = featureList.toList()
    }

    /**
     * Seven features report their own enabledState, and screen recording and navigation-bar
     * blocking report GuiFeatures flags. Screenshot, auto touch protection and any other key
     * always report false. Each check uses == true, so a null value counts as disabled.
     */
    fun isFeatureEnabled(featureDefinition: Pair<String, BaseFeature>): Boolean {
        val feature: BaseFeature = featureDefinition.second
        return when (featureDefinition.first) {
            "game_feature_fast_response",
            "game_feature_block_auto_brightness",
            "game_feature_block_bixby",
            "game_feature_block_edge_panel",
            "game_feature_floating_menu",
            "game_feature_clear_bg_process",
            "game_feature_performance_monitor" -> feature.enabledState.value == true
            "game_feature_screen_recording" -> featureSettings.recFlag.value == true
            "game_feature_block_navigation_bar" -> featureSettings.navilockFlag.value == true
            "game_feature_screenshot", "game_feature_auto_touch_protection" -> false
            else -> false
        }
    }

    /**
     * Reacts to one FloatingIntent. Most branches either post to a LiveData or launch on scope and
     * return without waiting, so results arrive later through the state fields.
     */
    fun handleIntent(intent: FloatingIntent) {
        when (intent) {
            is OnStartEvent -> {
                val pkgName: String = intent.pkgName
                val rotation: Int = appConfig.rotationState.value as Int
                val orientation: Orientation =
                    if (rotation != 0 && rotation != 2) Orientation.LANDSCAPE else Orientation.PORTRAIT
                // With no saved position for this package and orientation, pos is null and gravity
                // falls back to START, not to the previous gravity.
                val pos: PointF? = shortcutBarPositions[positionKey(pkgName, orientation)]
                val gravity: Int = if (pos != null) gravityForPosition(pos) else Gravity.START
                layoutState.value = UiState(pkgName, orientation, pos, gravity)
                // The game's info comes from the optimizing service's package data, which PanelAction kind 2 turns into the GameData that GameInfoCollector posts
                preferenceStore.requestToGos("get_package_data", JSONObject().put("package_name", pkgName), PanelAction(pkgName, GameInfoCollector(this), Ref.ObjectRef<String>(), Ref.ObjectRef<Drawable>(), 2) as (Any?) -> Unit) {}
                // The game's collectors (rotation into orientation, feature statuses into the panel items) are this session's jobs, which onStop cancels; on scope, as initScope stays cancelled after the first stop of this app-wide model
                jobs.add(scope.launch { appConfig.rotationState.collect(FloatingStateCollector(this@FloatingPresenterModel, 0)) })
                jobs.add(scope.launch { eventBus.featureStatusFlow.collect(FloatingStateCollector(this@FloatingPresenterModel, 1)) })
            }
            is ResetEvent -> {
                // Resets the visible state to its starting values and stops this session's
                // collectors.
                GameLog.infoWithTagDirect("FloatingPresenterModel", "onStop:")
                menuVisibilityState.setValue(MenuHiddenState)
                performanceState.setValue(PerfOtherEvent())
                menuPositionState.setValue(ReadyFloatingMenuState())
                pageState.setValue(ResetEditFloatingMenuEvent)
                GameLog.debugWithTag("FloatingPresenterModel", "cancelCoroutineJobs:")
                for (job in jobs) {
                    job.cancel(null)
                }
                initScope.cancel(null)
            }
            is UpdateBatteryLevel -> {
                // The battery update runs as ActionContinuation kind 8 with the intent and this
                // model.
                scope.launch(block = ActionContinuation(intent, this, null, 8) as suspend CoroutineScope.() -> Unit)
            }
            is TouchProtectionVisibilityIntent -> {
                val visible: Boolean = intent.isVisible
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "FloatingIntent.TouchProtectionVisibilityIntent: " + visible
                )
                // Only a visible report posts a state; hiding the screen posts nothing here.
                if (visible) {
                    touchProtectionState.postValue(TouchProtectionState(lastPackageName, touchLockMode, lastAppName))
                }
            }
            is UpdateTimeTick -> {
                // Time ticks run as ActionContinuation kind 9.
                scope.launch(block = ActionContinuation(intent, this, null, 9) as suspend CoroutineScope.() -> Unit)
            }
            is UpdateShortcutBarPosition -> {
                // Runs LaunchSuspendAction kind 0 for the package and orientation on scope.
                scope.launch(block = LaunchSuspendAction(intent.pkgName, intent.orientation, this, null, 0) as suspend CoroutineScope.() -> Unit)
            }
            is SubmitFloatingMenuPosition -> {
                setLayoutPosition(intent.pkgName, intent.orientation, intent.pos)
            }
            is ShowOnBoardingPerformanceSettingDialog -> {
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "FloatingIntent.ShowOnBoardingPerformanceSettingDialog with delay: {1000}ms"
                )
                // DispatchTask kind 25 runs after 1000 ms on the shared background handler. Its
                // thread must already be started, or this throws; if the handler is null, nothing
                // is posted.
                val task = DispatchTask(25, this)
                if (!BackgroundHandler.INSTANCE.isStarted()) {
                    throw IllegalStateException("unable to start background thread")
                }
                val handler: Handler? = BackgroundHandler.handler
                handler?.postDelayed(task, 1000L)
            }
            is ShowPerformanceMonitor -> {
                val orientation: Int = intent.orientation
                val pos: PointF? = performanceMonitorPositions[orientation]
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "handleShowPerformanceMonitor: orientation:" + orientation + ", position: " + pos
                )
                // All four metrics are always requested as shown.
                val items: HashMap<String, Boolean> = HashMap()
                items["fps"] = true
                items["cpu"] = true
                items["gpu"] = true
                items["ram"] = true
                // The monitor is set up only while the performance-monitor flag is exactly true.
                // It aligns to the start edge when the shortcut bar sits at START. A null pos
                // means no position was saved for this rotation.
                if (featureSettings.perfmonFlag.value == true) {
                    val alignStart: Boolean = layoutState.value.shortcutBarGravity == Gravity.START
                    performanceState.postValue(InitPerformanceMonitorEvent(pos, items, alignStart))
                }
            }
            is SubmitPerformanceMonitorPosition -> {
                // setPerformanceMonitor builds the block that saves the position for this
                // rotation.
                scope.launch(block = setPerformanceMonitor(intent.orientation, this, intent.pos))
            }
            is UpdatePerformanceMonitorPosition -> {
                val orientation: Int = intent.orientation
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "handleUpdatePerformanceMonitor: orientation=" + orientation
                )
                // Reads the saved position again, so a submit that hasn't finished saving yet may
                // not be reflected.
                val pos: PointF? = performanceMonitorPositions[orientation]
                val alignStart: Boolean = layoutState.value.shortcutBarGravity == Gravity.START
                performanceState.postValue(UpdatePerformancePositionEvent(pos, alignStart))
            }
            is ShowFloatingMenu -> {
                val orientation: Orientation = intent.orientation
                val pos: PointF? = shortcutBarPositions[positionKey(intent.pkgName, orientation)]
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "handleShowFloatingMenu: orientation=" + orientation + ", position=" + pos
                )
                // Unlike OnStartEvent, a missing position keeps the current shortcut-bar gravity
                // instead of resetting to START.
                val gravity: Int = if (pos != null) gravityForPosition(pos) else layoutState.value.shortcutBarGravity
                // FloatingMenuLoader gets the gravity and the possibly null position and loads
                // within the launched coroutine's scope.
                scope.launch { FloatingMenuLoader(gravity, this@FloatingPresenterModel, pos).load(this) }
            }
            is SubmitShortcutBarPosition -> {
                setLayoutPosition(intent.pkgName, intent.orientation, intent.pos)
            }
            is UpdateFloatingMenuPosition -> {
                val orientation: Orientation = intent.orientation
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "handleUpdateFloatingMenu: orientation=" + orientation
                )
                val pos: PointF? = shortcutBarPositions[positionKey(intent.pkgName, orientation)]
                val gravity: Int = if (pos != null) gravityForPosition(pos) else layoutState.value.shortcutBarGravity
                menuPositionState.postValue(UpdatePositionEvent(gravity, pos))
            }
            is OpenEditFloatingMenuPage -> {
                GameLog.debugWithTag("FloatingPresenterModel", "OpenEditFloatingMenuPage:")
                val orientation: Orientation = intent.orientation
                // Takes the package from layoutState, not from the intent, so before any
                // OnStartEvent it is null and the position lookup is skipped.
                val pkgName: String? = layoutState.value.pkgName
                val pos: PointF? =
                    if (pkgName != null) shortcutBarPositions[positionKey(pkgName, orientation)] else null
                val gravity: Int = if (pos != null) gravityForPosition(pos) else layoutState.value.shortcutBarGravity
                GameLog.debugWithTag(
                    "FloatingPresenterModel",
                    "handleOpenEditFloatingMenuPage: gravity: " + gravity
                )
                // ToastCoroutine kind 2 opens the edit page with the chosen gravity.
                scope.launch { ToastCoroutine(2, this@FloatingPresenterModel, 0, gravity)(this) }
            }
            is SaveFloatingMenuList -> {
                // The new menu list is handled by ActionContinuation kind 10.
                scope.launch(block = ActionContinuation(this, intent.list, null, 10) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    companion object {
        /** Touch protection opacities in percent, in the order of the seek bar's steps 0 to 4. */
        @JvmField val LOCK_ALPHA_LEVELS = intArrayOf(100, 95, 90, 85, 80)

        /** The tools in the order the main panel lists them (the order its events are handled in). */
        @JvmField val ALL_FEATURES_ORDER = listOf(
            "game_feature_block_navigation_bar", "game_feature_touch_protection_switch", "game_feature_block_bixby",
            "game_feature_block_edge_panel", "game_feature_block_auto_brightness", "game_feature_screen_recording",
            "game_feature_screenshot", "game_feature_clear_bg_process", "game_feature_fast_response",
            "game_feature_performance_monitor", "game_feature_floating_menu",
        )

        /**
         * Concatenates the orientation's key and the package name with no separator, matching the
         * keys of the stored shortcut-bar map.
         */
        @JvmStatic
        fun positionKey(pkgName: String, orientation: Orientation): String {
            return orientation.key + pkgName
        }

        /**
         * Only two results of ResultUtils.toGravity for pos.x are told apart. START|TOP gives
         * START and END|TOP gives END. Any other result, such as one with a BOTTOM bit, falls back
         * to START, so END comes only from exactly END|TOP.
         */
        @JvmStatic
        fun gravityForPosition(pos: PointF): Int {
            return when (ResultUtils.toGravity(pos.x)) {
                Gravity.START or Gravity.TOP -> Gravity.START
                Gravity.END or Gravity.TOP -> Gravity.END
                else -> Gravity.START
            }
        }
    }
}
