/*
 * Runs one of three jobs for GpuControlViewModel, chosen by caseIndex. Case 0 reacts to a change
 * of the gpu_control_panel_enabled setting, whose value arrives in packageName, and republishes
 * the panel state. Cases 1 and 2 follow the repository's clockSettings and gpuSnapshot flows with
 * a PackageModeCollector for the named package.
 */
package app.settings

import app.performance.status.GpuSetting
import app.log.GameLog

class PackageSettingsCollector(
    private val viewModel: GpuControlViewModel,
    private val packageName: String,
    private val caseIndex: Int
) {
    suspend fun collect() {
        when (caseIndex) {
            // When no GpuSetting is loaded yet, the whole case is skipped, so
            // gpuControlPanelEnabledState keeps its old value and nothing is emitted.
            0 -> {
                // In this mode the value passed in is the observed gpu_control_panel_enabled setting
                if (viewModel.gpuSettingState.value is GpuSetting) {
                    GameLog.debugWithTag(
                        "CustomizeEachGameViewModel",
                        "gpuControlPanelEnabled: observe: $packageName"
                    )
                    val newState = viewModel.gpuSettingState.value as GpuSetting
                    // The panel is enabled only when the value is exactly "1" and the bridaVio
                    // install state is true, so any other value disables it.
                    val newEnabled = viewModel.deviceEnvironments.bridaVioInstalledState.value as Boolean && packageName == "1"
                    viewModel.gpuControlPanelEnabledState.value = newEnabled
                    viewModel.panelVisibleState.value = true
                    // Pairs the loaded GPU setting with the current gpuInfoState and the inverted
                    // boostAllowedState. For example, "1" with bridaVio installed and boost
                    // allowed gives enabled true and a last argument of false.
                    viewModel.gpuSettingsState.emit(
                        InitPackageDataState(
                            newState.packageName,
                            viewModel.handledPackages,
                            viewModel.gpuInfoState.value,
                            newEnabled,
                            newState,
                            !viewModel.boostAllowedState.value
                        )
                    )
                }
            }
            1 -> {
                viewModel.remoteRepository.clockSettings.collect(PackageModeCollector(viewModel, packageName, 0))
            }
            else -> {
                viewModel.remoteRepository.gpuSnapshot.collect(PackageModeCollector(viewModel, packageName, 1))
            }
        }
    }
}
