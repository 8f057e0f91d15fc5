/*
 * Turns each package snapshot into the presenter's applied state for one package and publishes it.
 * On each emission it looks up featureKey in the snapshot's modes. When the key is found, it fills
 * the presenter's shared appliedState, copies it to the cache, builds a state and emits it on
 * performanceStateFlow. When the key is missing, it only logs an error. Since appliedState belongs
 * to the presenter, each emission overwrites the values set by the previous one.
 */
package app.floatingmenu2

import app.log.GameLog
import app.performance.settings.PackageSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that reacts to [app.performance.settings.PackageSnapshot] emissions,
 * applies the per-package performance configuration to the [IgnitePresenter]
 * and emits the resulting performance state.
 */
class PerformanceModeCollector(
    val featureKey: String,
    val presenter: IgnitePresenter,
    val enabled: Boolean,
) : FlowCollector<PackageSnapshot> {
    override suspend fun emit(value: PackageSnapshot) {
        val packageData = value.modes[featureKey]

        if (packageData != null) {
            val packageDataValue = packageData.featureFlags
            val state = presenter.appliedState

            GameLog.debugWithTag(
                "IgnitePresenterModel", "performanceMode: collect: $packageDataValue")

            state.packageName = featureKey
            state.isOverlayVisible = enabled
            state.performance = packageData.performanceValue

            // The dfs, gfi and resolution features follow one pattern. The first flag is true only
            // when the feature is available and not forced. The second tells whether the package
            // value is used. The third holds the value itself, or for gfi the user's toggle.
            state.isNotificationEnabled = packageDataValue.dfs.available && !packageDataValue.dfs.forced
            state.isFpsEnabled = packageData.performanceFlags.dfs.usingPackageValue
            state.fps = packageData.dfsValue

            state.isMemoryOptimized = packageDataValue.gfi.available && !packageDataValue.gfi.forced
            state.isGfiEnabled = packageData.performanceFlags.gfi.usingPackageValue
            state.isGfiTurnOn = packageData.performanceFlags.gfi.enabledByUser

            state.isFpsBoosted = packageDataValue.resolution.available && !packageDataValue.resolution.forced
            state.isResolutionEnabled = packageData.performanceFlags.resolution.usingPackageValue
            state.resolution = packageData.dssValue

            presenter.copyAppliedToCache()
            // false: this emission is loaded data, with no pending changes.
            val performanceState = state.build(false)
            GameLog.infoWithTag(
                "IgnitePresenterModel", "performanceMode: $performanceState")
            presenter.performanceStateFlow.emit(performanceState)
        } else {
            GameLog.errorWithTag(
                "IgnitePresenterModel",
                "performanceMode: collect: $featureKey data not loaded."
            )
        }
    }
}
