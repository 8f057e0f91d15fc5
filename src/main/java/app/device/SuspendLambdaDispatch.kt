package app.device

import android.view.View
import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.gos.IGosService
import org.json.JSONObject
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.InterruptedMutationException
import app.bridavio.event.EventBusLambda
import app.bridavio.event.BridaVioEventBus
import app.log.GameLog
import app.model.PopupAppsItemInfo
import app.mutation.ActiveMutation
import app.mutation.MutationLock
import app.mutation.MutationPriority
import app.mutation.MutationTarget
import app.recompose.RecompositionRunner
import app.runtime.FrameClocks
import app.runtime.RecomposeLambda
import app.runtime.RecompositionEngine
import app.state3.RuntimeState
import app.settings.SelectedPopupAppsViewModel
import app.settings.SettingsSuspendLambda
import app.settings.UpdateAllPopupAppsListEvent
import app.ui.LatestValueLambda
import app.log.LogUtil
import app.window.AnimationScales
import app.window.DurationScale
import app.window.WindowLifecycleObserver
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SuspendLambdaDispatch {

    // Binds to the GOS service if needed, then sends the JSON request to it.
    suspend fun requestGosBinding(
        manager: GOSBindingManager,
        serviceName: String,
        json: JSONObject,
    ): String {
        manager.mutex.withLock {
            GameLog.debugWithTag(
                GOS_TAG,
                "request2: key: $serviceName, bindingState: ${manager.bindingState}",
            )
            // Checked under the mutex so concurrent requests bind only once.
            if (manager.bindingState.get() == BindingState.IDLE) {
                manager.bind()
            }
        }

        val service: IGosService? = manager.binder
        val resultJson = service?.requestWithJson(serviceName, json.toString())
        LogUtil.logWithValue("response of requestWithJson: raw: ", resultJson, GOS_TAG)
        // Also covers an unbound service, since a null binder yields a null result.
        if (resultJson == null) {
            throw GosResponseException()
        }

        return resultJson
    }

    suspend fun insertPopupAppsPackages(repo: LocalRepository, packages: ArrayList<String>) {
        repo.mutex.withLock {
            GameLog.debugWithTag(REPOSITORY_TAG, "insertPopupAppsPackages: ${packages.size}")
            val dataSource = repo.dataSource
            // Clearing and refilling under the same mutex keeps other holders from seeing a
            // partial list; an empty input leaves the table empty.
            dataSource.clearAllPackages()

            for (packageName in packages) {
                dataSource.insertPackageToPopupApps(packageName)
            }

            val notifier = repo.popupAppsNotifier()
            // Read back so the notification carries the order indices the data source assigned.
            val insertedPackages = dataSource.getPopupAppsPackages()
            val packageOrders = insertedPackages.map { Pair(it.packageName, it.orderIndex) }
            // Launched in its own scope so notifying listeners does not hold the repository mutex.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(notifier.dispatchers.context).launch(
                block = RepositoryLambda(notifier, packageOrders, null, 1) as suspend CoroutineScope.() -> Unit,
            )
        }
    }

    suspend fun handleIntent(vm: SelectedPopupAppsViewModel, packageName: String) {
        val instance = vm.availableFlow.value
        val showItems = ArrayList<PopupAppsItemInfo>(instance)

        showItems.removeIf { it.packageName == packageName }
        // Re-indexes the remaining items from 0 so the sort below keeps their order without gaps.
        showItems.forEachIndexed { index, popupAppsItemInfo -> popupAppsItemInfo.index = index }

        val selectedFlow = vm.selectedFlow.value
        val selectedItems = selectedFlow.toMutableList()
        // The item stays in the selected list, only marked unselected.
        selectedItems.firstOrNull { it.packageName == packageName }?.isSelected = false

        val popupAppsEvent = vm.popupAppsEvent
        val updateSelectedPopupAppsList = selectedItems.map { it.copy() }.toCollection(ArrayList())
        vm.selectedFlow.emit(updateSelectedPopupAppsList)

        val updateAllPopupAppsList = showItems.map { it.copy() }
            .toCollection(ArrayList())
            .sortedBy { item -> item.index }
        vm.availableFlow.emit(updateAllPopupAppsList)

        val isChanged = vm.isDifferentFromOrigin(showItems)

        popupAppsEvent.h(
            UpdateAllPopupAppsListEvent(
                updateSelectedPopupAppsList,
                updateAllPopupAppsList,
                isChanged,
            )
        )
    }

    // Delivers every event of the bus to the callback, one at a time under the bus mutex.
    suspend fun handleEvent(bus: BridaVioEventBus, callback: EventBusLambda) {
        val handler = EventBusLambda(0, callback)
        // Ends when the event channel is closed; each event is handled before the next is taken.
        for (event in bus.events) {
            bus.mutex.withLock {
                handler.invoke(event)
            }
        }
    }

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

    companion object {
        private const val GOS_TAG = "GOSBindingManager"
        private const val REPOSITORY_TAG = "LocalRepository"
    }
}
