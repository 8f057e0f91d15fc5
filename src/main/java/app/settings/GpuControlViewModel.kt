package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.border.BackgroundTask
import app.dataset.PackageInfo
import app.device.DeviceEnvironments
import app.device.RemoteRepository
import app.device.SettingsScope
import app.log.GameLog
import app.dalrovel.flow.ActionContinuation
import com.bumptech.glide.d_2
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GpuControlViewModel(
    val deviceEnvironments: DeviceEnvironments,
    val remoteRepository: RemoteRepository,
    val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Starts as UnknownDataState and then holds whatever state a collector last emitted, such as
     * InitPackageDataState or EmptyState.
     */
    val gpuSettingsState = MutableStateFlow<Any>(UnknownDataState)
    val gpuSettingsFlow: StateFlow<Any> = gpuSettingsState.asStateFlow()

    val gpuInfoState = MutableStateFlow<PackageInfo>(PackageInfo.Empty)

    val gpuSettingState = MutableStateFlow<PackageInfo>(PackageInfo.Empty)

    val boostAllowedState = MutableStateFlow(true)

    val panelVisibleState = MutableStateFlow(true)

    val handledPackages = LinkedHashSet<String>()
    val eachPackagePerformanceMode = LinkedHashMap<String, Any>()
    val eachPackageGpuSettings = LinkedHashMap<String, Any>()

    /**
     * This is assigned in init because its start value depends on the stored secure setting, which
     * must be read first.
     */
    val gpuControlPanelEnabledState: MutableStateFlow<Boolean>

    init {
        GameLog.debugWithTag("CustomizeEachGameViewModel", "init: +")

        val storedValue = remoteRepository.settingsDb.getSetting(
            scope = SettingsScope.SECURE,
            key = "gpu_control_panel_enabled"
        )
        // This uses the same rule as the observer path: true only for a stored "1" with bridaVio
        // installed. A missing setting gives false.
        val enabled = (storedValue != null &&
                deviceEnvironments.bridaVioInstalledState.value &&
                storedValue == "1")
        gpuControlPanelEnabledState = MutableStateFlow(enabled)

        // Each change of the secure setting launches PackageSettingsCollector in mode 0, with the
        // new value passed in the packageName slot.
        remoteRepository.registerObserver(
            namespace = SettingsScope.SECURE,
            key = "gpu_control_panel_enabled",
            observer = { value: String ->
                viewModelScope.launch {
                    PackageSettingsCollector(this@GpuControlViewModel, value, 0).collect()
                }
            }
        )
        // The maps are filled from the repositories' current values before the collectors are
        // launched, so they hold data before any emission arrives.
        copyPerformanceModes()
        copyGpuSettings()
        launchCollectors()
    }

    private fun copyPerformanceModes() {
        // A null value leaves the map as it is. Otherwise the map is cleared and refilled, so it
        // mirrors packageSettings exactly rather than merging into it.
        remoteRepository.clockSettings.value?.let { store ->
            eachPackagePerformanceMode.clear()
            for ((key, value) in store.packageSettings) {
                eachPackagePerformanceMode[key] = value
            }
            GameLog.debugWithTag(
                "CustomizeEachGameViewModel",
                "init:eachPackagePerformanceMode: collect: ${store.packageSettings.size}"
            )
        }
    }

    private fun copyGpuSettings() {
        // This follows the same rule as copyPerformanceModes: null keeps the map, and a value
        // replaces its contents entirely.
        remoteRepository.packageGpuSettings.value?.let { store ->
            eachPackageGpuSettings.clear()
            for ((key, value) in store.packageSettings) {
                eachPackageGpuSettings[key] = value
            }
            GameLog.debugWithTag(
                "CustomizeEachGameViewModel",
                "init:eachPackageGPUSettings: collect: ${store.packageSettings.size}"
            )
        }
    }

    private fun launchCollectors() {
        // Each of the three collections runs in its own coroutine because every collect suspends
        // for as long as its flow is collected.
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

    /**
     * Every matched intent is handled in a launched coroutine, so this returns before the work
     * finishes. An unmatched type is only logged.
     */
    fun handleIntent(value: d_2) {
        GameLog.infoWithTagDirect(
            "CustomizeEachGameViewModel",
            "process: EachGameModeIntent.${value.javaClass.name}"
        )
        when (value) {
            is InitGamePackageDataIntent -> {
                val pkg = value.packageName
                GameLog.debugWithTag(
                    "CustomizeEachGameViewModel",
                    "handleInitGamePackageData: $pkg: ${if (eachPackagePerformanceMode[pkg] == null) "package data not exist" else ""}"
                )
                // The load is requested before the two collectors for this package are launched.
                remoteRepository.loadPackageData(pkg)
                val scope = viewModelScope
                // Clock settings (mode 1) and GPU settings (mode 2) are collected in separate
                // coroutines, and each has its own handler context.
                scope.launch(CustomizeInitErrorHandler(this, 0)) {
                    PackageSettingsCollector(this@GpuControlViewModel, pkg, 1).collect()
                }
                scope.launch(CustomizeInitErrorHandler(this, 1)) {
                    PackageSettingsCollector(this@GpuControlViewModel, pkg, 2).collect()
                }
            }
            is SaveGameModeDataIntent -> {
                viewModelScope.launch(block = PackageIntentCoroutine(this, null, 0))
            }
            is StopGamePackageIntent -> {
                viewModelScope.launch(block = PackageIntentCoroutine(this, null, 1))
            }
            is SetCustomizePerformanceModeIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 23))
            }
            is SetCustomizeFPSIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 21))
            }
            is SetCustomizeResolutionIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 24))
            }
            is SetCustomizeFrameBoosterIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 22))
            }
            is SetPerformanceModeCustomizedValueIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 28))
            }
            is SetFPSCustomizedValueIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 25))
            }
            is SetPreTransformValueIntent -> {
                viewModelScope.launch(block = SuspendActionHandler(value, this, null, 0))
            }
            is SetResolutionCustomizedValueIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 26))
            }
            is SetFrameBoosterCustomizedValueIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 29))
            }
            is SetTextureSamplingFilterModeIntent -> {
                viewModelScope.launch(block = SuspendActionHandler(value, this, null, 1))
            }
            is SetMultiSamplingCountIntent -> {
                viewModelScope.launch(block = BackgroundTask(value, this, null, 27))
            }
            is UIChangedIntent -> {
                viewModelScope.launch(block = ActionContinuation(value, this, null, 4))
            }
        }
    }
}
