package app.device

class ListInserter(
  private val index: Int,
  private val repository: RepositoryHolder,
  private val items: ArrayList<String>,
) {
  suspend fun run() {
    // Index 0 emits into secondaryItems; any other index emits into primaryItems.
    when (index) {
      0 -> {
        repository.secondaryItems.emit(items)
      }

      else -> {
        repository.primaryItems.emit(items)
      }
    }
  }
}
