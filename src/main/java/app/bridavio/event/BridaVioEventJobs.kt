@file:JvmName("BridaVioEventJobs")

package app.bridavio.event

import app.device.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.withLock

// The jobs BridaVioEventManager launches in the bus scope. The bus mutex (sink) keeps the handler
// map from changing while an event is handed to its handlers.

/** Takes events off the bus queue one at a time and hands each to dispatch (handleEvent). */
fun subscribeJob(bus: BridaVioEventBus, dispatch: Function1<Any?, Any?>): suspend CoroutineScope.() -> Unit = {
    app.device.SuspendLambdaDispatch().handleEvent(bus, dispatch)
}

/** Puts the event on the bus queue; it waits until the subscriber takes it. */
fun sendJob(bus: BridaVioEventBus, event: AppEvent): suspend CoroutineScope.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (bus.eventQueue as Channel<AppEvent>).send(event)
}

/** Adds the handler to the set of each event (once per event). */
fun registerJob(manager: BridaVioEventManager, events: Array<out AppEvent>, handler: EventHandler): suspend CoroutineScope.() -> Unit = {
    manager.bus.sink.withLock {
        for (event in events) {
            @Suppress("UNCHECKED_CAST")
            (manager.handlers.getOrPut(event) { LinkedHashSet<EventHandler>() } as MutableSet<EventHandler>).add(handler)
        }
    }
}

/** Takes the handler out of the set of each event. */
fun unregisterJob(manager: BridaVioEventManager, events: Array<out AppEvent>, handler: EventHandler): suspend CoroutineScope.() -> Unit = {
    manager.bus.sink.withLock {
        for (event in events) {
            (manager.handlers[event] as MutableSet<*>?)?.remove(handler)
        }
    }
}
