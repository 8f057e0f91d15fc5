/*
 * Queue entry for EventBus: type chooses the thread and whether the queue waits, addEvent sets
 * runner, and runnable is built lazily at dispatch.
 */
package app.events;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class Event {
    public String label;
    public DispatchRunnable runner;
    public final Runnable job;
    public final int priority;
    public final Lazy runnable;
    public final int type;

    public Event(int type, Runnable jobRunnable, int priority) {
        this.type = type;
        this.job = jobRunnable;
        this.priority = priority;
        this.runnable = LazyKt.lazy(new SettingObserver(0, this));
    }
}
