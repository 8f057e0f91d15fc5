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
      0 -> {
        // Each join waits, so the database write finishes before the refresh runs on the state
        // context.
        CoroutineScope(source.databaseContext).launch { source.addFeature(featureKey) }.join()
        CoroutineScope(source.stateContext).launch { source.refreshFeatures() }.join()
      }

      1 -> {
        CoroutineScope(source.databaseContext).launch { source.removeFeature(featureKey) }.join()
        CoroutineScope(source.stateContext).launch { source.refreshFeatureOrder() }.join()
      }

      else -> {
        // Any index other than 0 or 1 writes the position directly in the caller's context.
        GameLog.debugWithTag("LocalRepository", "updateFeatureOrder: featureKey: $featureKey index: $position")
        source.databaseManager.database.featureOrderDao().updateFeatureOrder(featureKey, position)
      }
    }
  }
}
