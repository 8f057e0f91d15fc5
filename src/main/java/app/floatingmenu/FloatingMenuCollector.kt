/*
 * Collects values from several flows and routes each one by an integer kind set at construction,
 * casting the stored target and argument to what that branch needs. Kind 1 reacts to display
 * changes, kind 2 turns a package's server setting into panel state, kind 5 refreshes a game's
 * customized flag in the list, and kind 6 restores the shortcut bar's side from stored position
 * ratios. Every other kind starts floating-service work for a running app. The first constructor
 * stores a coroutine scope as the target; the second takes the target last.
 */
package app.floatingmenu

import android.graphics.PointF
import android.view.Gravity
import app.melnevo.ApSetting
import app.melnevo.ControlPanelViewModel2
import app.melnevo.PanelAction
import app.melnevo.PanelState
import app.boost.CoreHolder
import app.device.DeviceEnvironments
import app.device.FloatingMenuEmitter
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.FloatingServiceLambda
import app.floatingmenu2.IgnitePresenter
import app.floatingmenu2.MainUIState
import app.floatingmenu2.Orientation
import app.util.ResultUtils
import game.GameData
import app.log.GameLog
import app.model.CustomizationGameItemInfo
import app.performance.settings.DisplayInfo
import app.performance.settings.PackageAPSetting
import app.performance.settings.RunningAppState
import app.settings.SettingCustomizationsGamesViewModel
import app.settings.UpdateGameListIntent
import org.orbitmvi.orbit.syntax.Syntax
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FloatingMenuCollector : FlowCollector<Any?> {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(scope: CoroutineScope, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = scope
        this.argument = argument
    }

    constructor(argument: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    /**
     * Restores the shortcut bar's side for one package: it reads the JSON map of stored position
     * ratios, looks up the entry keyed by orientation key plus package name, and emits a copy of
     * the current bar state with START or END gravity. The when has only an else branch, so every
     * kind takes this path; any exception, such as unparsable JSON, is logged and nothing is
     * emitted.
     */
    suspend fun handleInt(value: Int) {
        when (this.kind) {
            else -> {
                val packageName = this.argument as String
                val presenterModel = this.target as IgnitePresenter
                try {
                    // Values 0 and 2 map to portrait and all others to landscape, so 1 or 3 yields
                    // LANDSCAPE.
                    val shortcutOrientation = if (value != 0 && value != 2) {
                        Orientation.LANDSCAPE
                    } else {
                        Orientation.PORTRAIT
                    }
                    val key = shortcutOrientation.key + packageName
                    GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: packageName=$packageName, orientation=$shortcutOrientation, key=$key")
                    val json = presenterModel.source.getSharedPrefsString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation")
                    if (json != null) {
                        // The parameterized type makes Gson build PointF values rather than
                        // generic maps.
                        val type = TypeToken.getParameterized(HashMap::class.java, String::class.java, PointF::class.java).type
                        val gson = CoreHolder.getInstance()
                        val hashMap = gson.fromJson(json, TypeToken.get(type)) as HashMap<String, PointF>
                        val storedPosition = hashMap[key]
                        val gravity = if (storedPosition != null) {
                            val gravityPos = ResultUtils.toGravity(storedPosition.x)
                            // Only a converted position equal to TOP or END gives END; any other
                            // gravity, and a key with no entry, falls back to START.
                            if (gravityPos != (Gravity.TOP or Gravity.START) && gravityPos == (Gravity.TOP or Gravity.END)) Gravity.END else Gravity.START
                        } else Gravity.START
                        GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: Found position=$storedPosition, gravity=${if (gravity == Gravity.START) "START" else "END"}")
                        val currentState = presenterModel.shortcutBarFlow.value
                        val uiState = MainUIState.copy(currentState, false, false, false, gravity, 7)
                        presenterModel.shortcutBarFlow.emit(uiState)
                    } else {
                        GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: No stored position found, keeping default")
                    }
                } catch (e: Exception) {
                    GameLog.errorWithTag("IgnitePresenterModel", "updateShortcutBarGravity: Error - " + e.message)
                }
            }
        }
    }

    /**
     * Each branch casts value to a different type, so a collector of a given kind has to be
     * attached to a flow whose elements match it, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            1 -> {
                val displayInfo = value as DisplayInfo
                GameLog.debugWithTag("DeviceEnvironments", "displayInfo: collect: $displayInfo")
                val coroutineScope = this.target as CoroutineScope
                val deviceEnvironments = this.argument as DeviceEnvironments
                // Orientation and rotation updates run as separate coroutines in the target scope,
                // so neither waits on the other and emit returns without suspending on them.
                coroutineScope.launch { FloatingMenuEmitter(deviceEnvironments, displayInfo).orientation() }
                coroutineScope.launch { FloatingMenuEmitter(deviceEnvironments, displayInfo).rotation() }
            }
            2 -> {
                val modeState = value as PackageAPSetting
                GameLog.debugWithTag("PelleLorPanelViewModel", "collect")
                val cpuLevel = modeState.cpuLimit.value
                val gpuLevel = modeState.gpuLimit.value
                // Levels shift down by one, and non-positive levels become -1: cpuLimit 3 gives 2,
                // 1 gives 0, and 0 gives -1. The GPU level follows the same rule.
                var cpuClockLevel = cpuLevel - 1
                if (cpuLevel <= 0) cpuClockLevel = -1
                var gpuClockLevel = gpuLevel - 1
                if (gpuLevel <= 0) gpuClockLevel = -1
                GameLog.debugWithTag("PelleLorPanelViewModel", "  - cpuLimit: ${modeState.cpuLimit.value} (Server) -> committed=$cpuClockLevel, draft=$cpuClockLevel")
                GameLog.debugWithTag("PelleLorPanelViewModel", "  - gpuLimit: $gpuLevel (Server) -> committed=$gpuClockLevel, draft=$gpuClockLevel")
                val featureEnabled = modeState.preTransform.value
                val displayLevel = modeState.textureSamplingFilterMode.value
                val renderLevel = modeState.multiSamplingCount.value
                val committedState = ApSetting(featureEnabled, displayLevel, renderLevel, cpuClockLevel, gpuClockLevel)
                // Committed and original settings are separate objects built from identical
                // values.
                val originalState = ApSetting(featureEnabled, displayLevel, renderLevel, cpuClockLevel, gpuClockLevel)
                val store = this.argument as Syntax<PanelState, Any>
                val viewModel = this.target as ControlPanelViewModel2
                // The reduce replaces the panel state with whatever PanelAction builds from the
                // server setting, both snapshots and the view model.
                store.reduce { PanelAction(modeState, committedState, originalState, viewModel, 0).invoke(this) as PanelState }
            }
            5 -> {
                val gameData = value as GameData
                val packageName = this.argument as String
                GameLog.debugWithTag("SettingCustomizationsGamesViewModel", "updateGameList:getGameDataUseCase: collect: $packageName")
                val viewModel = this.target as SettingCustomizationsGamesViewModel
                val list = viewModel.packages.value as List<CustomizationGameItemInfo>
                // Only the first item with a matching package name is updated, in place; with no
                // match the unchanged list is still posted.
                val first = list.firstOrNull { it.packageName == packageName }
                first?.isCustomized = gameData.customization.isEachGameSetting()
                // posted: the view model's coroutines run off the main thread
                viewModel.clickedItem.postValue("")
                viewModel.packages.postValue(list)
                viewModel.gameList.postValue(UpdateGameListIntent(list))
            }
            // Kind 6 receives a numeric flow value and hands it to handleInt as an Int orientation
            // code.
            6 -> handleInt((value as Number).toInt())
            else -> {
                val coroutineScope = this.target as CoroutineScope
                val runningAppInfo = value as RunningAppState
                val presenterModel = this.argument as FloatingPresenterModel
                GameLog.debugWithTag("SolraDexService", "onCreate: runningAppInfo: collect: ${runningAppInfo.packageName}")
                // An empty package name starts nothing. Otherwise four jobs run service lambda
                // kinds 5 through 8 in parallel, and any non-null completion cause, cancellation
                // included, is sent to the throwable log.
                if (runningAppInfo.packageName.length > 0) {
                    coroutineScope.launch { FloatingServiceLambda(5, presenterModel).run(this) }.invokeOnCompletion { cause -> cause?.let { GameLog.logThrowable(it) } }
                    coroutineScope.launch { FloatingServiceLambda(6, presenterModel).run(this) }.invokeOnCompletion { cause -> cause?.let { GameLog.logThrowable(it) } }
                    coroutineScope.launch { FloatingServiceLambda(7, presenterModel).run(this) }.invokeOnCompletion { cause -> cause?.let { GameLog.logThrowable(it) } }
                    coroutineScope.launch { FloatingServiceLambda(8, presenterModel).run(this) }.invokeOnCompletion { cause -> cause?.let { GameLog.logThrowable(it) } }
                }
            }
        }
    }
}
