/*
 * Runs the floating menu panel's state for one game. UI events enter through handleEvent, which
 * edits two PanelSettingsBuilder copies (applied and cached) and the tool and popup pill lists,
 * then launches work on one coroutine scope. Results come back to the UI only through the
 * MutableStateFlow fields. The tool lists are guarded by toolsMutex and the popup lists by
 * popupMutex; every shown read-modify-emit of a list happens under its mutex. Cached edits reach
 * appliedState only on StopEvent, and StartupEvent copies applied back into cached.
 */
package app.floatingmenu2

import app.border.SuspendRoutine
import app.device.DeviceEnvironments
import app.device.FeatureOrderUpdater
import app.device.LocalRepository
import app.device.RemoteRepository
import app.floatingmenu.FloatingMenuCollector
import app.status.GameListHolder
import app.bridavio.event.CallbackDispatcher
import app.log.GameLog
import app.log.LogUtil
import app.navigationbar.MultiWindowHelper
import app.performance.settings.GameHealth
import app.items.ComponentInfo
import app.items.FeatureInfo
import app.model.ManualRoutinesItemInfo
import app.settings.FilterPredicate
import app.settings.updateShortcutBarGravity
import app.util.ContextUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Presenter for the floating menu panel.
 *
 * [handleEvent] takes UI events; this presenter updates local UI state and talks to the repositories behind the menu.
 */
class IgnitePresenter(
    val source: LocalRepository,
    val controller: RemoteRepository,
    val resources: GameListHolder,
    val config: MultiWindowHelper,
    val provider: DeviceEnvironments,
) {
    // Current saved values shown in the performance controls.
    val appliedState = PanelSettingsBuilder(this)
    // Values the user is editing before they press Save.
    val cachedState = PanelSettingsBuilder(this)

    /**
     * Guards allTools and selectedTools, which are plain ArrayLists touched from coroutines on
     * Dispatchers.Default. Kotlin's Mutex is not reentrant, so code that holds it must not call
     * anything else that locks it.
     */
    val toolsMutex: Mutex = Mutex()
    /**
     * Guards allPopupItems and selectedPopupItems in the same way that toolsMutex guards the tool
     * lists.
     */
    val popupMutex: Mutex = Mutex()
    /**
     * Built by createScope before the flows below, so init can launch into it. Because the scope
     * uses a SupervisorJob, one failing child does not cancel its siblings. After CloseEvent
     * cancels it, new launches are cancelled at once, so the presenter cannot be reused.
     */
    val scope: CoroutineScope = createScope()

    /**
     * The full list of tool pills. The selectable pills are this list minus selectedTools,
     * compared with equals.
     */
    val allTools = ArrayList<FeatureInfo>()
    val selectedTools = ArrayList<FeatureInfo>()

    /**
     * The full list of popup items. selectedPopupItems is rebuilt from it by
     * refreshInstalledPackages, so stored packages not found here are never selected.
     */
    val allPopupItems = ArrayList<ComponentInfo>()
    val selectedPopupItems = ArrayList<ComponentInfo>()

    /**
     * Reads each source flow's current value once, at construction. The gravity starts as 8388611,
     * the same value that the UpdateShortcutBarGravity branch logs as START.
     */
    val shortcutBarFlow: MutableStateFlow<MainUIState> =
        MutableStateFlow(MainUIState(source.floatingMenuLazy.value.value, source.getRefreshRateFlow().value, source.getRefreshRateCoverFlow().value, 8388611))
    /**
     * Stays empty until emitToolsData first runs.
     */
    val toolsDataFlow = MutableStateFlow(ToolsPillState(emptyList<FeatureInfo>(), emptyList<FeatureInfo>()))
    /**
     * Stays empty until emitPopupData first runs.
     */
    val popupDataFlow = MutableStateFlow(PopupPillState(emptyList<ComponentInfo>(), emptyList<ComponentInfo>()))
    /**
     * Seeded from appliedState, which is already set because property initializers run in
     * declaration order.
     */
    val performanceStateFlow =
        MutableStateFlow(appliedState.build(true))
    /**
     * Holds all-zero metrics until something emits real values.
     */
    val metricsFlow = MutableStateFlow(GameHealth(0f, 0, 0, 0, 0))
    val initialStateFlow = MutableStateFlow(emptyList<FeatureGroupInfo>())
    /**
     * This is the same object as shortcutBarFlow, exposed under the read-only StateFlow type.
     */
    val uiStateFlow: StateFlow<MainUIState> = shortcutBarFlow
    /** The manual routines as the main panel's routine rows take them, from the routines provider's last load. */
    val routinesFlow: Flow<List<ManualRoutinesItemInfo>> = controller.dispatcherForRoutines.map { list ->
        list.map { ManualRoutinesItemInfo(it.uuid, it.routineName, it.iconResDrawable, it.iconColor, it.isRunning, it.isOneOffRoutine) }
    }

    /**
     * Runs after every property initializer above, so the launched routine already sees the scope,
     * the mutexes, the lists and the flows.
     */
    init {
        GameLog.debugWithTag("IgnitePresenterModel", "init: +")
        scope.launch(block = SuspendRoutine(15, this, null))
    }

    /**
     * Creates the scope for this panel's work; [CloseEvent] cancels it.
     */
    private fun createScope(): CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("IgniteMainPanel"))

    companion object {
        /**
         * Collects refresh rate updates into [SourceCollector].
         */
        @JvmStatic
        suspend fun collectFirstSource(presenter: IgnitePresenter) {
            // Index 0 passed to SourceCollector is the only difference from collectSecondSource,
            // which passes 1. The call suspends for as long as the collection runs.
            presenter.source.getRefreshRateFlow().collect(SourceCollector(presenter, 0))
        }

        /**
         * Collects cover refresh rate updates into [SourceCollector].
         */
        @JvmStatic
        suspend fun collectSecondSource(presenter: IgnitePresenter) {
            presenter.source.getRefreshRateCoverFlow().collect(SourceCollector(presenter, 1))
        }

        /** Collects the controller's clock settings into [PerformanceModeCollector]. */
        @JvmStatic
        suspend fun sendOptimizationUpdate(presenter: IgnitePresenter, key: String, value: Boolean) {
            // The key and value pass unchanged to PerformanceModeCollector, which receives each
            // clockSettings emission.
            presenter.controller.clockSettings.collect(PerformanceModeCollector(key, presenter, value))
        }

        /**
         * Builds [ToolsPillState] from `selectedTools` and `allTools` and sends it to `toolsDataFlow`.
         *
         * This task runs with `toolsMutex` locked.
         */
        @JvmStatic
        suspend fun emitToolsData(presenter: IgnitePresenter) {
            // Only the list reference is read here, before the lock. Its contents are read after
            // locking.
            val selectedTools = presenter.selectedTools
            presenter.toolsMutex.lock()
            try {
                // Takes a copy, so later edits to selectedTools do not change a state that has
                // already been emitted.
                val selectedList = selectedTools.toList()

                // For example, if allTools is [A, B, C] and selectedTools is [B], the selectable
                // list is [A, C]. The order of allTools is kept.
                val selectablePills = presenter.allTools.filterNot { source -> source in selectedTools }.toList()
                val state = ToolsPillState(selectedList, selectablePills)
                GameLog.debugWithTag("IgnitePresenterModel", "emitToolsData: selected=${selectedList.size}, selectable=${selectablePills.size}")
                presenter.toolsDataFlow.emit(state)
            } finally {
                presenter.toolsMutex.unlock()
            }
        }

        /**
         * Rebuilds `selectedPopupItems` from the stored package list, then calls [emitPopupData].
         *
         * Stored entries missing from `allPopupItems` are handed to [FeatureOrderUpdater].
         * The list is rebuilt with `popupMutex` locked.
         */
        @JvmStatic
        suspend fun refreshInstalledPackages(presenter: IgnitePresenter) {
            val settings = presenter.source
            val selectedPopups = presenter.selectedPopupItems
            // This uses lock with unlock in finally, which is the same as withLock. The mutex is
            // released on any exception and on cancellation.
            presenter.popupMutex.lock()
            try {
                // Clearing first makes the rebuilt selection follow the stored order from
                // getPopupAppsList, matched by packageName.
                selectedPopups.clear()
                for (feature in settings.getPopupAppsList()) {
                    val match = presenter.allPopupItems.find { it.packageName == feature.first }
                    if (match == null) {
                        val packageName = feature.first
                        // Each unmatched package gets its own new scope on
                        // settings.defaultDispatcher. That work is not a child of the presenter's
                        // scope, so CloseEvent does not cancel it, and the rebuild does not wait
                        // for it.
                        CoroutineScope(settings.defaultDispatcher).launch {
                            FeatureOrderUpdater(1, 0, settings, packageName).run()
                        }
                    } else {
                        selectedPopups.add(match)
                    }
                }
            } finally {
                presenter.popupMutex.unlock()
            }

            // Called only after the unlock above, because emitPopupData locks popupMutex itself
            // and Mutex is not reentrant.
            presenter.emitPopupData()
        }

        /**
         * Collects rotation state updates for `packageName` into [FloatingMenuCollector].
         */
        @JvmStatic
        suspend fun requestPackageOperation(presenter: IgnitePresenter, packageName: String) {
            // The package name and the 6 pass to FloatingMenuCollector, which receives every
            // rotationState emission.
            presenter.provider.rotationState.collect(FloatingMenuCollector(packageName, 6, presenter))
        }
    }

    /** Copies the saved performance values into the editable controls. */
    fun copyAppliedToCache() {
        // Each value the user can edit is reset to the saved one, which discards unsaved edits.
        with(cachedState) {
            packageName = appliedState.packageName
            isOverlayVisible = appliedState.isOverlayVisible
            performance = appliedState.performance
            isNotificationEnabled = appliedState.isNotificationEnabled
            isFpsEnabled = appliedState.isFpsEnabled
            fps = if (cachedState.isFpsEnabled) appliedState.fps else 20
            isMemoryOptimized = appliedState.isMemoryOptimized
            isGfiEnabled = appliedState.isGfiEnabled
            // If the applied Gfi flag is off, the cached isGfiTurnOn is forced to false.
            isGfiTurnOn = if (cachedState.isGfiEnabled) appliedState.isGfiTurnOn else false
            isFpsBoosted = appliedState.isFpsBoosted
            isResolutionEnabled = appliedState.isResolutionEnabled
            // If applied resolution is disabled, the cached resolution resets to 50.
            resolution = if (cachedState.isResolutionEnabled) appliedState.resolution else 50
        }
    }

    /**
     * Updates the popup optimization list in the UI from `selectedPopupItems`.
     *
     * Builds [PopupPillState] and sends it to `popupDataFlow`.
     * This task runs with `popupMutex` locked to prevent `refreshInstalledPackages` from running at the same time.
     */
    suspend fun emitPopupData() {
        val selectedPopups = selectedPopupItems
        popupMutex.lock()
        try {
            // Copies are taken under the lock, so the emitted PopupPillState does not change when
            // the lists are edited later.
            val selectedList = selectedPopups.toList()
            val selectablePills = allPopupItems.filterNot { source -> source in selectedPopups }.toList()
            val state = PopupPillState(selectedList, selectablePills)
            GameLog.debugWithTag("IgnitePresenterModel", "emitPopupData: selected=${selectedList.size}, selectable=${selectablePills.size}")
            popupDataFlow.emit(state)
        } finally {
            popupMutex.unlock()
        }
    }

    /**
     * Starts background work for one UI event.
     *
     * This does not return data directly. Results are delivered asynchronously through state flows such as [initialStateFlow], [toolsDataFlow],
     * [popupDataFlow], [performanceStateFlow], [metricsFlow], and [shortcutBarFlow].
     */
    fun handleEvent(event: ContextUtils) {
        // Each branch returns at once. Any slow work is launched on scope, so this method can be
        // called from the UI thread.
        when (event) {
            is InitEvent -> {
                val packageName = event.packageName
                val secureFolderVal = event.isSecureFolder
                GameLog.infoWithTag("IgnitePresenterModel", "handleInit: $packageName: secure?: $secureFolderVal")
                // Set before the launches below, so the launched tasks read the new package name
                // and overlay flag.
                appliedState.packageName = packageName
                appliedState.isOverlayVisible = secureFolderVal
                // These eight coroutines start independently on Dispatchers.Default. The order
                // they are launched in does not fix the order they run or finish in.
                scope.launch { FeatureUpdateTask(0, this@IgnitePresenter, event).invoke() }
                scope.launch { FeatureSuspendLambda(0, this@IgnitePresenter).run(this) }
                scope.launch { FeatureSuspendLambda(1, this@IgnitePresenter).run(this) }
                scope.launch { FeatureSuspendLambda(2, this@IgnitePresenter).run(this) }
                scope.launch { FeatureSuspendLambda(3, this@IgnitePresenter).run(this) }
                scope.launch { FeatureSuspendLambda(4, this@IgnitePresenter).run(this) }
                scope.launch { FeatureSuspendLambda(5, this@IgnitePresenter).run(this) }
                scope.launch { FeatureUpdateTask(1, this@IgnitePresenter, event).invoke() }
            }

            is CloseEvent -> {
                // Cancelling the scope's Job cancels every coroutine launched on scope, including
                // long-running collectors.
                scope.coroutineContext.cancel()
            }

            is OnClickGameOptimization -> {
                val index = event.index
                GameLog.debugWithTag("IgnitePresenterModel", "handleOnClickGameOptimization: $index")
                // The stored value is the index reversed, so 0 becomes 2 and 2 becomes 0. The
                // controller still receives the raw index.
                cachedState.performance = 2 - index
                appliedState.performance = cachedState.performance
                scope.launch { controller.setApSettingsAsync(appliedState.packageName, index, null, null, null, null) }
            }

            is OnClickAvailableToolsPill -> {
                val identifier = event.key
                LogUtil.logWithValue("handleOnClickAvailableToolsPill: ", identifier, "IgnitePresenterModel")
                scope.launch {
                    // The check and the add happen under one lock, so two quick taps on the same
                    // key cannot add it twice.
                    val added = toolsMutex.withLock {
                        val alreadySelected = selectedTools.any { it.key == identifier }
                        val match = if (alreadySelected) null else allTools.find { it.key == identifier }
                        // add runs only when a match exists, because && short-circuits. A key
                        // already selected, or not present in allTools, gives false.
                        match != null && selectedTools.add(match)
                    }
                    // The follow-up work runs only when the list actually changed, and it runs
                    // after the lock is released.
                    if (added) FeatureSuspendLambda(13, this@IgnitePresenter).run(this)
                }
            }

            is OnClickSelectedToolsPill -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleOnClickSelectedToolsPill: ${event.key}")
                val predicate = CallbackDispatcher(5, event)
                scope.launch {
                    // removeIf returns true only if at least one element matched the predicate and
                    // was removed. Otherwise the follow-up is skipped.
                    val removed = toolsMutex.withLock { selectedTools.removeIf(FilterPredicate(predicate, 2)) }
                    if (removed) FeatureSuspendLambda(15, this@IgnitePresenter).run(this)
                }
            }

            is OnClickAvailablePopupPill -> {
                val packageName = event.packageName
                GameLog.debugWithTag("IgnitePresenterModel", "handleOnClickAvailablePopupPill: $packageName")
                scope.launch {
                    // Works like the available-tools branch, but with popup items matched by
                    // packageName and guarded by popupMutex.
                    val added = popupMutex.withLock {
                        val alreadySelected = selectedPopupItems.any { it.packageName == packageName }
                        val match = if (alreadySelected) null else allPopupItems.find { it.packageName == packageName }
                        match != null && selectedPopupItems.add(match)
                    }
                    if (added) FeatureSuspendLambda(12, this@IgnitePresenter).run(this)
                }
            }

            is OnClickSelectedPopupPill -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleOnClickSelectedPopupPill: ${event.packageName}")
                val predicate = CallbackDispatcher(6, event)
                scope.launch {
                    // As with tools, the follow-up runs only when something was removed. It runs
                    // outside the lock.
                    val removed = popupMutex.withLock { selectedPopupItems.removeIf(FilterPredicate(predicate, 3)) }
                    if (removed) FeatureSuspendLambda(14, this@IgnitePresenter).run(this)
                }
            }

            is OnChangedFpsEnabled -> {
                val flag = event.isEnabled
                LogUtil.logWithFlag("handleOnChangedFpsEnabled: ", "IgnitePresenterModel", flag)
                // Edits like this touch only cachedState. appliedState stays unchanged until
                // StopEvent, so hasPendingChanges can compare the two.
                cachedState.isFpsEnabled = flag
                scope.launch { FeatureSuspendLambda(6, this@IgnitePresenter).run(this) }
            }

            is OnChangedFpsValue -> {
                val fpsVal = event.fps
                LogUtil.logWithInt("handleOnChangedFpsValue: ", fpsVal, "IgnitePresenterModel")
                // The value is stored as given, with no range check in this method.
                cachedState.fps = fpsVal
                scope.launch { FeatureSuspendLambda(7, this@IgnitePresenter).run(this) }
            }

            is OnChangedFBEnabled -> {
                val resVal = event.isEnabled
                LogUtil.logWithFlag("handleOnChangedGfiEnabled: ", "IgnitePresenterModel", resVal)
                // The log says Gfi, and the write goes to the Gfi flag of cachedState.
                cachedState.isGfiEnabled = resVal
                scope.launch { FeatureSuspendLambda(8, this@IgnitePresenter).run(this) }
            }

            is OnChangedFBValue -> {
                val flag = event.turnOn
                LogUtil.logWithFlag("handleOnChangedGfiValue: ", "IgnitePresenterModel", flag)
                // Sets whether Gfi is on in the cached copy only.
                cachedState.isGfiTurnOn = flag
                scope.launch { FeatureSuspendLambda(9, this@IgnitePresenter).run(this) }
            }

            is OnChangedResolutionEnabled -> {
                val enabled = event.isEnabled
                LogUtil.logWithFlag("handleOnChangedResolutionEnabled: ", "IgnitePresenterModel", enabled)
                // Enabling resolution here does not restore a resolution value. copyAppliedToCache
                // is what resets it to 50 when resolution was disabled.
                cachedState.isResolutionEnabled = enabled
                scope.launch { FeatureSuspendLambda(10, this@IgnitePresenter).run(this) }
            }

            is OnChangedResolutionValue -> {
                val value = event.resolution
                LogUtil.logWithInt("handleOnChangedResolutionValue: ", value, "IgnitePresenterModel")
                // The value is stored as given, with no range check in this method.
                cachedState.resolution = value
                scope.launch { FeatureSuspendLambda(11, this@IgnitePresenter).run(this) }
            }

            is ResumeEvent -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleSubmitEdit:")
                // Both ID lists are taken when the event arrives, in the current selection order,
                // before the launched action runs.
                val toolIds = selectedTools.map { it.key }
                val popupIds = selectedPopupItems.map { it.packageName }
                scope.launch(block = LaunchSuspendAction(this, toolIds as java.io.Serializable, popupIds, null, 1) as suspend CoroutineScope.() -> Unit)
            }

            is ReloadEvent -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleDiscardEdit:")
                // The log calls this a discard of edits. The branch itself only launches
                // AppListLoader with 0.
                scope.launch { AppListLoader(0, this@IgnitePresenter).invoke() }
            }

            is StopEvent -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleSubmitPerformance:")
                GameLog.debugWithTag("IgnitePresenterModel", "applied: $appliedState")
                GameLog.debugWithTag("IgnitePresenterModel", "cached: $cachedState")
                // Each value is null when applied and cached are equal, and the cached value
                // otherwise. For example, applied fps 60 with cached 60 gives null, while cached
                // 90 gives 90. These must be worked out before the copy below, because after it
                // every pair compares equal.
                val newEnabled = if (appliedState.isFpsEnabled == cachedState.isFpsEnabled) null else cachedState.isFpsEnabled
                val newFpsIndex = if (appliedState.fps == cachedState.fps) null else cachedState.fps
                // Read the right-hand sides: newResEnabled and newResIndex carry the Gfi values,
                // and newGfiEnabled and newGfiIndex carry the resolution values. They reach
                // ApplySettingsAction in this positional order.
                val newResEnabled = if (appliedState.isGfiEnabled == cachedState.isGfiEnabled) null else cachedState.isGfiEnabled
                val newResIndex = if (appliedState.isGfiTurnOn == cachedState.isGfiTurnOn) null else cachedState.isGfiTurnOn
                val newGfiEnabled = if (appliedState.isResolutionEnabled == cachedState.isResolutionEnabled) null else cachedState.isResolutionEnabled
                val newGfiIndex = if (appliedState.resolution == cachedState.resolution) null else cachedState.resolution
                // Only these nine fields are copied. isNotificationEnabled, isMemoryOptimized and
                // isFpsBoosted keep their previous applied values.
                appliedState.packageName = cachedState.packageName
                appliedState.isOverlayVisible = cachedState.isOverlayVisible
                appliedState.performance = cachedState.performance
                appliedState.isFpsEnabled = cachedState.isFpsEnabled
                appliedState.fps = cachedState.fps
                appliedState.isGfiEnabled = cachedState.isGfiEnabled
                appliedState.isGfiTurnOn = cachedState.isGfiTurnOn
                appliedState.isResolutionEnabled = cachedState.isResolutionEnabled
                appliedState.resolution = cachedState.resolution
                scope.launch(
                    block = ApplySettingsAction(this, newEnabled, newFpsIndex, newResEnabled, newResIndex, newGfiEnabled, newGfiIndex, null) as suspend CoroutineScope.() -> Unit,
                )
            }

            is WrongFeatureError -> {
                // Only logs an error. No state changes.
                GameLog.errorWithTag("IgnitePresenterModel", "Wrong feature toggled.")
            }

            is StartupEvent -> {
                GameLog.debugWithTag("IgnitePresenterModel", "handleRevert:")
                GameLog.debugWithTag("IgnitePresenterModel", "applied: $appliedState")
                GameLog.debugWithTag("IgnitePresenterModel", "cached: $cachedState")
                // The state is logged before the revert, so the log shows what was discarded.
                copyAppliedToCache()
                scope.launch { FeatureSuspendLambda(16, this@IgnitePresenter).run(this) }
            }

            is UpdateShortcutBarGravity -> {
                // Only the log label depends on this comparison. Any value other than 8388611 is
                // logged as END.
                val label = if (event.shortcutBarGravity == 8388611) "START" else "END"
                GameLog.debugWithTag("IgnitePresenterModel", "handleUpdateUIState: shortcutBarGravity=$label")
                scope.launch(block = updateShortcutBarGravity(this, event))
            }

            is UpdatePopupAppsData -> {
                // Uses index 1, where ReloadEvent uses 0.
                scope.launch { AppListLoader(1, this@IgnitePresenter).invoke() }
            }
        }
    }

    /**
     * A value change counts only when its feature is enabled in appliedState. A change of an
     * enabled flag always counts. For example, if FPS is disabled in both copies, fps 60 against
     * 90 reports no change. If applied FPS is enabled, the same difference reports a change.
     */
    fun hasPendingChanges(): Boolean {
        val isFpsEnabledChanged = appliedState.isFpsEnabled != cachedState.isFpsEnabled
        val isFpsValueChanged = (appliedState.fps != cachedState.fps)
        val isFpsChanged = if (isFpsEnabledChanged) true else {
            if (appliedState.isFpsEnabled) isFpsValueChanged else false
        }

        val isGfiEnabledChanged = appliedState.isGfiEnabled != cachedState.isGfiEnabled
        val isGfiValueChanged = (appliedState.isGfiTurnOn != cachedState.isGfiTurnOn)
        val isGfiChanged = if (isGfiEnabledChanged) true else if (appliedState.isGfiEnabled) isGfiValueChanged else false

        val isResolutionEnabledChanged = appliedState.isResolutionEnabled != cachedState.isResolutionEnabled
        val isResolutionValueChanged = (appliedState.resolution != cachedState.resolution)
        val isResolutionChanged = if (isResolutionEnabledChanged) true else if (appliedState.isResolutionEnabled) isResolutionValueChanged else false

        GameLog.debugWithTag(
            "IgnitePresenterModel",
            "isFpsEnabledChanged: $isFpsEnabledChanged, " +
                "isFpsValueChanged: $isFpsValueChanged",
        )

        GameLog.debugWithTag(
            "IgnitePresenterModel",
            "isGfiEnabledChanged: $isGfiEnabledChanged, " +
                "isGfiValueChanged: $isGfiValueChanged",
        )

        GameLog.debugWithTag(
            "IgnitePresenterModel",
            "isResolutionEnabledChanged: $isResolutionEnabledChanged, " +
                "isResolutionValueChanged: $isResolutionValueChanged",
        )

        GameLog.debugWithTag(
            "IgnitePresenterModel",
            "isFpsChanged: $isFpsChanged, " +
                "isGfiChanged: $isGfiChanged, " +
                "isResolutionChanged: $isResolutionChanged",
        )

        // performance, packageName and the pill lists are not compared, so changing only those
        // returns false.
        return isFpsChanged || isGfiChanged || isResolutionChanged
    }
}
