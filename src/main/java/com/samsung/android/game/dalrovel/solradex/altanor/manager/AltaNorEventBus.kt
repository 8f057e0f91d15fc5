/*
 * Extends EventBus with its own handler thread and keeps its queue in order using labels. addEvent
 * tags each event from its priority, and removeAllEventIfNotExistOnResume later looks for those
 * tags. start creates the thread and Handler once, getEventHandler hands that Handler out, and
 * stop ends the thread and clears isStarted so that start can build a new one. The queue is read
 * while holding both this object's monitor and the lock object from getLock.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.events.Event
import app.events.EventBus
import app.log.GameLog
import com.samsung.android.game.dalrovel.common.extenstions.activityManager
import sem.ActivityManagerSem

class AltaNorEventBus(private val context: Context) : EventBus() {
    private var handlerThread: HandlerThread? = null
    private var eventHandler: Handler? = null
    private var isStarted: Boolean = false
    
    // Tags resume and pause requests so they can be found in the queue later
    private fun setAvailableTagWithRequestID(event: Event) {
        // For example, an event with priority 1010 gets the label RESUME and one with 1030 gets
        // PAUSE. Any other priority has its label set to null, which overwrites whatever label it
        // already carried.
        event.label = when (event.priority) {
            1010 -> STATE_RESUME
            1030 -> STATE_PAUSE
            else -> null
        }
    }
    
    @Synchronized
    override fun addEvent(event: Event): Int {
        setAvailableTagWithRequestID(event)
        return super.addEvent(event)
    }
    
    @Synchronized
    fun getEventHandler(): Handler {
        val eventHandler = this.eventHandler
        if (eventHandler == null) {
            throw IllegalStateException("null eventHandler")
        }
        
        return eventHandler
    }
    
    @Synchronized
    fun removeAllEventIfNotExistOnResume() {
        GameLog.infoWithTagDirect(getLogTag(), "removeAllEventIfNotExistOnResume")
    
        val eventQueue = getLock()
        val event: Event? = synchronized(eventQueue!!) {
            getEvents().firstOrNull { it.label == STATE_RESUME }
        }
    
        // Clears the whole queue only when no event labelled RESUME is queued, and otherwise
        // leaves the queue as it is.
        if (event == null) {
            removeAllEvent()
        } else {
            GameLog.infoWithTagDirect(getLogTag(), "OnResume existed on event queue")
        }
    }
    
    @Synchronized
    fun removeEvent(requestId: Int) {
        GameLog.infoWithTagDirect(getLogTag(), "removeEvent")
        
        val lock = getLock()
        synchronized(lock) {
            // The range size is read once, so each event present at entry is polled exactly once.
            // Events whose priority matches are dropped and the rest go back through add. For
            // example, with priorities 3102, 1010 and 3102 queued, removeEvent(3102) leaves only
            // the 1010 event.
            for (i in 0 until getEvents().size) {
                val event: Event? = getEvents().poll()
                if (event != null) {
                    if (event.priority != requestId) {
                        getEvents().add(event)
                    } else {
                        GameLog.infoWithTagDirect(getLogTag(), "$requestId event removed")
                    }
                }
            }
        }
    }
    
    @Synchronized
    public override fun start() {
        try {
            // isStarted makes a repeated start do nothing. It is set only after the thread and
            // handler exist, so a throw leaves it false.
            if (!isStarted) {
                super.start()
                val handlerThread = HandlerThread("[GB]EventMgr")
                this.handlerThread = handlerThread
                // 10 is Thread.MAX_PRIORITY.
                handlerThread.setPriority(10)
                handlerThread.start()
                
                eventHandler = Handler(handlerThread.getLooper())
    
                isStarted = true
            }
        } catch (e: Throwable) {
            GameLog.errorWithTag(getLogTag(), "failed to start eventBus. force-stop application : $e")
            // Any failure during startup force-stops this app's own package, so the app does not
            // go on without a handler.
            ActivityManagerSem.semForceStopPackage(context.activityManager, context.getPackageName())
        }
    }
    
    override fun stop() {
        try {
            // Pending messages are removed first, then quitSafely ends the looper. super.stop runs
            // last, after isStarted has been reset.
            eventHandler?.removeCallbacksAndMessages(null)
            handlerThread?.let {
                if (it.isAlive) {
                    it.quitSafely()
                }
            }
            handlerThread = null
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
        isStarted = false
        
        super.stop()
    }
    
    companion object {
        private val STATE_PAUSE: String = "PAUSE"
        private val STATE_RESUME: String = "RESUME"
    }
}
