/*
 * Holds the per-game customization screen state and turns each user intent into a coroutine job
 * that receives this view model. Construction runs in textual order: it logs, seeds
 * `gpuControlPanelEnabled` from remote config and device support, registers a listener on that
 * same config key, and then starts four collector jobs on the injected dispatcher. `processIntent`
 * sends each intent type to its own job. The jobs share `_state`, `_selectionState` and the
 * package maps declared here. Nothing here orders jobs against each other, so intents sent back to
 * back run as independent coroutines.
 */
package com.samsung.android.game.dalrovel.domain

import kotlinx.coroutines.CoroutineDispatcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import callback.ViewModelCallback

import customize.ChangeFrameRate
import customize.ChangeFrameRateJob
import customize.ChangeGpuMode
import customize.ChangeGpuModeJob
import customize.ChangePerformanceMode
import customize.ChangePerformanceModeJob
import customize.ChangePriorityMode
import customize.ChangePriorityModeJob
import customize.ChangeQualityMode
import customize.ChangeQualityModeJob
import customize.ChangeRefreshRate
import customize.ChangeRefreshRateJob
import customize.ChangeResolution
import customize.ChangeResolutionJob
import customize.ChangeShaderCache
import customize.ChangeShaderCacheJob
import customize.ChangeTouchResponse
import customize.ChangeTouchResponseJob
import customize.CustomizeEachGameLoading
import customize.InitCollectGamesJob
import customize.InitCollectPresetsJob
import customize.InitCollectSettingsJob
import customize.InitCollectStatusJob
import customize.InitGamePackageData
import customize.InitGamePackageDataJob
import customize.RefreshGameData
import customize.RefreshGameDataJob
import customize.ResetToDefault
import customize.ResetToDefaultJob
import customize.SelectPreset
import customize.SelectPresetJob
import customize.ToggleGpuControlPanel
import customize.ToggleGpuControlPanelJob

import app.device.DeviceEnvironments
import data.PackageDataErrorHandler
import data.RemoteConfigScope
import app.device.RemoteRepository

import eachgame.EachGameModeIntent

import app.log2.AppLog

import model.GameSettings

import preset.DefaultGameSettings
import preset.NoPreset

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CustomizeEachGameViewModel(
    val deviceEnvironments: DeviceEnvironments,
    val remoteRepository: RemoteRepository,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Starts as `CustomizeEachGameLoading`, and outside code gets only the read-only `state` view.
     */
    private val _state = MutableStateFlow(CustomizeEachGameLoading)
    val state = _state.asStateFlow()

    /**
     * The preset selection starts at `NoPreset` and is private to this class.
     */
    private val _selectionState = MutableStateFlow(NoPreset)

    /**
     * Insertion-ordered set, so a package name added twice is kept once, at its first position.
     */
    private val pendingPackages = LinkedHashSet<String>()

    /**
     * Keyed by package name; in this class `processIntent` reads it only to log whether an entry
     * already exists for the package.
     */
    private val packageData = LinkedHashMap<String, Any>()
    /**
     * Insertion-ordered map with untyped keys and values.
     */
    private val gameSettingsCache = LinkedHashMap<Any, Any>()

    init {
        AppLog.debug("CustomizeEachGameViewModel", "init: +")
    }

    /**
     * True only when the remote string is non-null, the device reports support, and the string
     * equals "1"; for example "0" or a missing key gives false. The null check comes first, so the
     * support flag is not read when the value is null.
     */
    val gpuControlPanelEnabled = MutableStateFlow(
        remoteRepository.remoteConfig.getString(RemoteConfigScope.GLOBAL, "gpu_control_panel_enabled").let { value ->
            value != null && (deviceEnvironments.gpuControlPanelSupported.value as Boolean) && value == "1"
        },
    )

    init {
        // This block sits after the initializer above, so the listener is added only once the flow
        // already holds its first value; the four collectors are launched without any ordering
        // between them.
        remoteRepository.addListener(RemoteConfigScope.GLOBAL, "gpu_control_panel_enabled", ViewModelCallback(5, this))
        viewModelScope.launch(dispatcher, block = InitCollectGamesJob(this, null))
        viewModelScope.launch(dispatcher, block = InitCollectSettingsJob(this, null))
        viewModelScope.launch(dispatcher, block = InitCollectPresetsJob(this, null))
        viewModelScope.launch(dispatcher, block = InitCollectStatusJob(this, null))
    }

    // True when every mode of [model] matches the one in [initSettings].
    private fun isDefaultSettings(initSettings: GameSettings, model: DefaultGameSettings): Boolean {
        val defGpuMode = initSettings.gpuMode
        val defPrioMode = initSettings.priorityMode
        val defPerfMode = initSettings.performanceMode
        // Only the `mode` field of each of the three settings is compared; for example, equal GPU
        // and priority modes but a different performance mode gives false.
        val defautlGPUCHanged = model.gpuMode.mode != defGpuMode.mode
        val defaultPrioChanged = model.priorityMode.mode != defPrioMode.mode
        val defautlPerfChanged = model.performanceMode.mode != defPerfMode.mode
        if (defautlGPUCHanged || defaultPrioChanged || defautlPerfChanged) {
            return false
        }
        return true
    }

    /**
     * Any intent type not matched below is only logged; every match launches a job and returns at
     * once, and `viewModelScope` cancels the jobs when the view model is cleared.
     */
    fun processIntent(intent: EachGameModeIntent) {
        AppLog.info(
            "CustomizeEachGameViewModel",
            "process: EachGameModeIntent." + intent.javaClass.name,
        )
        if (intent is InitGamePackageData) {
            val packageName = intent.packageName
            AppLog.debug(
                "CustomizeEachGameViewModel",
                "handleInitGamePackageData: $packageName: " +
                    (if (packageData[packageName] == null) "package data not exist" else ""),
            )
            // Both repository requests are issued before the job starts; this is the only launch
            // here that carries an error-handler context (`PackageDataErrorHandler`).
            remoteRepository.requestPackageInfo(packageName)
            remoteRepository.requestPackageConfig(packageName)
            viewModelScope.launch(PackageDataErrorHandler(this), block = InitGamePackageDataJob(this, packageName, null))
        } else if (intent is RefreshGameData) {
            // This launch and every one after it omit the injected dispatcher, so they run in
            // `viewModelScope`'s own context rather than on `dispatcher` like the init collectors.
            viewModelScope.launch(block = RefreshGameDataJob(this, null))
        } else if (intent is ResetToDefault) {
            viewModelScope.launch(block = ResetToDefaultJob(this, null))
        } else if (intent is SelectPreset) {
            viewModelScope.launch(block = SelectPresetJob(intent, this, null))
        } else if (intent is ChangeGpuMode) {
            viewModelScope.launch(block = ChangeGpuModeJob(intent, this, null))
        } else if (intent is ChangePriorityMode) {
            viewModelScope.launch(block = ChangePriorityModeJob(intent, this, null))
        } else if (intent is ChangeFrameRate) {
            viewModelScope.launch(block = ChangeFrameRateJob(intent, this, null))
        } else if (intent is ChangeResolution) {
            viewModelScope.launch(block = ChangeResolutionJob(intent, this, null))
        } else if (intent is ChangePerformanceMode) {
            viewModelScope.launch(block = ChangePerformanceModeJob(intent, this, null))
        } else if (intent is ChangeTouchResponse) {
            viewModelScope.launch(block = ChangeTouchResponseJob(intent, this, null))
        } else if (intent is ChangeRefreshRate) {
            viewModelScope.launch(block = ChangeRefreshRateJob(intent, this, null))
        } else if (intent is ChangeShaderCache) {
            viewModelScope.launch(block = ChangeShaderCacheJob(intent, this, null))
        } else if (intent is ToggleGpuControlPanel) {
            viewModelScope.launch(block = ToggleGpuControlPanelJob(intent, this, null))
        } else if (intent is ChangeQualityMode) {
            viewModelScope.launch(block = ChangeQualityModeJob(intent, this, null))
        }
    }
}
