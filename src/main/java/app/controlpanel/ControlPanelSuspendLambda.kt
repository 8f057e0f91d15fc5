/*
 * Bundles three coroutine bodies behind one suspend function type: the constructors fill four
 * untyped slots and a kind, and invoke casts the slots to the types that kind expects. Kind 1
 * loads global and per-package performance data from a RemoteRepository, then starts two
 * coroutines that publish it, one of which replaces the package's entry in the repository's
 * clockSettings map. Kind 2 runs inside an orbit Syntax block: it turns the panel draft into
 * server values, saves them through the view model's repository, and reports pending, success or
 * failure through reduce and side effects. Kind 10 collects an orbit container's states and side
 * effects only while a lifecycle is STARTED. Every slot read is a cast, so slots filled with the
 * wrong types for the kind throw ClassCastException when invoke runs.
 */
@file:Suppress("UNCHECKED_CAST")

package app.controlpanel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.border.UiEventHandler
import app.device.PerformanceModeEmitCoroutine
import app.device.RemoteRepository
import app.device.RepositoryKeyCoroutine
import app.device.RepositoryRoutineCoroutine
import app.iterate.ResultHandler
import app.log.GameLog
import app.melnevo.ControlPanelViewModel2
import app.melnevo.PanelState
import app.melnevo.SaveFailure
import app.melnevo.SaveIdle
import app.melnevo.SaveSuccess
import app.performance.settings.FeatureFlags
import app.performance.settings.FlagOfFeatures
import app.performance.settings.PackageSnapshot
import app.performance.settings.PerformanceModeData
import com.samsung.android.game.dalrovel.data.models.responses.FlagsOfFeatureResponse
import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.FeatureFlagsResponse
import com.samsung.android.game.dalrovel.domain.responses.FlagOfFeatureResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Several suspend bodies in one class; [kind] selects the body that [invoke] runs
 * with the captured values [first] to [fourth].
 */
class ControlPanelSuspendLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Fixes kind 10 and maps owner to first, firstBlock to second, secondBlock to third and
     * viewContext to fourth, which is the layout repeatWhileStarted reads.
     */
    constructor(
        owner: LifecycleOwner,
        firstBlock: Function2<*, *, *>,
        secondBlock: Function2<*, *, *>?,
        viewContext: ContainerHost<*, *>,
    ) : this(10, owner, firstBlock, secondBlock, viewContext)

    /**
     * Leaves first and second null and puts serializable in third and value in fourth; kinds 1 and
     * 2 read only those two slots, as the package name and the repository or view model.
     */
    constructor(serializable: Serializable, value: Any?, kind: Int) : this(kind, null, null, serializable, value)

    /**
     * Same slot order as the private primary constructor, but kind comes last, so callers can pass
     * all four values without reaching the private signature.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    /**
     * Like the four-value constructor, with first left null.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    override suspend fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0, 3, 4, 5, 7, 8, 9 and any kind outside 0 to 11 are library copies, in
            // ControlPanelSuspendLambdaLibraryCases. Kinds 6 and 11 have no caller in the tree;
            // they are in ControlPanelSuspendLambdaUncalled.
            1 -> updatePerformanceMode(arg as CoroutineScope)
            2 -> submitChanges(arg as Syntax<PanelState, Any>)
            10 -> repeatWhileStarted()
        }
    }

    /**
     * Both loads are awaited right after they start, so the package load only begins after the
     * global load has finished. An exception from either load propagates out of await, so neither
     * launch below runs.
     */
    private suspend fun updatePerformanceMode(scope: CoroutineScope) {
        val repository = fourth as RemoteRepository
        val packageName = third as String
        val context = scope.coroutineContext
        GameLog.debugWithTag(
            "RemoteRepository",
            "[" + context[Job] + ":" + context.isActive + "]: updatePerformanceMode: " + packageName,
        )
        val performanceMode = scope.async { RepositoryRoutineCoroutine(repository).loadGlobalData() }
            .await()
        val packageData = scope.async { RepositoryKeyCoroutine(repository, packageName).loadPackageData() }
            .await()
        val globalFeatureFlag: GlobalFeatureFlagResponse = performanceMode.getFeatureFlags()
        val featureFlags: FeatureFlagsResponse = packageData.featureFlags
        // True if any of the five package flags is enabled. For example, if only textureFilter is
        // enabled, this is true and clockFeatureEnabled is false.
        val anyFeatureEnabled = featureFlags.cpuClock.enabled || featureFlags.gpuClock.enabled ||
            featureFlags.preTransform.enabled || featureFlags.textureFilter.enabled ||
            featureFlags.multiSampling.enabled
        val clockFeatureEnabled = featureFlags.cpuClock.enabled || featureFlags.gpuClock.enabled
        // Both launches start child coroutines of scope without suspending, so this method can
        // return before either publishes anything, and the order of the two emits is not fixed.
        scope.launch(
            block = PerformanceModeEmitCoroutine(
                repository, performanceMode, anyFeatureEnabled, clockFeatureEnabled, packageData, packageName, null,
            ),
        )
        scope.launch {
            emitPackagePerformanceData(repository, packageName, globalFeatureFlag, featureFlags, packageData)
        }
    }

    private suspend fun submitChanges(syntax: Syntax<PanelState, Any>) {
        val packageName = third as String
        // Re-reads syntax.state on every call, so reads after a reduce see the reduced state and
        // not a stale copy.
        fun state() = syntax.state
        // An unchanged panel returns here, before any reduce or side effect, so nothing is marked
        // pending.
        if (!state().isDirty) {
            GameLog.debugWithTag("PelleLorPanelViewModel", "No changes to submit")
            return
        }
        // The state is reduced and the pending side effect is posted before the save starts, so
        // the UI can react while the request is in flight.
        syntax.reduce { ResultHandler(7).invoke(this) as PanelState }
        syntax.postSideEffect(SaveIdle.pending)
        GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Starting to save AP settings for $packageName")
        try {
            // Clock levels are sent one-based; a negative UI level is sent as -1
            val cpuClockLevel = if (state().isCpuClockLimitationAvailable) {
                // A UI level of 0 is sent as 1, 3 as 4, and -2 as -1. A feature that is not
                // available is sent as null.
                state().draft.cpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val gpuClockLevel = if (state().isGpuClockLimitationAvailable) {
                state().draft.gpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val preTransformEnabled: Boolean? = if (state().isPreTransformAvailable) {
                state().draft.isPreTransformEnabled
            } else {
                null
            }
            val textureSamplingFilterMode = if (state().isTextureSamplingFilterModeAvailable) {
                // Unlike the clock levels, a negative mode is sent as null and not as -1, and it
                // is not shifted.
                state().draft.textureSamplingFilterMode.takeIf { it >= 0 }
            } else {
                null
            }
            // Same rule as the filter mode: a non-negative count is sent unchanged, a negative
            // count or an unavailable feature gives null.
            val multiSamplingCount = if (state().isMultiSamplingCountAvailable) {
                state().draft.multiSamplingCount.takeIf { it >= 0 }
            } else {
                null
            }
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Saving AP settings")
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - cpuClockLevel=" + state().draft.cpuClockLevel + " (UI) -> " + cpuClockLevel +
                    " (Server, available=" + state().isCpuClockLimitationAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - gpuClockLevel=" + state().draft.gpuClockLevel + " (UI) -> " + gpuClockLevel +
                    " (Server, available=" + state().isGpuClockLimitationAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - isPreTransformEnabled=" + state().draft.isPreTransformEnabled + " -> " + preTransformEnabled +
                    " (Server, available=" + state().isPreTransformAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - textureSamplingFilterMode=" + state().draft.textureSamplingFilterMode + " -> " +
                    textureSamplingFilterMode + " (Server, available=" + state().isTextureSamplingFilterModeAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - multiSamplingCount=" + state().draft.multiSamplingCount + " -> " + multiSamplingCount +
                    " (Server, available=" + state().isMultiSamplingCountAvailable + ")",
            )
            (fourth as ControlPanelViewModel2).remoteRepo.setApSettingsAsync(
                packageName,
                cpuClockLevel,
                gpuClockLevel,
                preTransformEnabled,
                textureSamplingFilterMode,
                multiSamplingCount,
            )
            // This point is reached only when the save call returns without throwing; any
            // exception skips both the success reduce and the SaveSuccess effect.
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: AP settings saved successfully, updating state")
            syntax.reduce { ResultHandler(8).invoke(this) as PanelState }
            syntax.postSideEffect(SaveSuccess())
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Completed successfully")
        } catch (e: Exception) {
            GameLog.errorWithTag("PelleLorPanelViewModel", "submitChanges failed: " + e.message)
            GameLog.errorWithTag(
                "PelleLorPanelViewModel",
                "submitChanges error stack trace: " + e.stackTraceToString(),
            )
            syntax.reduce { UiEventHandler(24, e).invoke(this) as PanelState }
            // When the exception has no message, the fixed fallback string is posted instead.
            syntax.postSideEffect(SaveFailure(e.message ?: "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958"))
        }
    }

    /**
     * Replaces the package's entry of the repository's clock settings (the other packages keep
     * theirs): global flags as the feature flags, the package's flags as the performance flags.
     */
    private suspend fun emitPackagePerformanceData(
        repository: RemoteRepository,
        packageName: String,
        globalFlags: GlobalFeatureFlagResponse,
        featureFlags: FeatureFlagsResponse,
        packageData: PackageDataResponse,
    ) {
        // Copies the current map so the value held by clockSettings is never changed in place. A
        // LinkedHashMap keeps insertion order, so replacing an existing key keeps its position and
        // a new package is added at the end.
        val modes = LinkedHashMap(repository.clockSettings.value.modes)
        // The global and package responses use different field names, and these two overloads map
        // both into FlagOfFeatures in the same order: available, forced, usingPkgValue,
        // enabledByUser, enabled.
        fun flag(f: FlagsOfFeatureResponse) =
            FlagOfFeatures(f.isAvailable, f.isForced, f.isUsingPkgValue, f.isEnabledByUser, f.isEnabled)
        fun flag(f: FlagOfFeatureResponse) =
            FlagOfFeatures(f.available, f.forced, f.usingPkgValue, f.enabledByUser, f.enabled)
        // The last argument is the package's gfi enabled value, taken from the package flags and
        // not from the global flags.
        modes[packageName] = PerformanceModeData(
            FeatureFlags(flag(globalFlags.siopMode), flag(globalFlags.allowMoreHeat), flag(globalFlags.resolution),
                flag(globalFlags.dfs), flag(globalFlags.gfi)),
            FeatureFlags(flag(featureFlags.siopMode), flag(featureFlags.allowMoreHeat), flag(featureFlags.resolution),
                flag(featureFlags.dfs), flag(featureFlags.gfi)),
            packageData.performanceMode,
            packageData.customDSSValue,
            packageData.customDFSValue,
            featureFlags.gfi.enabled,
        )
        // Logs the number of packages after the insert; it grows by one only when packageName had
        // no entry yet.
        GameLog.debugWithTag("RemoteRepository", "PackagePerformanceData: emit: ${modes.size}")
        // Publishes a fresh snapshot built from the copied map. Collectors see every package's
        // entry, with only this package's entry replaced.
        repository.clockSettings.emit(PackageSnapshot(modes))
    }

    private suspend fun repeatWhileStarted() {
        val owner = first as LifecycleOwner
        // The block restarts each time the lifecycle reaches STARTED and is cancelled when it
        // drops below it. This call suspends until the lifecycle is destroyed.
        // The started block collects the container's states into the first block and its side
        // effects into the second, each in its own child coroutine (orbit's observe).
        val host = fourth as ContainerHost<Any, Any>
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collect handles one state at a time, so a slow block delays the states that come
            // after it.
            launch { host.container.stateFlow.collect { (second as suspend (Any) -> Unit)(it) } }
            // Callers without a side-effect block (null) collect only the states, as orbit's observe does.
            if (third != null) launch { host.container.sideEffectFlow.collect { (third as suspend (Any) -> Unit)(it) } }
        }
    }
}
