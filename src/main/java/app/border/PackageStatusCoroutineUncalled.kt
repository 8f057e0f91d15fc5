// An own private helper of PackageStatusCoroutine.kt that nothing calls (a suspend handler registration under the
// event bus mutex; BridaVioEventManager.registerHandler is the one in use). It names members the tree lacks
// (bus.mutex), so it was moved here as it was (kept excluded).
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
