package app.status

import app.dalrovel.flow.StateCollector
import app.settings.FeatureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The feature statuses of the game as one list: it follows the rows FeatureStore combines
 * (StateCollector case 4 writes each new list here).
 */
class GameListHolder(featureStore: FeatureStore) {
    val featureStatusFlow = MutableStateFlow<List<Any?>>(emptyList())

    fun update(function: (List<Any?>) -> List<Any?>) = featureStatusFlow.update(function)

    init {
        featureStore.scope.launch { featureStore.readyState.collect(StateCollector(4, this@GameListHolder)) }
    }
}
