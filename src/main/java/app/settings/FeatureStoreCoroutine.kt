package app.settings

import app.log.GameLog
import app.model.FeatureStatus
import game.feature.BaseFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.floatingmenu.FloatingMenuCollector
import game.GameData

/**
 * Variant 0 collects the navigation bar gesture flag, and every other value collects shop support.
 */
suspend fun featureStoreCoroutine(variant: Int, store: FeatureStore) {
        when (variant) {
            0 -> {
                store.deviceEnv.navigationBarGestureHidden.collect(StopPackagesContinuation.navigationBarGestureHiddenCollector)
            }
            else -> {
                store.remoteRepository.isGalaxyShopSupported.collect(StopPackagesContinuation.galaxyShopSupportedCollector)
            }
        }
    }

/**
 * Kind 3: FeatureStore's rows (each emits its feature whenever one of its states changes) are
 * combined, and each new list of features is written to readyState as their statuses, in row order.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadPackagesCoroutine(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) {
    when (kind) {
        3 -> combine(first as List<Flow<BaseFeature>>) { it.toList() }.collect { features ->
            (second as FeatureStore).readyState.value = features.map {
                // isSticky is the one flag of BaseFeature that no other status field takes: read as navigable.
                FeatureStatus(it.logStatus(), it.getEnabledState().value as Boolean, it.getAvailableState().value as Boolean,
                    it.isSticky(), !(it.getDescriptionShown().value as Boolean))
            }
        }
        // Kind 4: SettingCustomizationsGamesViewModel reloads the clicked game into its row.
        4 -> loadGameData(first as SettingCustomizationsGamesViewModel, second as String, FloatingMenuCollector(second, 5, first) as FlowCollector<GameData>)
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** The collectors of featureStoreCoroutine: each logs the state it collects. */
object StopPackagesContinuation {
    val navigationBarGestureHiddenCollector = FlowCollector<Any?> { GameLog.debugWithTag("FeatureStore", "navigationBarGestureHidden: collect: $it") }
    val galaxyShopSupportedCollector = FlowCollector<Any?> { GameLog.debugWithTag("FeatureStore", "isGalaxyShopSupported: collect: $it") }
}
