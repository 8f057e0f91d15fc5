package app.lock;

import java.util.List;

/**
 * The auto touch-lock times the lock-timer bar offers, in seconds, indexed by the bar's progress;
 * -100 switches the auto lock off. The same options as the settings screen's.
 */
public final class LockTimerOptions {
    public static final int[] timeValues = {15, 30, 60, 120, 180, 300, 600, -100};

    /** The time each option stands for in the touch-protection analytics event. */
    public static final int[] reservedTimes = timeValues;

    public static final List<Integer> values = kotlin.collections.ArraysKt.toList(timeValues);

    public static final List<Integer> options = values;

    /**
     * Tools the floating-menu editor never offers: only the floating-menu toggle itself,
     * which cannot sit on the menu it switches.
     */
    public static final List<String> lockedToolKeys = java.util.Collections.singletonList("game_feature_floating_menu");

    private LockTimerOptions() {
    }
}
