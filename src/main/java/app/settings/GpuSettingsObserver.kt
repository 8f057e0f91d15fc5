/*
 * Collects one view-model state flow into a PackageStateCollector that gets the caller's scope.
 * caseIndex 0 follows gpuInfoState with tag 1, and any other index follows gpuSettingState with
 * tag 2.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope

class GpuSettingsObserver(
    private val viewModel: GpuControlViewModel,
    private val caseIndex: Int
) {
    suspend fun observe(
        scope: CoroutineScope
    ) {
        when (caseIndex) {
            0 -> viewModel.gpuInfoState.collect(PackageStateCollector(viewModel, scope, 1))
            else -> viewModel.gpuSettingState.collect(PackageStateCollector(viewModel, scope, 2))
        }
    }
}
