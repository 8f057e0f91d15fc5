/*
 * Builds a performance settings state from a performance mode response and package data, and emits
 * it on the repository's remoteSettings flow. The class is itself a suspend function of a
 * coroutine scope, so a launcher can start it directly, and invoking it runs the single emit
 * method. The feature flag names are gathered only for logging. The emitted state carries the
 * response's flag object unchanged.
 */
package app.device

import app.log.GameLog
import app.performance.settings.PerformanceSettingsState
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import java.util.StringJoiner
import kotlinx.coroutines.CoroutineScope

class PerformanceModeEmitCoroutine(
    private val repository: RemoteRepository,
    private val performanceModeResponse: PerformanceModeResponse,
    private val privatePreferences: Boolean,
    private val preferBundle: Boolean,
    private val preferences: PackageDataResponse,
    private val serializedState: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitPerformanceMode()


    suspend fun emitPerformanceMode() {
        // Joins the available flag names, for example as [siopMode/dfs/gfi] when only those three
        // report available; with none available it logs [].
        val flags =
            StringJoiner(
                "/",
                "[",
                "]"
            )

        if (performanceModeResponse.getFeatureFlags()
                .siopMode.isAvailable
        ) {
            flags.add("siopMode")
        }

        if (performanceModeResponse.getFeatureFlags()
                .allowMoreHeat.isAvailable
        ) {
            flags.add("allowMoreHeat")
        }

        if (performanceModeResponse.getFeatureFlags()
                .dfs.isAvailable
        ) {
            flags.add("dfs")
        }

        // dss (surface scaling) is the response's resolution flag.
        if (performanceModeResponse.getFeatureFlags()
                .resolution.isAvailable
        ) {
            flags.add("dss")
        }

        if (performanceModeResponse.getFeatureFlags()
                .gfi.isAvailable
        ) {
            flags.add("gfi")
        }

        GameLog.debugWithTag(
            "RemoteRepository",
            "PerformanceMode: featureFlags: ${performanceModeResponse.getFeatureFlags()}"
        )

        val normalMode = performanceModeResponse.performanceMode
        val restrictedMode = preferences.performanceMode

        // preferBundle picks the package data's mode over the response's; normalMode and
        // restrictedMode are only logged, never emitted.
        val sudoMode =
            (if (preferBundle)
                preferences.performanceMode
            else
                performanceModeResponse.performanceMode)

        GameLog.infoWithTagDirect(
            "RemoteRepository",
            "PerformanceMode: emit: $privatePreferences: $preferBundle: $normalMode: $restrictedMode: supported feature: $flags"
        )

        // Besides the chosen mode and the response's flags, the state carries the serialized state
        // and the privatePreferences flag passed in at construction.
        repository.remoteSettings.emit(
            PerformanceSettingsState(
                serializedState,
                privatePreferences,
                sudoMode,
                performanceModeResponse.getFeatureFlags()
            )
        )
    }
}
