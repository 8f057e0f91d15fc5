// Library internals R8 merged into SuspendLambdaDispatch (lifecycle's repeatOnLifecycle, compose's animate-to-latest
// loop, MutatorMutex.mutate and the window recomposer's run), moved out as they were: nothing in the program calls them
// (kept excluded).
package app.device

import android.view.View
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.InterruptedMutationException
import app.mutation.ActiveMutation
import app.mutation.MutationLock
import app.mutation.MutationPriority
import app.mutation.MutationTarget
import app.recompose.RecompositionRunner
import app.runtime.FrameClocks
import app.runtime.RecomposeLambda
import app.runtime.RecompositionEngine
import app.state3.RuntimeState
import app.settings.SettingsSuspendLambda
import app.ui.LatestValueLambda
import app.window.AnimationScales
import app.window.DurationScale
import app.window.WindowLifecycleObserver
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class SuspendLambdaDispatchLibraryCases {

    // Runs the block each time the lifecycle reaches the state, until the lifecycle is destroyed.
    suspend fun repeatOnLifecycle(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // A destroyed lifecycle never moves again, so nothing would ever run.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val launchedJob = Ref.ObjectRef<Job?>()
        var observer: LifecycleObserver? = null
        try {
            // Suspends until the observer resumes the continuation or the caller is cancelled;
            // nothing here resumes it.
            suspendCancellableCoroutine<Unit> { cont ->
                val startWorkEvent = Lifecycle.Event.upTo(state)
                val cancelWorkEvent = Lifecycle.Event.downFrom(state)
                val mutex = Mutex()
                val lifecycleObserver =
                    K_2(startWorkEvent, launchedJob, scope, cancelWorkEvent, cont, mutex, block)
                observer = lifecycleObserver
                lifecycle.addObserver(lifecycleObserver)
            }
        } finally {
            // Runs on both resumption and cancellation, so no launched block or observer outlives
            // this call.
            launchedJob.element?.cancel()
            observer?.let { lifecycle.removeObserver(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun launchForLatest(
        scope: CoroutineScope,
        channel: ReceiveChannel<Any?>,
        target: MutationTarget,
        first: RuntimeState,
        second: RuntimeState,
    ) {
        for (value in channel) {
            // A newer pending value, if there is one, replaces the received one.
            val latest = channel.tryReceive().getOrNull() ?: value
            scope.launch(
                block = LatestValueLambda(latest, target, first, second, null, 12) as suspend CoroutineScope.() -> Unit,
            )
        }
    }

    // Cancels the running mutation, if any, and runs the block exclusively.
    suspend fun <R> mutate(scope: CoroutineScope, lock: MutationLock, block: suspend () -> R): R {
        val priority = MutationPriority.Default
        // Requires the scope to carry a Job; the `!!` throws otherwise.
        val mutator = ActiveMutation(scope.coroutineContext[Job]!!)
        while (true) {
            val oldMutator = lock.current.get()
            if (oldMutator != null && priority < MutationPriority.Default) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // The swap retries when another caller replaced the current mutation in between, so
            // exactly one caller's mutation ends up recorded.
            if (lock.current.compareAndSet(oldMutator, mutator)) {
                // The old job is cancelled before this call waits on the mutex, so the interrupted
                // block releases the lock instead of running to completion.
                oldMutator?.job?.cancel(InterruptedMutationException("Mutation interrupted", 1))
                break
            }
        }
        return lock.mutex.withLock {
            try {
                block()
            } finally {
                // Clears the slot only if it still holds this mutation, so a newer caller that
                // already replaced it is not erased.
                lock.current.compareAndSet(mutator, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun runWindowRecomposer(
        scope: CoroutineScope,
        durationScaleRef: Ref.ObjectRef<DurationScale?>,
        recomposer: RecompositionEngine,
        lifecycleOwner: LifecycleOwner,
        observer: WindowLifecycleObserver,
        view: View,
    ) {
        var durationJob: Job? = null
        try {
            val durationScale = durationScaleRef.element
            durationJob = if (durationScale != null) {
                val scaleFlow = AnimationScales.scaleFlowFor(view.context.applicationContext)
                // The current scale is applied before the collector starts, so recomposition never
                // sees the unset factor.
                durationScale.scaleFactor.update((scaleFlow.value as Number).toFloat())
                scope.launch(
                    block = SettingsSuspendLambda(scaleFlow, durationScale, null, 29) as suspend CoroutineScope.() -> Unit,
                )
            } else {
                null
            }
            val recomposeBlock = RecomposeLambda(recomposer, null)
            val frameClock = FrameClocks.frameClockOf(coroutineContext)
            withContext(
                recomposer.effectContext,
                RecompositionRunner(recomposer, recomposeBlock, frameClock, null) as suspend CoroutineScope.() -> Unit,
            )
        } finally {
            // Runs even if recomposition throws or is cancelled, stopping the scale collector and
            // detaching the observer.
            durationJob?.cancel()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
