/*
 * Runs one of two setup jobs for GpuControlViewModel, chosen by caseIndex. Case 0 follows the
 * repository's remoteSettings with a PackageStateCollector, and any other index emits an
 * EmptyState into gpuSettingsState.
 */
package app.settings

class GpuPanelInitializer(
    private val viewModel: GpuControlViewModel,
    private val caseIndex: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As a launch body (CaseLambda 20, from Java). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = initialize()

    suspend fun initialize() {
        when (caseIndex) {
            0 -> {
                viewModel.remoteRepository.remoteSettings.collect(PackageStateCollector(viewModel))
            }
            else -> {
                viewModel.gpuSettingsState.emit(EmptyState())
            }
        }
    }
}
