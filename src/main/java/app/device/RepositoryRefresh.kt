/*
 * Reloads one repository list and pushes it into a DataEmitter state flow; as a StateFlow, it does
 * not notify collectors when the new list equals the current one.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RepositoryRefresh(
  private val repositoryHolder: DataEmitter,
  private val source: LocalRepository,
  @Suppress("UNUSED_PARAMETER") completion: Any?,
  private val index: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    when (index) {
      0 -> (repositoryHolder.emptyStateFlow as MutableStateFlow<Any?>).emit(source.loadAppPairs())

      else -> (repositoryHolder.lockStateFlow as MutableStateFlow<Any?>).emit(source.getPopupAppsList())
    }
  }
}
