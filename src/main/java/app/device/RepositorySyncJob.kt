package app.device

class RepositorySyncJob(
  private val repository: SyncRepository,
  private val index: Int
) {
  suspend fun run() {
    // Any index other than 0 or 1 collects the tertiary state, tagged 2.
    when (index) {
      0 -> repository.primaryState.collect(RepositoryStateCollector(repository, 0))
      1 -> repository.secondaryState.collect(RepositoryStateCollector(repository, 1))
      else -> repository.tertiaryState.collect(RepositoryStateCollector(repository, 2))
    }
  }
}
