package app.device

import kotlinx.coroutines.flow.FlowCollector

class ArrayCollector(
  private val index: Int,
  private val collector: FlowCollector<Any?>,
  private val values: Array<Any?>,
) {
  @Suppress("UNCHECKED_CAST")
  suspend fun run() {
    // Index 0 emits Unit and ignores values; other indexes emit values copied into a list.
    when (index) {
      0 -> collector.emit(Unit)
      1 -> {
        // This cast is unchecked, so the caller must pass elements of the matching type.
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
