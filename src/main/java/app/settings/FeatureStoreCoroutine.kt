package app.settings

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
