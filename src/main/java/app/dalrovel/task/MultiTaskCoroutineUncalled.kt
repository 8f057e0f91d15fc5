package app.dalrovel.task

import androidx.room.util.performBlocking
import app.device.LocalRepository
import app.device.RemoteRepository
import app.log.GameLog
import app.performance.settings.FeatureFlags
import app.performance.settings.FlagOfFeatures
import app.performance.settings.FloatingMenuItemData
import app.performance.settings.PerformanceModeData
import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse
import com.samsung.android.game.dalrovel.domain.responses.FeatureFlagsResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import settings.PerformanceState

/**
 * Two functions of MultiTaskCoroutine that nothing calls, moved here unchanged (excluded from the
 * build): they name a floating-menu publisher, a repository performance state and flag factories
 * that the tree does not have. LocalRepository.insertFloatingMenus and RemoteRepository do these jobs.
 */
object MultiTaskCoroutineUncalled {

    suspend fun insertFloatingMenuList(repository: LocalRepository, list: ArrayList<FloatingMenuItemData>) {
        repository.mutex.withLock {
            GameLog.debugWithTag("LocalRepository", "insertFloatingMenuList: size=${list.size}")
            val cache = repository.cache
            GameLog.debugWithTag("DatabaseManager", "clearFloatingMenuList")
            // All floating-menu rows are deleted before the new list is inserted, so the table
            // holds exactly the given items.
            performBlocking(cache.database().floatingMenuDao().db, false, true) { connection ->
                connection.prepare("DELETE FROM floating_menu").use { it.step() }
            }
            list.forEach { item ->
                cache.insertFloatingMenuItem(item.keyName, item.type)
            }

            val publisher = repository.floatingMenuPublisher()
            // Items are re-read so each carries the orderIndex assigned on insert.
            val container = cache.getFloatingMenuItems().map {
                FloatingMenuItemData(it.keyName, it.type, it.orderIndex)
            }

            // Publishing runs in a detached scope. It is not awaited, may finish after the mutex
            // is released, and is not cancelled with the caller.
            CoroutineScope(publisher.dispatchers.background).launch {
                publisher.publish(container)
            }
        }
    }

    suspend fun emitPackagePerformanceData(
        repository: RemoteRepository,
        pkgName: String,
        globalFlags: GlobalFeatureFlagResponse,
        featureFlags: FeatureFlagsResponse,
        packageDataResponse: PackageDataResponse) {
        val performanceState = repository.state

        // The map is copied so the emitted state is a new instance. Only the entry for pkgName is
        // replaced, and other packages keep their data.
        val performanceModeData = LinkedHashMap(performanceState.value.packageData)
        // Global flags use from, while per-game flags below use fromUser.
        val globalFeatureFlags = FeatureFlags(
            FlagOfFeatures.from(globalFlags.performanceMode),
            FlagOfFeatures.from(globalFlags.cpuLevel),
            FlagOfFeatures.from(globalFlags.cpuFrequency),
            FlagOfFeatures.from(globalFlags.gpuFrequency),
            FlagOfFeatures.from(globalFlags.frameRateBoost),
        )

        val eachGameFeatureFlags = FeatureFlags(
            FlagOfFeatures.fromUser(featureFlags.performanceMode),
            FlagOfFeatures.fromUser(featureFlags.cpuLevel),
            FlagOfFeatures.fromUser(featureFlags.cpuFrequency),
            FlagOfFeatures.fromUser(featureFlags.gpuFrequency),
            FlagOfFeatures.fromUser(featureFlags.frameRateBoost),
        )

        performanceModeData[pkgName] = PerformanceModeData(
            globalFeatureFlags,
            eachGameFeatureFlags,
            packageDataResponse.performanceMode,
            packageDataResponse.cpuFrequency,
            packageDataResponse.gpuFrequency,
            packageDataResponse.featureFlags.frameRateBoost.isOn,
        )

        GameLog.debugWithTag("RemoteRepository", "PackagePerformanceData: emit: ${performanceModeData.size}")
        performanceState.emit(PerformanceState(performanceModeData))
    }
}
