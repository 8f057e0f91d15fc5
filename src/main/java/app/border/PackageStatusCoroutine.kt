package app.border

import app.controlpanel.ApplyStatusBlock
import app.controlpanel.CancelledEvent
import app.controlpanel.ScopeState
import app.controlpanel.StatusCallback
import app.controlpanel.StreamObserver
import app.controlpanel.ViewStateLambda
import app.device.EventHandler
import app.device.SaLogger
import app.bridavio.event.AppEvent
import app.bridavio.event.BridaVioEventManager
import app.log.GameLog
import app.monitor.params.ParameterProvider
import app.events.MultiTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Makes the current job the single active mutation, interrupting any earlier one, then runs
 * commitSnapshot while listeners is locked.
 */
private suspend fun <T, R> SharedPreferencesHolder.runMutation(
    commitSnapshot: (suspend (T?) -> R),
    layoutManager: T?,
): R = coroutineScope {
    val currentJob = coroutineContext[Job]!!
    val result = PackageStatusHandle(currentJob)
    // Compare-and-set retry: if another mutation changed holder after the read, the loop rereads
    // and tries again.
    while (true) {
        val prev = holder.get()

        // Both sides are the user-input priority, so this never throws.
        if (prev != null && MutationPriority.UserInput < MutationPriority.UserInput) {
            throw CancellationException("Current mutation had a higher priority")
        }

        if (holder.compareAndSet(prev, result)) {
            // The displaced mutation is interrupted only after the swap succeeds, so each one is
            // interrupted once.
            prev?.scope?.f(MutationInterruptedException("Mutation interrupted", 0))
            break
        }
    }

    listeners.lock()
    try {
        commitSnapshot(layoutManager)
    } finally {
        // Clears holder only if it still points at this handle, leaving any newer mutation that
        // replaced it in place.
        holder.compareAndSet(result, null)
        listeners.unlock(null)
    }
}

private suspend fun StreamObserver.applyStatus(
    scope: androidx.compose.ui.input.pointer.PointerInputScope,
    scopeState: ScopeState,
    boundScope: ViewStateLambda,
    stackCapacity: MultiTask,
    queue: ParameterProvider,
    callback: StatusCallback,
) {
    try {
        com.bumptech.glide.c_2.c(
            scope,
            ApplyStatusBlock(queue, v7.r_2(), eventState, scopeState, callback, stackCapacity, boundScope, null),
        )
    } catch (e: CancellationException) {
        eventChannel?.m(CancelledEvent)
        // If this coroutine is still active, the cancellation is swallowed after being reported;
        // otherwise it is rethrown so cancellation propagates.
        if (!coroutineContext.isActive) {
            throw e
        } else {
            return
        }
    }
}

suspend fun SaLogger.submitEachPackageCustomizedStatus() {
    GameLog.debugWithTag("SALoggerManager", "submitEachPackageCustomizedStatus:")
    val map = HashMap<String, String>()
    var spaCustomizedCnt = 0
    var fpsCustomizedCnt = 0
    var resolutionCustomizedCnt = 0
    var fbCustomizedCnt = 0

    val allPackageNames = eventSource.getPackageNames()

    // Each package adds at most one per counter, so each count is the number of packages with that
    // feature customized.
    allPackageNames.getPackageNames().forEach {
        val packageData = eventSource.getPackageData(it)
        if (packageData.getFeatureFlags().getSpa().isCustomized()) spaCustomizedCnt++
        if (packageData.getFeatureFlags().getFps().isCustomized()) fpsCustomizedCnt++
        if (packageData.getFeatureFlags().getResolution().isCustomized()) resolutionCustomizedCnt++
        if (packageData.getFeatureFlags().getFb().isCustomized()) fbCustomizedCnt++
    }

    val globalData = eventSource.getGlobalData()
    // Availability decides first: an unavailable feature reports "Not available" regardless of its
    // count.
    if (globalData.getFeatureSupport().getSpa().isAvailable()) {
        map[
            "GS0021"
        ] = if (spaCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0021"
        ] = "Not available"
    }
    if (globalData.getFeatureSupport().getFps().isAvailable()) {
        map[
            "GS0022"
        ] = if (fpsCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0022"
        ] = "Not available"
    }
    if (globalData.getFeatureSupport().getResolution().isAvailable()) {
        map[
            "GS0023"
        ] = if (resolutionCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0023"
        ] = "Not available"
    }
    if (globalData.getFeatureSupport().getFb().isAvailable()) {
        map[
            "GS0024"
        ] = if (fbCustomizedCnt > 0) "Customized" else "Not customized"
    } else {
        map[
            "GS0024"
        ] = "Not available"
    }
    GameLog.debugWithTag("SALoggerManager", "each game customized status logging: spa customized: $spaCustomizedCnt, fps customized: $fpsCustomizedCnt, resolution customized: $resolutionCustomizedCnt, fb customized: $fbCustomizedCnt")

    saveToPreferences(map)

    featureChecker.getPreferences().edit().putLong("key_sa_dalrovel_status_time", System.currentTimeMillis()).apply()
    runCatching {
        featureChecker.getPreferences().edit().commit()
    }.onFailure {
        GameLog.logThrowable(it)
    }
}

private suspend fun BridaVioEventManager.registerHandler(
    handler: EventHandler,
    bindTraceId: Array<AppEvent>,
) {
    // Holding the mutex across the loop keeps two registrations from both creating a set for the
    // same event and losing one handler.
    bus.mutex.lock()
    try {
        for (packageName in bindTraceId) {
            val packageSet = handlers[packageName]
            if (packageSet != null) {
                GameLog.debugWithTag("BridaVioEventManager", "add handler to handlerMap[$handler]")
                packageSet.add(handler)
            } else {
                GameLog.debugWithTag("BridaVioEventManager", "${packageName.name} handlerSet is null.")
                handlers[packageName] = mutableSetOf(handler)
            }
        }
    } finally {
        bus.mutex.unlock(null)
    }
}
