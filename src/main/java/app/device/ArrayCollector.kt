/*
 * Turns the values array from combined flows into one emission on the collector: Unit as a bare
 * signal, or the values copied into a list.
 */
package app.device

import app.model.FeatureStatus
import kotlinx.coroutines.flow.FlowCollector

/** The transform of FeatureCollector's combined flows (arity 3: collector, values, continuation). */
class ArrayCollector(
  @Suppress("UNUSED_PARAMETER") arity: Int,
  @Suppress("UNUSED_PARAMETER") completion: Any?,
  private val index: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) = run(collector, values)

  @Suppress("UNCHECKED_CAST")
  suspend fun run(collector: FlowCollector<Any?>, values: Array<Any?>) {
    // Index 0 ignores the values, index 1 expects features and any other index expects feature
    // statuses.
    when (index) {
      0 -> collector.emit(Unit)
      1 -> {
        // toList copies the array, so the emitted list does not share the array.
        val result = (values as Array<out game.feature.BaseFeature>).toList()
        collector.emit(result)
      }

      else -> {
        val result = (values as Array<out FeatureStatus>).toList()
        collector.emit(result)
      }
    }
  }
}
