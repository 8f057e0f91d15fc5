package app.events;

import kotlin.jvm.functions.Function0;

/**
 * Makes the runnable that the bus posts for an event (kind 0): it runs the event's job, then the
 * event's runner, which lets the bus go on to the next event.
 */
public final class SettingObserver implements Function0 {
    public final Object target;

    /** Only kind 0 exists. */
    public SettingObserver(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object invoke() {
        Event event = (Event) target;
        return (Runnable) () -> {
            event.job.run();
            event.runner.run();
        };
    }
}
