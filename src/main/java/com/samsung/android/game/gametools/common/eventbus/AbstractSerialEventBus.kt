package com.samsung.android.game.gametools.common.eventbus

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.samsung.android.game.gametools.common.logger.TLog
import java.util.ArrayDeque

/**
 * A simple event bus that runs BusEvents in order (a.k.a serialized).
 * Note that this bus does not handle event cancelling, which means all the events will run to completion.
 * Also beware that the instance will hold a thread until you call stop() explicitly.
 */
abstract class AbstractSerialEventBus {
    protected val logTag = javaClass.simpleName
    protected val lock = Any()
    protected val events = ArrayDeque<BusEvent>()

    private var backgroundThread: HandlerThread? = null
    private var uiHandler: Handler? = null
    private var backgroundHandler: Handler? = null
    private var isStarted: Boolean = false

    private var sequentialID: Int = 0
    private var currentEvent: BusEvent? = null

    /**
     * Calling this again while started does nothing. It uses the instance monitor, not lock.
     */
    @Synchronized
    @Throws(IllegalThreadStateException::class)
    fun start() {
        if (isStarted) return
        uiHandler = Handler(Looper.getMainLooper())
        backgroundThread = HandlerThread("[GB]EventBus")
        backgroundThread?.let {
            it.start()
            backgroundHandler = Handler(it.getLooper())
        }

        TLog.u(logTag, "event-bus thread start")
        isStarted = true
    }

    @Synchronized
    fun stop() {
        try {
            if(!isStarted) return
            events.clear()
            currentEvent = null

            uiHandler?.removeCallbacksAndMessages(null)
            backgroundHandler?.removeCallbacksAndMessages(null)

            // Pending callbacks were removed just above, so quitSafely has no queued work left to
            // drain.
            backgroundThread?.let { if (it.isAlive) it.quitSafely() }
            backgroundThread = null

            TLog.u(logTag, "event-bus thread stop")
            isStarted = false
        }
        catch (e: Throwable) {TLog.e(e)}
    }

    /**
     * add an event to the bus for execution.
     *
     * @param event a BusEvent to be run.
     * @return sequential id assigned to this event.
     */
    open fun addEvent(event: BusEvent): Int {
        synchronized(lock) {
            //when the event finishes, move on to the next queued event
            sequentialID++
            event.sequentialID = sequentialID

            // Runs after each job to advance the queue. Parallel events skip it because the queue
            // already moved on when they were posted.
            val finalRunnablesInEvent = Runnable {
                if (event.thread_type != AbstractSerialEventBus.BACKGROUND_THREAD_PARALLEL) {
                    doNextEventInQueue()
                }
            }

            event.apply {
                setOnFinishedCallback(finalRunnablesInEvent)
            }
            events.offer(event)

            // currentEvent is null only after a poll found the queue empty or after stop(), so
            // this event starts at once.
            if (currentEvent == null) {
                //nothing is running, start right away
                if (DEBUG)
                    TLog.u(logTag, "first to run event :${event.requestID}")
                doNextEventInQueue()
            }

            if (DEBUG)
                log()
            return sequentialID
        }
    }

    fun removeAllEvent() {
        synchronized(lock) {
            TLog.u(logTag, "removeAllEvent")
            events.clear()
        }
    }

    private fun doNextEventInQueue() {
        synchronized(lock) {
            // poll returns null on an empty queue, which clears currentEvent and lets the next
            // addEvent start right away.
            currentEvent = events.poll()
            currentEvent?.let {
                if (DEBUG)
                    TLog.u(logTag, "doEvent [${it.requestID}, ${it.sequentialID}]")
                when (it.thread_type) {
                    BACKGROUND_THREAD_PARALLEL -> {
                        // Recurses so a run of consecutive parallel events is posted in one pass,
                        // stopping at the first serial event or an empty queue.
                        backgroundHandler?.post(it.eventRunnable)
                        //parallel events don't wait for completion, run next immediately
                        doNextEventInQueue()
                    }
                    BACKGROUND_THREAD -> {
                        backgroundHandler?.post(it.eventRunnable)
                    }
                    else -> {
                        uiHandler?.post(it.eventRunnable)
                    }
                }
            }
        }
    }

    private fun log() {
        synchronized(lock) {
            val sb = StringBuilder("QUE:")
            events.forEach {
                sb.append('[').append(it.requestID).append(',').append(it.sequentialID)
                if (null != it.tag)
                    sb.append(',').append(it.tag)
                sb.append("] ")
            }
            TLog.e(logTag, sb.toString())
        }
    }

    companion object {
        private const val DEBUG = false
        const val MAIN_THREAD: Int = 0
        const val BACKGROUND_THREAD: Int = 1
        const val BACKGROUND_THREAD_PARALLEL: Int = 2
    }
}
