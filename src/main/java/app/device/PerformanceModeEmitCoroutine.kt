package app.device

import app.log.GameLog
import app.performance.settings.PerformanceModeInfo
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import java.util.StringJoiner

/**
 * Emits one PerformanceModeInfo built from the given responses; the supported-feature list is
 * built only for logging.
 */
class PerformanceModeEmitCoroutine(
    private val repository: RemoteRepository,
    private val performanceModeResponse: PerformanceModeResponse,
    private val privatePreferences: Boolean,
    private val preferBundle: Boolean,
    private val preferences: PackageDataResponse,
    private val serializedState: String
) {


    suspend fun emitPerformanceMode() {
        // Example: with siopMode and dfs supported this prints "[siopMode/dfs]"; with none it
        // prints "[]".
        val flags =
            StringJoiner(
                "/",
                "[",
                "]"
            )

        if (performanceModeResponse.getFeatureFlags()
                .getSiopMode().isSupported()
        ) {
            flags.add("siopMode")
        }

        if (performanceModeResponse.getFeatureFlags()
                .getAllowMoreHeat().isSupported()
        ) {
            flags.add("allowMoreHeat")
        }

        if (performanceModeResponse.getFeatureFlags()
                .getDfs().isSupported()
        ) {
            flags.add("dfs")
        }

        if (performanceModeResponse.getFeatureFlags()
                .getDss().isSupported()
        ) {
            flags.add("dss")
        }

        if (performanceModeResponse.getFeatureFlags()
                .getGfi().isSupported()
        ) {
            flags.add("gfi")
        }

        GameLog.debugWithTag(
            "RemoteRepository",
            "PerformanceMode: featureFlags: ${performanceModeResponse.getFeatureFlags()}"
        )

        val normalMode = performanceModeResponse.getPerformanceMode()
        val restrictedMode = preferences.getPerformanceMode()

        // preferBundle picks the package data's mode over the response's mode. normalMode and
        // restrictedMode above are only logged.
        val sudoMode =
            (if (preferBundle)
                preferences.getPerformanceMode()
            else
                performanceModeResponse.getPerformanceMode())

        GameLog.infoWithTagDirect(
            "RemoteRepository",
            "PerformanceMode: emit: $privatePreferences: $preferBundle: $normalMode: $restrictedMode: supported feature: $flags"
        )

        // Feature flags are passed through whole, not the joined log string.
        repository.performanceModeDispatcher.emit(
            PerformanceModeInfo(
                serializedState,
                privatePreferences,
                sudoMode,
                performanceModeResponse.getFeatureFlags()
            )
        )
    }
}
