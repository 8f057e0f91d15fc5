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
import app.view.ViewContext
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
        viewContext: ViewContext,
    ) : this(10, owner, firstBlock, secondBlock, viewContext)

    /**
     * Storage order differs from parameter order: initialValue goes to first, then started,
     * upstream and shared.
     */
    constructor(
        started: SharingStarted,
        upstream: Flow<*>,
        shared: MutableStateFlow<*>,
        initialValue: Any?,
    ) : this(5, initialValue, started, upstream, shared)

    constructor(mutex: Mutex, block: Function2<*, *, *>) : this(7, null, null, mutex, block)

    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        block: Function2<*, *, *>,
    ) : this(8, null, lifecycle, state, block)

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
            0 -> awaitTapGestures(arg as CoroutineScope)
            1 -> updatePerformanceMode(arg as CoroutineScope)
            2 -> submitChanges(arg as h9.c_2)
            3 -> onDebounceResult(arg as ChannelResult<Any?>)
            4 -> onSharingCommand(arg as SharingCommand)
            5 -> launchSharing()
            6 -> collectEvents()
            7 -> runLocked()
            8 -> repeatOnMain(arg as CoroutineScope)
            9 -> runTransaction(arg as CoroutineScope)
            10 -> repeatWhileStarted()
            11 -> collectPanelState()
            else -> moveToTarget()
        }
    }

    private suspend fun awaitTapGestures(scope: CoroutineScope) {
        val pointerScope = second as PointerScope
        val pressScope = PressScope(pointerScope)
        com.bumptech.glide.c_2.c(
            pointerScope,
            TapGestureCoroutine(scope, third as Function3<*, *, *, *>, fourth as TapCallback, pressScope, null),
        )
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
        val performanceMode = scope.async(block = RepositoryRoutineCoroutine(repository, null, 4))
            .await() as PerformanceModeResponse
        val packageData = scope.async(block = RepositoryKeyCoroutine(repository, packageName, null, 2))
            .await() as PackageDataResponse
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

    private suspend fun onDebounceResult(result: ChannelResult<Any?>) {
        val lastValue = third as Ref.ObjectRef<Any?>
        // A successful receive only records the latest value; nothing is emitted until the channel
        // closes.
        if (!result.isFailure) {
            lastValue.element = result.getOrNull()
            return
        }
        // A channel closed with a cause rethrows that cause, and the pending value is dropped.
        result.exceptionOrNull()?.let { throw it }
        // Closed normally: emit the pending value before finishing
        val pending = lastValue.element
        if (pending != null) {
            (fourth as FlowCollector<Any?>).emit(if (pending !== S8.c_2.b) pending else null)
        }
        // The slot is reset after the final emit.
        lastValue.element = S8.c_2.d
    }

    private suspend fun onSharingCommand(command: SharingCommand) {
        val upstream = second as Flow<Any?>
        val shared = third as MutableStateFlow<Any?>
        val initialValue = fourth
        when (command) {
            // collectLatest cancels this collection when the next command arrives, so STOP needs
            // no work of its own.
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                if (initialValue === R8.I_2.a) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
        }
    }

    private suspend fun launchSharing() {
        val started = second as SharingStarted
        val upstream = third as Flow<Any?>
        val shared = fourth as MutableStateFlow<Any?>
        when {
            // Eagerly collects at once. Lazily waits for the first subscriber and then never stops
            // collecting.
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(ControlPanelSuspendLambda(upstream, shared, first, 4))
        }
    }

    private suspend fun collectEvents() {
        val listener = first as EventListener
        val key = second as String
        listener.events.subscribe(key)
            .collect(EventCollector(key, third as ArrayList<*>, fourth as List<*>, listener, 2))
    }

    private suspend fun runLocked() {
        val mutex = third as Mutex
        val block = fourth as Function2<*, *, *>
        // coroutineScope waits for every child of the block, so the lock is held until all of them
        // finish.
        mutex.withLock {
            coroutineScope(SuspendBlock(16, block, null))
        }
    }

    private suspend fun repeatOnMain(scope: CoroutineScope) {
        // With the immediate dispatcher, the block runs without a redispatch when the caller is
        // already on the main thread.
        withContext(
            Dispatchers.Main.immediate,
            LifecycleRepeatCoroutine(
                second as Lifecycle,
                third as Lifecycle.State,
                scope,
                fourth as Function2<*, *, *>,
                null,
            ),
        )
    }

    private suspend fun runTransaction(scope: CoroutineScope) {
        // The calling scope must have a dispatcher; without one this throws.
        val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
        val database = second as b2.s_2
        val transactionContext = dispatcher + b2.x_2(dispatcher)
        // The thread-local holds the transaction context on whichever thread runs the block and is
        // restored when the block suspends or ends.
        val context = transactionContext + (database.h as ThreadLocal<Any?>).asContextElement(transactionContext)
        val continuation = third as CancellableContinuation<Any?>
        // If the block throws, the exception propagates and the continuation is not resumed here.
        continuation.resume(withContext(context, fourth as suspend CoroutineScope.() -> Any?))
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
                fourth as ViewContext,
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

    private suspend fun moveToTarget() {
        val target = first
        val state = second as z.c_2
        // Does nothing when the target is already the current value, so the callback does not
        // fire.
        if (target == state.e.value) {
            return
        }
        state.b(target, (third as State<*>).value as z.i_2)
        // The callback is read at call time, so the latest one is used; a null callback is
        // skipped.
        val onChanged = (fourth as State<*>).value as ((Any?) -> Any?)?
        onChanged?.invoke(state.c())
    }
}
