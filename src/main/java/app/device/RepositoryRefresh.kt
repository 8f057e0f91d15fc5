package app.device

class RepositoryRefresh(
  private val index: Int,
  private val repositoryHolder: RepositoryHolder,
  private val source: LocalRepository,
) {
  suspend fun run() {
    // Any index other than 0 reloads and emits the secondary items.
    when (index) {
      0 -> repositoryHolder.primaryItems.emit(source.loadPrimaryItems())

      else -> repositoryHolder.secondaryItems.emit(source.loadSecondaryItems())
    }
  }
}
