/*
 * Holds the state of the per-game GPU and performance customization screen and turns user intents
 * into changes of that state. On construction it reads the gpu_control_panel_enabled secure
 * setting and registers an observer on that key. It then copies the repository's per-package
 * performance modes and GPU settings into local maps and launches three collectors that feed the
 * shared state flows. Each intent launches a coroutine in viewModelScope, and most of them rewrite
 * gpuInfoState or gpuSettingState through the two copy helpers. Loading a package instead starts
 * two collectors on the repository's per-package flows, and the screen reads the result from
 * gpuSettingsFlow.
 */
package app.settings

import android.database.ContentObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.performance.status.FeatureStatusSet
import app.performance.status.FeatureStatusWrapper
import app.performance.status.GameFeatureState
import app.performance.status.GpuSetting
import app.performance.status.GpuSettingValues
import app.device.DeviceEnvironments
import app.device.RemoteRepository
import app.device.SecureSettingsScope
import app.log.GameLog
import app.dalrovel.flow.ActionContinuation
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GpuControlViewModel(
    val deviceEnvironments: DeviceEnvironments,
    @JvmField val remoteRepository: RemoteRepository,
    val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Starts as UnknownDataState and is typed Any so that unrelated state objects share one flow:
     * PackageSettingsCollector case 0 emits InitPackageDataState and GpuPanelInitializer's
     * non-zero case emits EmptyState.
     */
    @JvmField val gpuSettingsState = MutableStateFlow<Any>(UnknownDataState)
    /**
     * Read-only view for the screen; every write goes through gpuSettingsState.
     */
    val gpuSettingsFlow: StateFlow<Any> = gpuSettingsState.asStateFlow()

    // Empty until loaded: the collectors build their states from it before the game's data arrive.
    @JvmField val gpuInfoState = MutableStateFlow<GameFeatureState>(GameFeatureState.Empty)

    /**
     * Holds a GpuSetting once the game's GPU settings are loaded; while it is still Empty,
     * updateGpu and the panel-setting observer do nothing.
     */
    @JvmField val gpuSettingState = MutableStateFlow<GameFeatureState>(GameFeatureState.Empty)

    /**
     * It is passed inverted into InitPackageDataState, so the default true arrives there as false.
     */
    @JvmField val boostAllowedState = MutableStateFlow(true)

    /**
     * Set back to true each time the panel setting changes while a GpuSetting is loaded.
     */
    @JvmField val panelVisibleState = MutableStateFlow(true)

    /**
     * Passed by reference into each InitPackageDataState, so an emitted state sees later changes
     * to this set.
     */
    @JvmField val handledPackages = LinkedHashSet<String>()
    /**
     * Snapshot of clockSettings modes taken in init; handleIntent only reads it to log whether a
     * package has data.
     */
    @JvmField val eachPackagePerformanceMode = LinkedHashMap<String, Any>()
    /**
     * Snapshot of gpuSnapshot settings taken in init, rebuilt from scratch each time
     * copyGpuSettings runs.
     */
    @JvmField val eachPackageGpuSettings = LinkedHashMap<String, Any>()

    /**
     * Seeded in init from the stored setting, then recomputed by PackageSettingsCollector case 0
     * when the observer fires.
     */
    @JvmField val gpuControlPanelEnabledState: MutableStateFlow<Boolean>

    /**
     * Kept so that onCleared can unregister the same instance it registered.
     */
    private val panelEnabledObserver: ContentObserver

    init {
        GameLog.debugWithTag("CustomizeEachGameViewModel", "init: +")

        // Read once at construction; later changes arrive only through the observer registered
        // below.
        val storedValue = remoteRepository.settingsDb.getSetting(
            SecureSettingsScope.INSTANCE,
            "gpu_control_panel_enabled"
        )
        // This uses the same rule as the observer path: true only for a stored "1" with bridaVio
        // installed. A missing setting gives false.
        val enabled = (storedValue != null &&
                deviceEnvironments.bridaVioInstalledState.value as Boolean &&
                storedValue == "1")
        gpuControlPanelEnabledState = MutableStateFlow(enabled)

        // The callback runs PackageSettingsCollector case 0 with the new setting value in its
        // packageName slot; that case acts only once a GpuSetting is loaded.
        panelEnabledObserver = remoteRepository.registerObserver(
            table = SecureSettingsScope.INSTANCE,
            key = "gpu_control_panel_enabled",
            callback = { value ->
                viewModelScope.launch {
                    PackageSettingsCollector(this@GpuControlViewModel, value as String, 0).collect()
                }
            }
        )
        // Both maps are filled before any collector is launched.
        copyPerformanceModes()
        copyGpuSettings()
        launchCollectors()
    }

    /**
     * Removes the settings observer registered in init, pairing it with the same key.
     */
    override fun onCleared() {
        remoteRepository.unregisterObserver("gpu_control_panel_enabled", panelEnabledObserver)
    }

    /**
     * Clears the map and then refills it, so modes dropped from the repository do not linger. It
     * reads clockSettings.value once and does not follow later emissions.
     */
    private fun copyPerformanceModes() {
        remoteRepository.clockSettings.value.let { store ->
            eachPackagePerformanceMode.clear()
            for ((key, value) in store.modes) {
                eachPackagePerformanceMode[key] = value
            }
            GameLog.debugWithTag(
                "CustomizeEachGameViewModel",
                "init:eachPackagePerformanceMode: collect: ${store.modes.size}"
            )
        }
    }

    /**
     * Works the same way as copyPerformanceModes, but for gpuSnapshot.value.settings, and it too
     * takes a single reading.
     */
    private fun copyGpuSettings() {
        remoteRepository.gpuSnapshot.value.let { store ->
            eachPackageGpuSettings.clear()
            for ((key, value) in store.settings) {
                eachPackageGpuSettings[key] = value
            }
            GameLog.debugWithTag(
                "CustomizeEachGameViewModel",
                "init:eachPackageGPUSettings: collect: ${store.settings.size}"
            )
        }
    }

    /**
     * Starts three coroutines on coroutineContext. One follows remoteSettings, and two follow
     * gpuInfoState and gpuSettingState. Collecting a StateFlow never completes, so those two run
     * until viewModelScope is cancelled.
     */
    private fun launchCollectors() {
        viewModelScope.launch(coroutineContext) {
            GpuPanelInitializer(this@GpuControlViewModel, 0).initialize()
        }
        viewModelScope.launch(coroutineContext) {
            GpuSettingsObserver(this@GpuControlViewModel, 0).observe(this)
        }
        viewModelScope.launch(coroutineContext) {
            GpuSettingsObserver(this@GpuControlViewModel, 1).observe(this)
        }
    }

    /** Replaces the shown feature status of the game, once one is loaded. */
    private fun updateStatus(change: (FeatureStatusSet) -> FeatureStatusSet) {
        (gpuInfoState.value as? FeatureStatusWrapper)?.let { gpuInfoState.value = FeatureStatusWrapper(it.packageName, change(it.statusSet)) }
    }

    /** Replaces the shown GPU settings of the game, once they are loaded. */
    private fun updateGpu(change: (GpuSettingValues) -> GpuSettingValues) {
        (gpuSettingState.value as? GpuSetting)?.let { gpuSettingState.value = GpuSetting(it.packageName, change(it.values)) }
    }

    /**
     * Every branch launches its work in viewModelScope. The toggle and value intents for
     * performance, FPS (dfs), frame booster (gfi) and the resolution value edit gpuInfoState,
     * while pre-transform and multi-sampling edit gpuSettingState. All of these are ignored until
     * the matching state holds loaded data.
     */
    fun handleIntent(value: CustomizeGameIntent) {
        GameLog.infoWithTagDirect(
            "CustomizeEachGameViewModel",
            "process: EachGameModeIntent.${value.javaClass.name}"
        )
        when (value) {
            is InitGamePackageDataIntent -> {
                val pkg = value.packageName
                // An empty suffix means the init-time mode snapshot already has an entry for this
                // package.
                GameLog.debugWithTag(
                    "CustomizeEachGameViewModel",
                    "handleInitGamePackageData: $pkg: ${if (eachPackagePerformanceMode[pkg] == null) "package data not exist" else ""}"
                )
                // After asking the repository to load the package, it follows clockSettings (case
                // 1) and gpuSnapshot (case 2) for this package, each under its own
                // CustomizeInitErrorHandler instance.
                remoteRepository.loadPackageData(pkg)
                val scope = viewModelScope
                scope.launch(CustomizeInitErrorHandler(this, 0)) {
                    PackageSettingsCollector(this@GpuControlViewModel, pkg, 1).collect()
                }
                scope.launch(CustomizeInitErrorHandler(this, 1)) {
                    PackageSettingsCollector(this@GpuControlViewModel, pkg, 2).collect()
                }
            }
            is SaveGameModeDataIntent -> {
                // Save and stop share SetApSettingsContinuation and differ only in its last
                // argument: 0 for save, 1 for stop.
                viewModelScope.launch(block = SetApSettingsContinuation(this, null, 0) as suspend CoroutineScope.() -> Unit)
            }
            is StopGamePackageIntent -> {
                viewModelScope.launch(block = SetApSettingsContinuation(this, null, 1) as suspend CoroutineScope.() -> Unit)
            }
            is SetCustomizePerformanceModeIntent -> {
                // Only the enabled flag changes, for example unchecking sets performance.enabled
                // to false and leaves performance.value as it was.
                viewModelScope.launch { updateStatus { it.copy(performance = it.performance.copy(enabled = value.isChecked)) } }
            }
            is SetCustomizeFPSIntent -> {
                viewModelScope.launch { updateStatus { it.copy(dfs = it.dfs.copy(enabled = value.isChecked)) } }
            }
            is SetCustomizeResolutionIntent -> {
                viewModelScope.launch(block = runSetCustomizeResolution(value, this))
            }
            is SetCustomizeFrameBoosterIntent -> {
                viewModelScope.launch { updateStatus { it.copy(gfi = it.gfi.copy(enabled = value.isChecked)) } }
            }
            is SetPerformanceModeCustomizedValueIntent -> {
                viewModelScope.launch { updateStatus { it.copy(performance = it.performance.copy(value = value.performanceMode)) } }
            }
            is SetFPSCustomizedValueIntent -> {
                viewModelScope.launch { updateStatus { it.copy(dfs = it.dfs.copy(value = value.value)) } }
            }
            is SetPreTransformValueIntent -> {
                // The isChecked flag becomes the preTransform value itself, not an enabled flag.
                viewModelScope.launch { updateGpu { it.copy(preTransform = it.preTransform.copy(value = value.isChecked)) } }
            }
            is SetResolutionCustomizedValueIntent -> {
                viewModelScope.launch { updateStatus { it.copy(resolution = it.resolution.copy(value = value.value)) } }
            }
            is SetFrameBoosterCustomizedValueIntent -> {
                viewModelScope.launch { updateStatus { it.copy(gfi = it.gfi.copy(value = value.value)) } }
            }
            is SetTextureSamplingFilterModeIntent -> {
                viewModelScope.launch(block = runSetTextureSamplingFilterMode(value, this))
            }
            is SetMultiSamplingCountIntent -> {
                viewModelScope.launch { updateGpu { it.copy(multiSampling = it.multiSampling.copy(value = value.value)) } }
            }
            is UIChangedIntent -> {
                viewModelScope.launch(block = ActionContinuation(value, this, null, 4) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
