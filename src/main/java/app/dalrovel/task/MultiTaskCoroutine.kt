/*
 * Runs one of several coroutine jobs, chosen by an integer kind: rewriting the stored feature
 * list, forwarding a request through the binding manager, fetching three responses and launching a
 * GPU-control update, applying a navigation-bar intent, or building and emitting per-package game
 * settings. The constructors store their arguments untyped in a to e, and invoke casts them back
 * by kind, so the constructor a caller picks must put its arguments in the order that kind
 * expects. Most jobs run under a mutex owned by the object they act on (presenter, helper, binding
 * manager, repository), so calls on the same object are serialized. collectFeatureStatuses and
 * requestBinding are not reached from invoke and must be called directly.
 */
package app.dalrovel.task

import android.graphics.drawable.Drawable
import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import app.floatingmenu2.IgnitePresenter
import game.CpuFrequencySetting
import game.FrameRateBoostSetting
import game.GameData
import game.GameSettings
import game.GpuFrequencySetting
import game.PerformanceModeSetting
import app.navigationbar.HelperIntent
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.log.GameLog
import app.log.LogUtil
import app.model.FeatureStatus
import app.navigationbar.BlockNavigationBar
import app.navigationbar.NavigationBarIconHelper
import app.navigationbar.TouchProtection
import org.json.JSONObject
import app.device.BindingState
import app.device.LocalRepository
import app.device.RemoteRepository
import app.items.FeatureInfo
import app.device.updateGpuControlSetting
import kotlin.coroutines.Continuation

/**
 * The launch body behind several repository and helper jobs; kind picks the job, and the
 * constructor that the caller uses holds its arguments in order.
 */
class MultiTaskCoroutine private constructor(
    val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** Kinds 2 (repository, feature keys) and 9 (helper, intent); the continuation is not kept. */
    constructor(a: Any?, b: Any?, completion: Continuation<*>?, kind: Int) : this(kind, a, b, null, null, null)

    /** Kind 5: (package name, repository). */
    constructor(a: Any?, b: Any?, kind: Int) : this(kind, a, b, null, null, null)

    /** Kind 4: (repository, action, params, onSuccess, onFailure). */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, kind: Int) : this(kind, a, b, c, d, e)

    /** Kind 10: (package name, response, collector, label holder, icon holder); the continuation is not kept. */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, completion: Continuation<*>?, kind: Int) : this(kind, a, b, c, d, e)

    /**
     * The casts to List<String>, the lambda types and FlowCollector<GameData> cannot be checked at
     * runtime, so a wrongly ordered argument may fail only later, where the value is first used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Only kinds 2, 4, 5, 9 and 10 are handled, and any other kind throws. Kind 5 holds the
        // package name in a and the repository in b, which is the reverse of the order the called
        // method takes.
        when (kind) {
            2 -> insertFeatureListByOrder(a as LocalRepository, b as List<String>)
            4 -> requestToGos(a as RemoteRepository, b as String, c as JSONObject, d as (String) -> Unit, e as (Any?) -> Unit)
            5 -> updateGpuControlSetting(scope, b as RemoteRepository, a as String)
            9 -> applyNavigationBarIntent(a as NavigationBarIconHelper, b as HelperIntent)
            // The label and icon are read from their ObjectRef holders when the job runs, not when
            // it is built, so values placed in the holders in the meantime are the ones emitted.
            10 -> collectPackageFlags(a as String, b as PackageDataResponse, c as FlowCollector<GameData>, (d as kotlin.jvm.internal.Ref.ObjectRef<*>).element as String?, (e as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Drawable?)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    /**
     * Rebuilds the presenter's allTools and selectedTools while holding toolsMutex, then publishes
     * them through emitToolsData after the lock is released.
     */
    suspend fun collectFeatureStatuses(
        model: IgnitePresenter,
        featureStatuses: List<FeatureStatus>,
        allowedFeatures: List<Pair<String, Int>>,
    ) {
        LogUtil.logSizes("collectFeatureStatuses: ", allowedFeatures.size, ": statuses: ", featureStatuses.size, "IgnitePresenterModel")

        model.toolsMutex.withLock {
            val allTools = model.allTools
            val selectedTools = model.selectedTools

            allTools.clear()
            featureStatuses.forEach { status ->
                val featureKey = status.featureKey
                // Only the screenshot and touch-protection-switch features get false as the fourth
                // FeatureInfo argument; every other feature gets true.
                val isScreenshot = (featureKey == "game_feature_screenshot"
                        || featureKey == "game_feature_touch_protection_switch")
                val toolInfo = FeatureInfo(
                    status.featureKey,
                    status.isEnabled,
                    status.isNavigable,
                    !isScreenshot,
                    status.isDescriptionNotDisplayed,
                )
                allTools.add(toolInfo)
            }

            // Only the key of each pair is used, and the Int is ignored. Selected tools follow the
            // order of allowedFeatures, keys with no matching tool are skipped, and a repeated key
            // adds the same tool twice.
            val allowedFeatureKeys = allowedFeatures.map { it.first }
            selectedTools.clear()
            allowedFeatureKeys.forEach { key ->
                val tool = allTools.firstOrNull { it.key == key }
                if (tool != null) {
                    selectedTools.add(tool)
                }
            }

            val gameModeKey = "game_feature_game_mode"
            // Game mode is moved to, or inserted at, index 0 whenever it exists in allTools, even
            // if its key was not in allowedFeatures.
            val gameMode = allTools.firstOrNull { it.key == gameModeKey }
            if (gameMode != null) {
                selectedTools.remove(gameMode)
                selectedTools.add(0, gameMode)
            }

            val manualRoutineKey = "game_feature_manual_routines"
            val manualRoutine = allTools.firstOrNull { it.key == manualRoutineKey }
            if (manualRoutine != null) {
                selectedTools.remove(manualRoutine)
                // minOf keeps the index valid on an empty list. If selectedTools is [] the routine
                // goes to index 0. If it is [gameMode, x] the result is [gameMode, manualRoutine,
                // x]. Like game mode, it is added even if it was not allowed.
                selectedTools.add(minOf(1, selectedTools.size), manualRoutine)
            }
        }

        IgnitePresenter.emitToolsData(model)
    }

    /**
     * Both intents are handled while holding helper.events, so icon and status-bar changes from
     * overlapping intents cannot interleave.
     */
    suspend fun applyNavigationBarIntent(helper: NavigationBarIconHelper, intent: HelperIntent) {
        helper.events.withLock {
            when (intent) {
                is BlockNavigationBar -> {
                    val isLocked = intent.locked
                    GameLog.debugWithTag("NavigationBarIconHelper", "HelperIntent: BlockNavigationBar: $isLocked")
                    val started = helper.started
                    // The lock state is saved before the resumeAlias check, so it is kept even
                    // when no icon is changed. The TouchProtection branch reads it later to decide
                    // which icon to restore.
                    started.set(isLocked)

                    // Icons are changed only while resumeAlias is true. Otherwise only the saved
                    // flag is updated.
                    if (helper.service.resumeAlias.value as Boolean) {
                        if (isLocked) {
                            helper.setNavigationBarShortcut(null, 0)
                            helper.setLockIcon(true)
                        } else {
                            // Restored as NavigationButtonUpdater mode 2 does: the default icon at an
                            // entry point while the floating menu is off, else the toggle icon; then
                            // the state icon of the stored hot-key type.
                            val isEntry = NavigationBarIconHelper.isEntryPointNavigationBar(helper) && !helper.prefs.getRefreshRateFlow().value
                            if (isEntry) {
                                NavigationBarIconHelper.applyDefaultIcon(helper)
                            } else {
                                NavigationBarIconHelper.applyToggleIcon(helper)
                            }
                            NavigationBarIconHelper.applyStateIcon(helper, helper.prefs.getSettings().hotKeyFlow.value as Int)
                        }
                    }
                }
                is TouchProtection -> {
                    val isLocked = intent.locked
                    GameLog.debugWithTag("NavigationBarIconHelper", "HelperIntent: TouchProtection: $isLocked")
                    val statusBarHelper = helper.statusBarHelper

                    // When resumeAlias is false or multiDisplayState is true, this intent returns
                    // without touching shortcuts or the status bar.
                    if (!(helper.service.resumeAlias.value as Boolean) || helper.settings.multiDisplayState.value as Boolean) {
                        return@withLock
                    }

                    // Locking clears shortcut slots 0 and 1 and enables every status-bar item.
                    // Unlocking shows the lock icon if a BlockNavigationBar lock is still
                    // recorded. Otherwise it disables status-bar item 0 and restores the icons the
                    // same way the BlockNavigationBar branch does.
                    if (isLocked) {
                        GameLog.infoWithTag("NavigationBarIconHelper", "removeAllNavigationButton")
                        helper.setNavigationBarShortcut(null, 0)
                        helper.setNavigationBarShortcut(null, 1)
                        statusBarHelper.enableAll()
                    } else {
                        if (helper.started.get()) {
                            helper.setNavigationBarShortcut(null, 0)
                            helper.setLockIcon(true)
                        } else {
                            statusBarHelper.disable(0)
                            val isEntry = NavigationBarIconHelper.isEntryPointNavigationBar(helper) && !helper.prefs.getRefreshRateFlow().value
                            if (isEntry) {
                                NavigationBarIconHelper.applyDefaultIcon(helper)
                            } else {
                                NavigationBarIconHelper.applyToggleIcon(helper)
                            }
                            NavigationBarIconHelper.applyStateIcon(helper, helper.prefs.getSettings().hotKeyFlow.value as Int)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls bind only when the binding state is IDLE, so repeated requests during a bind or after
     * it do nothing. The early return leaves through withLock, which still releases the mutex.
     */
    suspend fun requestBinding(binder: GOSBindingManager, source: String) {
        binder.mutex.withLock {
            GameLog.debugWithTag("GOSBindingManager", "request: key: $source, bindingState: ${binder.bindingState}")
            if (binder.bindingState.get() != BindingState.IDLE) {
                return
            }

            binder.bind()
        }
    }

    /**
     * Clears the stored list and inserts each feature in list order, so the stored order matches
     * features; an empty list leaves it empty. loadAppPairs runs inside the same lock, after the
     * inserts.
     */
    suspend fun insertFeatureListByOrder(repository: LocalRepository, features: List<String>) {
        repository.mutex.withLock {
            repository.dataSource.clearToolsFeatureList()
            features.forEach { feature ->
                GameLog.debugWithTag("LocalRepository", "insertFeatureListByOrder: $feature")
                repository.dataSource.insertFeatures(feature)
            }

            repository.loadAppPairs()
        }
    }

    suspend fun requestToGos(repository: RemoteRepository, key: String, payload: JSONObject, onResponse: (output: String) -> Unit, onFailure: (error: Any?) -> Unit) {
        // Passes straight through; the binding manager decides which callback is invoked and when.
        repository.gosBindingManager.request(key, payload, onResponse, onFailure)
    }

    suspend fun updateGpuControlSetting(scope: CoroutineScope, repository: RemoteRepository, pkgName: String) {
        val context = scope.coroutineContext
        GameLog.debugWithTag("RemoteRepository", "[${context[CoroutineName]}:${context.isActive}]: updateGPUControlSetting: $pkgName")

        // Each async is awaited before the next one starts, so the three queries run one after
        // another rather than concurrently. A failure in any of them ends this method before the
        // update is launched.
        val performanceModeResponse: PerformanceModeResponse = scope.async { repository.gosQuery.getGlobalData() }.await()
        val packageDataResponse: PackageDataResponse = scope.async { repository.gosQuery.getPackageData(pkgName) }.await()
        val gpuResponse: GpuControlSettingResponse = scope.async { repository.gosQuery.getGpuControlSetting(pkgName) }.await()
        // The update is launched in the given scope and is not awaited here, so this method
        // returns before the update finishes.
        scope.launch {
            repository.updateGpuControlSetting(pkgName, performanceModeResponse, packageDataResponse, gpuResponse)
        }
    }

    suspend fun collectPackageFlags(
        pkgName: String,
        response: PackageDataResponse,
        collector: FlowCollector<GameData>,
        label: String?,
        icon: Drawable?,
    ) {
        // Only builds a log line of the package's flags and custom values; nothing here affects
        // the settings built below.
        StringBuilder().apply {
            append("pkgName:[")
            append(pkgName)
            append("] : FeatureFlags.usingPkgValue:")
            append(response.featureFlags.siopMode.usingPkgValue)
            append(",")
            append(response.featureFlags.allowMoreHeat.usingPkgValue)
            append(",")
            append(response.featureFlags.dfs.usingPkgValue)
            append(",")
            append(response.featureFlags.resolution.usingPkgValue)
            append(",")
            append(response.featureFlags.gfi.usingPkgValue)
            append(", CustomValues:")
            append(response.performanceMode)
            append(",")
            append(response.allowMoreHeatValue)
            append(",")
            append(response.customSIOPMode)
            append(",")
            append(response.customDFSValue)
            append(",")
            append(response.customDSSValue)
            append(",")
            append(response.featureFlags.gfi.enabledByUser)
            GameLog.debugWithTag("GetGameDataUseCase", toString())
        }

        // The second argument is true only when neither siopMode nor allowMoreHeat is forced.
        val cpuCoreControl = PerformanceModeSetting(
            response.performanceMode,
            !response.featureFlags.siopMode.forced && !response.featureFlags.allowMoreHeat.forced,
            response.featureFlags.siopMode.usingPkgValue,
        )

        // The package's customDSSValue is used only when the resolution flag says usingPkgValue;
        // otherwise the value is 50. For example, usingPkgValue false with customDSSValue 80 still
        // gives 50.
        val cpuFrequencyControl = CpuFrequencySetting(
            if (response.featureFlags.resolution.usingPkgValue) response.customDSSValue else 50,
            !response.featureFlags.resolution.forced,
            response.featureFlags.resolution.usingPkgValue,
        )

        // The same rule applies with the dfs flag: customDFSValue when usingPkgValue is set, else
        // 20.
        val fpsMaxValue = GpuFrequencySetting(
            if (response.featureFlags.dfs.usingPkgValue) response.customDFSValue else 20,
            !response.featureFlags.dfs.forced,
            response.featureFlags.dfs.usingPkgValue,
        )

        // The user's gfi choice counts only when the package value is in use; otherwise the boost
        // reads as off, whatever enabledByUser holds.
        val fpsUnStable = FrameRateBoostSetting(
            !response.featureFlags.gfi.forced,
            response.featureFlags.gfi.usingPkgValue,
            if (response.featureFlags.gfi.usingPkgValue) response.featureFlags.gfi.enabledByUser else false,
        )

        val ignitePerformance = GameSettings(
            cpuCoreControl,
            cpuFrequencyControl,
            fpsMaxValue,
            fpsUnStable,
        )

        StringBuilder().apply {
            append("pkgName:[$pkgName]")
            append(" : isEachGameSetting(UPV)=${ignitePerformance.isEachGameSetting()}")
            append(", performanceMode=${response.performanceMode}")
            GameLog.debugWithTag("GetGameDataUseCase", toString())
        }

        // emit suspends until the collector has handled the GameData, so this job ends only after
        // the downstream collector has taken it.
        collector.emit(GameData(pkgName, label, icon, ignitePerformance))
    }
}
