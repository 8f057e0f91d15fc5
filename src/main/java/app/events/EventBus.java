/*
 * Runs queued Events one at a time. addEvent appends under lock, and when nothing is current,
 * dispatchNext polls the head and posts its lazily built runnable to a main-thread handler or to a
 * background HandlerThread. Type 1 runs in the background, type 2 runs in the background without
 * holding the queue, and any other type runs on the main thread. The queue moves on only when
 * dispatchNext is called again, which the kind-0 DispatchRunnable in each event's runner does when
 * it is run. Before start both handlers are null, so a dispatched event is dequeued without being
 * posted.
 */
package app.events;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.log.GameLog;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus;

import java.util.ArrayDeque;

public abstract class EventBus {
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    /**
     * The event now dispatched, or null when the bus is idle. addEvent dispatches at once only
     * while this is null.
     */
    private Event currentEvent;
    private boolean isStarted;
    /**
     * Counts the events added over the bus's life. addEvent returns it, and it is never reset, not
     * even by stop.
     */
    private int sequentialID;
    private Handler uiHandler;

    private final String logTag = getClass().getSimpleName();
    /**
     * Guards events and currentEvent. start and stop lock on the bus object itself instead.
     */
    private final Object lock = new Object();
    private final ArrayDeque<Event> events = new ArrayDeque<>();

    public final void dispatchNext() {
        synchronized (lock) {
            // Polling an empty queue stores null, which marks the bus idle.
            this.currentEvent = events.poll();
            Event event = this.currentEvent;
            if (event != null) {
                int i = event.type;
                if (i == 1) {
                    Handler handler = this.backgroundHandler;
                    if (handler != null) {
                        handler.post((Runnable) event.runnable.getValue());
                    }
                } else if (i != 2) {
                    Handler handler2 = this.uiHandler;
                    if (handler2 != null) {
                        handler2.post((Runnable) event.runnable.getValue());
                    }
                } else {
                    // Type 2 runs in the background without blocking the queue.
                    Handler handler3 = this.backgroundHandler;
                    if (handler3 != null) {
                        handler3.post((Runnable) event.runnable.getValue());
                    }
                    // This recursion may take lock again because Java monitors are reentrant. A
                    // run of consecutive type-2 events is posted in one call, stopping at the
                    // first blocking event or at the end of the queue.
                    dispatchNext();
                }
            }
        }
    }

    public int addEvent(Event event) {
        synchronized (lock) {
            this.sequentialID++;
            // This cast requires the bus to be an AltaNorEventBus.
            event.runner = new DispatchRunnable(event, 0, (AltaNorEventBus) this);
            this.events.offer(event);
            if (this.currentEvent == null) {
                dispatchNext();
            }
            return this.sequentialID;
        }
    }

    public final ArrayDeque<Event> getEvents() {
        return events;
    }

    /**
     * Lets code that touches getEvents hold the same lock as dispatchNext.
     */
    public final Object getLock() {
        return lock;
    }

    public final String getLogTag() {
        return logTag;
    }

    public void removeAllEvent() {
        synchronized (lock) {
            String str = logTag;
            GameLog.infoWithTagDirect(str, "removeAllEvent");
            // Only the queued events are dropped. currentEvent is kept, so the running event still
            // finishes, and its dispatchNext then finds the queue empty.
            events.clear();
        }
    }

    public synchronized void start() {
        // Repeated calls do nothing until stop clears the flag.
        if (isStarted) {
            return;
        }
        uiHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("[GB]EventBus");
        backgroundThread = handlerThread;
        handlerThread.start();
        // getLooper waits until the new thread has prepared its looper.
        backgroundHandler = new Handler(handlerThread.getLooper());
        String str = logTag;
        GameLog.infoWithTagDirect(str, "event-bus thread start");
        isStarted = true;
    }

    public synchronized void stop() {
        try {
            if (!isStarted) {
                return;
            }
            synchronized (lock) {
                events.clear();
                // Clearing currentEvent lets the next addEvent dispatch at once.
                this.currentEvent = null;
            }
            Handler uiHandler = this.uiHandler;
            if (uiHandler != null) {
                // A null token removes every pending post and message from the handler.
                uiHandler.removeCallbacksAndMessages(null);
            }
            Handler bgHandler = this.backgroundHandler;
            if (bgHandler != null) {
                bgHandler.removeCallbacksAndMessages(null);
            }
            HandlerThread handlerThread = this.backgroundThread;
            if (handlerThread != null && handlerThread.isAlive()) {
                handlerThread.quitSafely();
            }
            this.backgroundThread = null;
            String str = logTag;
            GameLog.infoWithTagDirect(str, "event-bus thread stop");
            isStarted = false;
        } catch (Throwable t) {
            GameLog.logThrowable(t);
        }
    }
}
