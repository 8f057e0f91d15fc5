@file:Suppress("UNCHECKED_CAST")

package app.controlpanel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.melnevo.ControlPanelViewModel2
import app.melnevo.PanelState
import app.melnevo.SaveFailure
import app.melnevo.SaveInProgress
import app.melnevo.SaveSuccess
import app.device.LifecycleRepeatCoroutine
import app.device.PerformanceModeEmitCoroutine
import app.device.RemoteRepository
import app.device.RepositoryKeyCoroutine
import app.device.RepositoryRoutineCoroutine
import app.events.EventListener
import app.events.SuspendBlock
import app.featureflag.FeatureFlagUpdateCoroutine
import app.gesture.TapCallback
import app.lambda.EventCollector
import app.lambda.FailureReducer
import app.log.GameLog
import app.panel.PanelPresenter
import app.panel.item.PanelItem
import app.panel.view.PanelView
import app.pointer.PointerScope
import app.reducer.StateReducer
import app.screen.StartedBlock
import org.orbitmvi.orbit.ContainerHost
import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.FeatureFlagsResponse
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

    constructor(
        owner: LifecycleOwner,
        firstBlock: Function2<*, *, *>,
        secondBlock: Function2<*, *, *>,
        viewContext: ContainerHost<*, *>,
    ) : this(10, owner, firstBlock, secondBlock, viewContext)

    constructor(serializable: Serializable, value: Any?, kind: Int) : this(kind, null, null, serializable, value)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    /**
     * This leaves first null, so kind 4 reads its initial value from fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    /**
     * Kinds 5, 6, 7, 10 and 11 ignore arg, and any kind outside 0 to 11 runs moveToTarget.
     */
    override suspend fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0, 3, 4, 5, 7, 8, 9 and any kind outside 0 to 11 are library copies, in
            // ControlPanelSuspendLambdaLibraryCases.
            1 -> updatePerformanceMode(arg as CoroutineScope)
            2 -> submitChanges(arg as h9.c_2)
            6 -> collectEvents()
            10 -> repeatWhileStarted()
            11 -> collectPanelState()
        }
    }

    private suspend fun updatePerformanceMode(scope: CoroutineScope) {
        val repository = fourth as RemoteRepository
        val packageName = third as String
        val context = scope.coroutineContext
        GameLog.debugWithTag(
            "RemoteRepository",
            "[" + context[Job] + ":" + context.isActive + "]: updatePerformanceMode: " + packageName,
        )
        // Each async is awaited at once, so the package data request starts only after the
        // performance mode arrives. A failure in the first request throws before the second one
        // runs.
        val performanceMode = scope.async { RepositoryRoutineCoroutine(repository).loadGlobalData() }
            .await()
        val packageData = scope.async { RepositoryKeyCoroutine(repository, packageName).loadPackageData() }
            .await()
        val globalFeatureFlag: GlobalFeatureFlagResponse = performanceMode.globalFeatureFlag
        val featureFlags: FeatureFlagsResponse = packageData.featureFlags
        // True if any of the five features is enabled. clockFeatureEnabled counts only the CPU and
        // GPU clocks.
        val anyFeatureEnabled = featureFlags.cpuClock.enabled || featureFlags.gpuClock.enabled ||
            featureFlags.preTransform.enabled || featureFlags.textureFilter.enabled ||
            featureFlags.multiSampling.enabled
        val clockFeatureEnabled = featureFlags.cpuClock.enabled || featureFlags.gpuClock.enabled
        // Both launches are left running in scope and are not awaited here.
        scope.launch(
            block = PerformanceModeEmitCoroutine(
                repository, performanceMode, anyFeatureEnabled, clockFeatureEnabled, packageData, packageName, null,
            ),
        )
        scope.launch(
            block = FeatureFlagUpdateCoroutine(
                repository, packageName, globalFeatureFlag, featureFlags, packageData, null, 6,
            ),
        )
    }

    private suspend fun submitChanges(syntax: h9.c_2) {
        val packageName = third as String
        // Reads the state again on each call, so reads made after the reducer below see its
        // result.
        fun state() = syntax.a() as PanelState
        if (!state().hasChanges) {
            GameLog.debugWithTag("PelleLorPanelViewModel", "No changes to submit")
            return
        }
        syntax.c(StateReducer(7))
        syntax.b(SaveInProgress)
        GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Starting to save AP settings for $packageName")
        try {
            // Clock levels are sent one-based; a negative UI level is sent as -1
            val cpuClockLevel = if (state().isCpuClockAvailable) {
                // A UI level of 0 is sent as 1 and 2 as 3; any negative level is sent as -1. The
                // value is null when the feature is unavailable.
                state().settings.cpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val gpuClockLevel = if (state().isGpuClockAvailable) {
                state().settings.gpuClockLevel.takeIf { it >= 0 }?.let { it + 1 } ?: -1
            } else {
                null
            }
            val preTransformEnabled: Boolean? = if (state().isPreTransformAvailable) {
                state().settings.isPreTransformEnabled
            } else {
                null
            }
            val textureSamplingFilterMode = if (state().isTextureFilterAvailable) {
                // Unlike the clock levels, a negative filter mode becomes null rather than -1.
                state().settings.textureSamplingFilterMode.takeIf { it >= 0 }
            } else {
                null
            }
            val multiSamplingCount = if (state().isMultiSamplingAvailable) {
                state().settings.multiSamplingCount.takeIf { it >= 0 }
            } else {
                null
            }
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Saving AP settings")
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - cpuClockLevel=" + state().settings.cpuClockLevel + " (UI) -> " + cpuClockLevel +
                    " (Server, available=" + state().isCpuClockAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - gpuClockLevel=" + state().settings.gpuClockLevel + " (UI) -> " + gpuClockLevel +
                    " (Server, available=" + state().isGpuClockAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - isPreTransformEnabled=" + state().settings.isPreTransformEnabled + " -> " + preTransformEnabled +
                    " (Server, available=" + state().isPreTransformAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - textureSamplingFilterMode=" + state().settings.textureSamplingFilterMode + " -> " +
                    textureSamplingFilterMode + " (Server, available=" + state().isTextureFilterAvailable + ")",
            )
            GameLog.debugWithTag(
                "PelleLorPanelViewModel",
                "  - multiSamplingCount=" + state().settings.multiSamplingCount + " -> " + multiSamplingCount +
                    " (Server, available=" + state().isMultiSamplingAvailable + ")",
            )
            (fourth as ControlPanelViewModel2).repository.saveApSettings(
                packageName,
                cpuClockLevel,
                gpuClockLevel,
                preTransformEnabled,
                textureSamplingFilterMode,
                multiSamplingCount,
            )
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: AP settings saved successfully, updating state")
            syntax.c(StateReducer(8))
            syntax.b(SaveSuccess())
            GameLog.debugWithTag("PelleLorPanelViewModel", "submitChanges: Completed successfully")
        } catch (e: Exception) {
            GameLog.errorWithTag("PelleLorPanelViewModel", "submitChanges failed: " + e.message)
            GameLog.errorWithTag(
                "PelleLorPanelViewModel",
                "submitChanges error stack trace: " + e.stackTraceToString(),
            )
            syntax.c(FailureReducer(24, e))
            // Used only when the exception has no message.
            syntax.b(SaveFailure(e.message ?: "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958"))
        }
    }

    private suspend fun collectEvents() {
        val listener = first as EventListener
        val key = second as String
        listener.events.subscribe(key)
            .collect(EventCollector(key, third as ArrayList<*>, fourth as List<*>, listener, 2))
    }

    private suspend fun repeatWhileStarted() {
        val owner = first as LifecycleOwner
        // The block restarts each time the lifecycle reaches STARTED and is cancelled when it
        // drops below it. This call suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            StartedBlock(
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                fourth as ContainerHost<*, *>,
                null,
            ),
        )
    }

    private suspend fun collectPanelState() {
        val presenter = first as PanelPresenter
        presenter.model.state.collect(
            EventCollector(second as PanelView, presenter, third as PanelItem, fourth as PanelItem, 3),
        )
    }

}
