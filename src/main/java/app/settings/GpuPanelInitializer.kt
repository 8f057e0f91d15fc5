package app.settings

class GpuPanelInitializer(
    private val viewModel: GpuControlViewModel,
    private val caseIndex: Int
) {
    suspend fun initialize() {
        // Index 0 follows clock limits, and any other index emits EmptyState once.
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
