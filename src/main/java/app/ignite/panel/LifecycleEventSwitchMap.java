/*
 * Builds a table that turns each androidx Lifecycle.Event ordinal into a case number for switch
 * statements: ON_CREATE 1, ON_START 2, ON_STOP 3, ON_DESTROY 4, and every other event 0 from the
 * array's default.
 */
package app.ignite.panel;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // Each entry catches NoSuchFieldError, so a runtime Lifecycle.Event lacking that constant
        // leaves its slot at 0 instead of failing class initialization.
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
