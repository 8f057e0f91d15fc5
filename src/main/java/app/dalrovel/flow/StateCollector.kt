/*
 * Routes each value emitted by a flow to one of several handlers, picked by the integer case index
 * given at construction. Each handler casts both the value and the target object to the types it
 * expects. Depending on the index, a handler updates UI bindings, pushes view model or feature
 * state, forwards an event, or starts or cancels a monitoring job. The class holds nothing beyond
 * its two constructor values, so one instance serves one kind of collection. A value or target of
 * the wrong type fails at its first cast with ClassCastException, and an index with no case throws
 * IllegalArgumentException on every emit.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import android.view.View
import androidx.lifecycle.Lifecycle
import app.melnevo.SaveFailure
import app.melnevo.SaveResult
import app.melnevo.SaveSuccess
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment
import app.device.DeviceConditionManager
import app.bridavio.event.EventIds
import game.feature.FloatingMenuFeature
import game.feature.PowerSavingWhileTouchProtectionFeature
import app.solradex.UiState
import gamemode.ui.SaveGameFinished
import app.status.GameListHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log.GameLog
import app.performance.status.FeatureStatusWrapper
import app.settings.CustomizeEachGameUiState
import app.settings.InitPackageDataState
import app.settings.SetPackageDataState
import app.settings.UnknownDataState
import app.settings.EmptyState
import app.settings.GameStoppedSuccessState
import app.settings.UtilityViewModel
import app.log.LogUtil
import app.util.ContextUtils
import java.util.StringJoiner

/**
 * Flow collector shared by several state collectors; [caseIndex] selects which one runs
 * and [target] is the object it works on.
 */
class StateCollector(
    /** Selects the collector branch. */
    private val caseIndex: Int,
    /** Object the selected branch works on. Cast as needed by each case. */
    private val target: Any
) : FlowCollector<Any?> {

    /**
     * Called once per value by the flow being collected. Because this is a suspend function, cases
     * 3 and 10 can emit into other flows directly from here.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // ReorderToolsActivity toolsList: collect
                val items = value as List<Any?>
                // Logged before the drag check, so every collection shows up in the log, including
                // ones that are then ignored.
                LogUtil.logValue("toolsList: collect: ", items.size, "ReorderToolsActivity")
                val activity = target as SettingReorderToolsActivity
                // While an item is being moved, replacing the adapter list would overwrite the
                // order the user is dragging. The update is dropped, not queued, so the list only
                // refreshes on the next emission after the drag ends.
                if (!activity.isItemMoved.get()) {
                    GameLog.debugWithTag("ReorderToolsActivity", "toolsList: updating UI with ViewModel state")
                    // A sorted copy is submitted, so the collected list itself is left unmodified
                    // and the adapter gets a fresh mutable list each time.
                    activity.adapterHolder.submitList(items.sortedWith(SortComparator(0) as Comparator<Any?>).toMutableList())
                } else {
                    GameLog.debugWithTag("ReorderToolsActivity", "toolsList: ignoring ViewModel update during drag operation")
                }
            }
            1 -> {
                // CustomizeEachGameActivity uiState: collect
                val state = value as CustomizeEachGameUiState
                val activity = target as CustomizeEachGameActivity
                // Only the simple class name of the state is logged, not its contents.
                GameLog.infoWithTagDirect("CustomizeEachGameActivity",
                    "uiState: collect: CustomizeEachGameState." + state.javaClass.simpleName)
                // A game-stopped acknowledgement is only logged; it changes nothing on screen.
                if (state is GameStoppedSuccessState) {
                    GameLog.debugWithTag("CustomizeEachGameActivity", "received GAME_STOPPED_ACK_SUCCESSFUL game finished")
                } else if (state is InitPackageDataState) {
                    val pkgName = state.pkgName
                    val customizedFeatures = state.gameModeData
                    val customizableFeatures = state.customizableFeatures
                    val isGpuSettingEnabled = state.isGpuPanelEnabled
                    val gpuSettings = state.gpuSettingData
                    val isChanged = state.isSettingChanged
                    GameLog.debugWithTag("CustomizeEachGameActivity",
                        "InitPackageDataState: " +
                            "$pkgName: GPUSetting enabled? $isGpuSettingEnabled: " +
                            "$gpuSettings")
                    // The game header is reloaded only when the package differs from the one
                    // already shown. loadedPackage is set after the load, so if loadGameInfo
                    // throws, the next emission for that package tries again.
                    if (activity.loadedPackage != pkgName) {
                        activity.loadGameInfo(activity.gameInfoBinding, pkgName)
                        activity.loadedPackage = pkgName
                    }

                    // When the game mode data is not a FeatureStatusWrapper, all the feature
                    // layout work below is skipped, but hasChanges is still updated further down.
                    if (customizedFeatures is FeatureStatusWrapper) {
                        val status = customizedFeatures.statusSet
                        // Each joiner logs one feature as available/enabled/value. For example,
                        // available true, enabled false and value 2 give
                        // performance[true/false/2]. The local names ending in Available hold each
                        // feature's enabled flag, not its available flag.
                        val performanceJoiner = StringJoiner("/", "performance[", "]")
                        val dfsJoiner = StringJoiner("/", "dfs[", "]")
                        val dssJoiner = StringJoiner("/", "dss[", "]")
                        val gifJoiner = StringJoiner("/", "gif[", "]")
                        // Entries appear in the order of customizableFeatures; an empty collection
                        // logs supported:[].
                        val supportedJoiner = StringJoiner("/", "supported:[", "]")
                        val modeFeature = status.performance
                        val frameBoosterFeature = status.gfi
                        val resolutionFeature = status.resolution
                        val dfsFeature = status.dfs
                        performanceJoiner.add(modeFeature.available.toString())
                        val isPerformanceModeAvailable = modeFeature.enabled
                        val performanceMode = modeFeature.value
                        performanceJoiner.add(isPerformanceModeAvailable.toString())
                        performanceJoiner.add(performanceMode.toString())
                        val customFps = dfsFeature.value
                        val isFpsModeAvailable = dfsFeature.enabled
                        dfsJoiner.add(dfsFeature.available.toString())
                        dfsJoiner.add(isFpsModeAvailable.toString())
                        dfsJoiner.add(customFps.toString())
                        val customResolution = resolutionFeature.value
                        val isResolutionModeAvailable = resolutionFeature.enabled
                        dssJoiner.add(resolutionFeature.available.toString())
                        dssJoiner.add(isResolutionModeAvailable.toString())
                        dssJoiner.add(customResolution.toString())
                        val isFrameBoosterEnabled = frameBoosterFeature.value
                        val isFrameModeBoosterAvailable = frameBoosterFeature.enabled
                        gifJoiner.add(frameBoosterFeature.available.toString())
                        gifJoiner.add(isFrameModeBoosterAvailable.toString())
                        gifJoiner.add(isFrameBoosterEnabled.toString())
                        for (feature in customizableFeatures) {
                            // Each customizable feature entry is cast to String, so a non-string
                            // entry throws here.
                            supportedJoiner.add(feature as String)
                        }
                        GameLog.infoWithTagDirect("CustomizeEachGameActivity",
                            "supported features: $supportedJoiner: status of features: " +
                                "$performanceJoiner $dfsJoiner $dssJoiner $gifJoiner")

                        GameLog.debugWithTag("CustomizeEachGameActivity",
                            "GameMode feature visibility: " +
                                "$isPerformanceModeAvailable: $performanceMode: " +
                                "$isFpsModeAvailable: $customFps: $isResolutionModeAvailable: $customResolution: " +
                                "$isFrameModeBoosterAvailable: $isFrameBoosterEnabled")
                        // show each feature's option layout when the feature is enabled
                        val binding = activity.settingsBinding
                        // The option layouts follow each feature's enabled flag. Each then-branch
                        // pushes the current value into its control before returning VISIBLE.
                        binding.layoutPerformanceOptions.visibility =
                            if (isPerformanceModeAvailable) { activity.updateModeTabs(performanceMode); View.VISIBLE } else { View.GONE }
                        binding.layoutMaxFpsOptions.visibility =
                            if (isFpsModeAvailable) { binding.customFpsSeekBar.progress = activity.sizeOptions.indexOf(customFps); View.VISIBLE } else { View.GONE }
                        binding.layoutScreenResolutionOptions.visibility =
                            if (isResolutionModeAvailable) { binding.customResolutionSeekBar.progress = customResolution; View.VISIBLE } else { View.GONE }
                        binding.layoutFrameBoosterOptions.visibility =
                            if (isFrameModeBoosterAvailable) { activity.updateToggleColors(isFrameBoosterEnabled); View.VISIBLE } else { View.GONE }

                        // show each feature only if it is customizable and supported
                        val binding2 = activity.settingsBinding
                        // binding2 and binding3 refer to the same settings binding as binding.
                        val binding3 = binding2
                        val customPerformanceLayout = binding3.customPerformanceLayout
                        val customFrameBoosterLayout = binding3.customFrameBoosterLayout
                        val customResolutionValue = binding3.customResolutionValue
                        val customResolutionLayout = binding3.customResolutionLayout
                        val customFpsValue = binding3.customFpsValue
                        val customFpsLayout = binding3.customFpsLayout
                        val customResolutionSeekBar = binding3.customResolutionSeekBar
                        val customFpsSeekBar = binding3.customFpsSeekBar
                        // A custom layout is shown only when its key is listed as customizable and
                        // the feature is available. Its checkbox mirrors the enabled flag, so a
                        // layout can be visible with the box unchecked.
                        customPerformanceLayout.visibility =
                            if (
                                customizableFeatures.contains("performance_mode") &&
                                modeFeature.available
                            ) {
                                GameLog.debugWithTag("CustomizeEachGameActivity", "setFeatureVisibility: custom performance: visible")
                                binding3.cbPerformance.isChecked = isPerformanceModeAvailable
                                activity.updateModeTabs(performanceMode)
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        customFpsSeekBar.setMode(8)
                        // The maximum is the last index, so the bar moves one step per entry in
                        // sizeOptions; four options give a maximum of 3.
                        customFpsSeekBar.max = activity.sizeOptions.size - 1
                        customFpsLayout.visibility =
                            if (
                                customizableFeatures.contains("dfs") &&
                                dfsFeature.available
                            ) {
                                GameLog.debugWithTag("CustomizeEachGameActivity", "setFeatureVisibility: custom fps: visible")
                                binding3.cbMaxFps.isChecked = isFpsModeAvailable
                                // When fps is not enabled, the bar rests on index 0, the first
                                // option.
                                customFpsSeekBar.progress = if (isFpsModeAvailable) activity.sizeOptions.indexOf(customFps) else 0
                                // The label is read back from sizeOptions at the bar's actual
                                // position, so it always matches where the bar sits, shown as a
                                // whole number.
                                customFpsValue.text = (activity.sizeOptions[customFpsSeekBar.progress] as Number).toInt().toString()
                                // The value text is only ever made visible here, never hidden, so
                                // it keeps whatever visibility it already had when fps is
                                // disabled.
                                if (isFpsModeAvailable) customFpsValue.visibility = View.VISIBLE
                                // The bar's state description copies the label, so accessibility
                                // services announce the same value that is shown.
                                customFpsSeekBar.stateDescription = customFpsValue.text
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        customResolutionSeekBar.setMode(5)
                        customResolutionLayout.visibility =
                            if (
                                customizableFeatures.contains("resolution") && resolutionFeature.available
                            ) {
                                GameLog.debugWithTag("CustomizeEachGameActivity", "setFeatureVisibility: custom resolution: visible")
                                binding3.cbScreenResolution.isChecked = isResolutionModeAvailable
                                // The saved resolution is used only when it is enabled and within
                                // 50 to 100; otherwise the bar falls back to its minimum. For
                                // example, 75 gives 75, while 40 or a disabled feature gives the
                                // minimum.
                                customResolutionSeekBar.progress =
                                    if (isResolutionModeAvailable && customResolution in 50..100)
                                        customResolution
                                    else
                                        customResolutionSeekBar.min
                                // The text is formatted from the bar's progress, so it shows the
                                // clamped value rather than the raw saved resolution.
                                customResolutionValue.text = ContextUtils.formatPercentByLocale(activity, customResolutionSeekBar.progress)
                                // As with fps, the resolution text is shown when enabled but not
                                // hidden otherwise.
                                if (isResolutionModeAvailable) customResolutionValue.visibility = View.VISIBLE
                                customResolutionSeekBar.stateDescription = customResolutionValue.text
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        customFrameBoosterLayout.visibility = if (
                            customizableFeatures.contains("gfi") && frameBoosterFeature.available
                        ) {
                            GameLog.debugWithTag("CustomizeEachGameActivity", "setFeatureVisibility: custom frame booster: visible")
                            binding3.cbFrameBooster.isChecked = isFrameModeBoosterAvailable
                            // The toggle colors reflect the booster value only while the feature
                            // is enabled; a disabled feature is drawn as off whatever its stored
                            // value.
                            activity.updateToggleColors(if (isFrameModeBoosterAvailable) isFrameBoosterEnabled else false)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        GameLog.infoWithTagDirect("CustomizeEachGameActivity", "setFeatureVisibility: ${binding3.customPerformanceLayout.visibility}: ${customFpsLayout.visibility}: ${customResolutionLayout.visibility}: ${customFrameBoosterLayout.visibility}")
                        val rippleContainerLayout = binding3.rippleContainerLayout
                        // The layout is re-measured and redrawn after the visibility changes so
                        // the container resizes to the newly shown or hidden rows.
                        rippleContainerLayout.requestLayout()
                        rippleContainerLayout.invalidate()
                    }
                    // Set from the state on every InitPackageDataState, whether or not the feature
                    // block above ran.
                    activity.hasChanges.value = isChanged
                } else if (state is SetPackageDataState) {
                    val isStopGame = state.isStopRequired
                    LogUtil.logValue("SetPackageDataState: isStopGame=", "CustomizeEachGameActivity",
                        isStopGame
                    )
                    // A save result clears pending changes first; the stop dialog appears only
                    // when the state says the game must stop.
                    activity.hasChanges.value = false
                    if (isStopGame) {
                        activity.showDialog(SaveGameFinished.INSTANCE)
                    }
                } else if (state !is UnknownDataState && state is EmptyState) {
                    activity.finish()
                }
            }
            2 -> {
                // PelleLorPanelFragment onSaveMenuClickedWithNavigation: collect
                val result = value as SaveResult
                val fragment = target as PelleLorPanelFragment
                // The fragment may be detached or have no view by the time the result arrives.
                // Checking the view first matters because viewLifecycleOwner throws when the
                // fragment has no view.
                if (fragment.isAdded && fragment.view != null) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // skip UI work once the view lifecycle is destroyed
                    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        if (result is SaveSuccess) {
                            GameLog.debugWithTag(
                                "PelleLorPanelFragment",
                                "onSaveMenuClickedWithNavigation: SaveSuccess, finishing activity"
                            )
                            // isAdded is checked again before requireActivity, which throws when
                            // the fragment is not attached. Any exception from finishing is logged
                            // instead of escaping the collector.
                            try {
                                if (fragment.isAdded) {
                                    fragment.requireActivity().finish()
                                }
                            } catch (e: Exception) {
                                GameLog.errorWithTag("PelleLorPanelFragment",
                                    "onSaveMenuClickedWithNavigation: Failed to finish activity: " + e.message)
                            }
                        } else if (result is SaveFailure) {
                            GameLog.errorWithTag(
                                "PelleLorPanelFragment",
                                "onSaveMenuClickedWithNavigation: SaveFail, staying on screen"
                            )
                        }
                    }
                }
            }
            3 -> {
                // DeviceConditionManager refreshRateMode: collect
                LogUtil.logValue("collect: refreshRateMode: ", (value as Number).toInt(), "DeviceConditionManager")
                val manager = target as DeviceConditionManager
                // The collected number is only logged; the rate set read again for it goes to
                // the set's state.
                manager.refreshRateSetState.emit(manager.refreshRateSet)
            }
            // The lambda ignores the previous content and returns the collected list, so the
            // holder takes the new list whole.
            4 -> {
                // GameListHolder game lists: collect
                val list = value as List<Any?>
                (target as GameListHolder).update { list }
            }
            // Case 5 is a library internal: StateCollectorLibraryCases.
            8 -> {
                // UtilityViewModel device conditions: collect
                val isDeviceConditionVerified = value as Boolean
                // The log line carries no value. The collected flag is stored in talkbackEnabled
                // as is, with no inversion.
                GameLog.debugWithTag("SettingUtilityViewModel", "DeviceConditions: is")
                // Collected on the view model's background dispatcher, so the value is posted to the main thread.
                (target as UtilityViewModel).talkbackEnabled.postValue(isDeviceConditionVerified)
            }
            10 -> {
                // FloatingMenuFeature isFloatingMenuEnabled: collect
                val isEnabled = value as Boolean
                // Logged, then forwarded unchanged to enabledState.
                LogUtil.logValue("isFloatingMenuEnabled: collect: ", "FloatingMenuFeature", isEnabled)
                (target as FloatingMenuFeature).enabledState.emit(isEnabled)
            }
            13 -> {
                // PowerSavingWhileTouchProtectionFeature isTalkbackEnabled: collect
                val isTalkbackEnabled = value as Boolean
                LogUtil.logValue("isTalkbackEnabled: collect: ", "PowerSavingWhileTouchProtectionFeature",
                    isTalkbackEnabled
                )
                val state = (target as PowerSavingWhileTouchProtectionFeature).availableState
                // Availability is the inverse of the talkback flag: talkback on gives false, and
                // talkback off gives true.
                state.value = !isTalkbackEnabled
            }
            // Case 17 tracks Compose interactions (library types): StateCollectorLibraryCases.
            18 -> {
                // SolteZoService memoryBadStatus: collect
                val isBadLoad = value as Boolean
                LogUtil.logValue("PerformanceLoadMonitor: memoryBadStatus: collect: ", "SolteZoService", isBadLoad)
                // Only a true value sends MEMORY_BAD, once per true emission; false emissions send
                // nothing.
                if (isBadLoad) {
                    (target as SolteZoService).eventManager.sendEvent(EventIds.MEMORY_BAD)
                }
            }
            19 -> {
                // PeriodicTaskService isPerfMonitorEnabled: collect
                val uiState = value as UiState
                val service = target as PeriodicTaskService
                GameLog.debugWithTag("PeriodicTaskService", "isPerfMonitorEnabled: collect: $uiState")
                // Monitoring stops only when both flags are false; if either is true, it is
                // started or kept running. For example, with perf monitoring off and the main
                // panel open, the start branch runs.
                if (!uiState.isPerfMonitorEnabled && !uiState.isMainPanelOpen) {
                    GameLog.debugWithTag("PeriodicTaskService", "stopPerfSimpleRequest:")
                    // The job is cancelled and then cleared, so a later start branch finds null
                    // and launches a new one.
                    service.perfMonitoringJob?.cancel()
                    service.perfMonitoringJob = null
                } else {
                    GameLog.debugWithTag("PeriodicTaskService", "startPerfSimpleRequest:")
                    // The null check keeps a second job from being launched while one is held.
                    if (service.perfMonitoringJob == null) {
                        // Launched in the service's scope, so the job's lifetime follows that
                        // scope rather than this collector.
                        service.perfMonitoringJob = service.serviceScope.launch {
                            service.requestPerfSimple()
                        }
                    }
                }
            }
            // Cases 6, 7, 9, 11, 12, 14, 15, 16 and the progress case (any other index) have no
            // caller: they are in StateCollectorUncalled.kt.
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
    }
}
