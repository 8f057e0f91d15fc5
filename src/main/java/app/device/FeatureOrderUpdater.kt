/*
 * Runs one of three repository updates, chosen by index: add a popup-app package, remove one, or
 * store a feature's new position.
 */
package app.device

import app.log.GameLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeatureOrderUpdater(
  private val index: Int,
  private val position: Int,
  private val source: LocalRepository,
  private val featureKey: String,
) {
  suspend fun run() {
    when (index) {
      // Each launch is joined, so the refresh into lockStateFlow starts only after the database
      // change ends, and run returns only after both finish.
      0 -> {
        CoroutineScope(source.ioDispatcher).launch { source.dataSource.insertPackageToPopupApps(featureKey) }.join()
        CoroutineScope(source.defaultDispatcher).launch { RepositoryRefresh(source.getSettings(), source, null, 1).run() }.join()
      }

      1 -> {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(source.ioDispatcher).launch(block = PopupItemRemover(source, featureKey, null, 1) as suspend CoroutineScope.() -> Unit).join()
        CoroutineScope(source.defaultDispatcher).launch { RepositoryRefresh(source.getSettings(), source, null, 1).run() }.join()
      }

      else -> {
        GameLog.debugWithTag("LocalRepository", "updateFeatureOrder: featureKey: $featureKey index: $position")
        // This runs in the caller's context instead of a new scope.
        source.dataSource.database.featureOrderDao().updateFeatureOrder(featureKey, position)
      }
    }
  }
}
