package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.samsung.android.game.gametools.common.eventbus.AbstractSerialEventBus
import com.samsung.android.game.gametools.common.eventbus.BusEvent
import com.samsung.android.game.gametools.common.logger.TLog

/**
 * The tools' serial event bus: tags resume (1020) and pause (1030) requests so a pending resume can
 * be found in the queue, and owns the handler thread that delayed posts run on.
 */
class AltaNorEventBus(context: Context) : AbstractSerialEventBus() {
    private var handlerThread: HandlerThread? = null
    private var eventHandler: Handler? = null

    override fun addEvent(event: BusEvent): Int {
        event.tag = when (event.requestID) {
            1020 -> TAG_ON_RESUME
            1030 -> TAG_ON_PAUSE
            else -> null
        }
        return super.addEvent(event)
    }

    /**
     * The handler that delayed posts run on, on the bus's own thread, created on first use.
     */
    @Synchronized
    fun getEventHandler(): Handler {
        return eventHandler ?: HandlerThread("[GB]EventMgr").let { thread ->
            thread.start()
            handlerThread = thread
            Handler(thread.looper).also { eventHandler = it }
        }
    }

    /**
     * Drops the queued events of one request id and keeps the order of the others.
     */
    fun removeEvent(requestID: Int) {
        synchronized(lock) {
            events.removeAll { it.requestID == requestID }
        }
        TLog.u(logTag, "removeEvent $requestID")
    }

    /**
     * Clears the queue unless a resume is pending.
     */
    fun removeAllEventIfNotExistOnResume() {
        TLog.u(logTag, "removeAllEventIfNotExistOnResume")
        synchronized(lock) {
            if (events.any { it.tag == TAG_ON_RESUME }) {
                TLog.u(logTag, "OnResume existed on event queue")
                return
            }
        }
        removeAllEvent()
    }

    companion object {
        const val TAG_ON_RESUME = "ONRESUME"
        const val TAG_ON_PAUSE = "ONPAUSE"
    }
}
