@file:Suppress("UNCHECKED_CAST")

// Library-copy cases split out of ControlPanelSuspendLambda (R8 had merged them into the app's
// suspend-lambda bag): Compose's tap-gesture await (0) and anchored-drag target move (any other
// kind), kotlinx.coroutines' debounce (3) and stateIn sharing (4, 5), a mutex-locked coroutineScope
// (7), lifecycle's repeatOnLifecycle (8) and Room's transaction dispatch (9). Moved unchanged;
// excluded from the build (the libraries serve them).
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

class ControlPanelSuspendLambdaLibraryCases private constructor(
    private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?,
) : suspend (Any?) -> Unit {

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

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    override suspend fun invoke(arg: Any?) {
        when (kind) {
            0 -> awaitTapGestures(arg as CoroutineScope)
            3 -> onDebounceResult(arg as ChannelResult<Any?>)
            4 -> onSharingCommand(arg as SharingCommand)
            5 -> launchSharing()
            7 -> runLocked()
            8 -> repeatOnMain(arg as CoroutineScope)
            9 -> runTransaction(arg as CoroutineScope)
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
                .collectLatest(ControlPanelSuspendLambdaLibraryCases(upstream, shared, first, 4))
        }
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
    }}
