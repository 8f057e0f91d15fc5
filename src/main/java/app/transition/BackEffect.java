/*
 * Base for effects that drive a container through a back gesture. Subclasses must implement start
 * and end; the gesture callbacks by default only reject null arguments.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

public abstract class BackEffect {
    /**
     * These flags are not set here; callers and subclasses manage them.
     */
    public boolean isCancelled;
    public boolean isStarted;

    public abstract void end(ViewGroup container);

    public abstract void start(ViewGroup container);

    public void onBackStarted(ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
    }

    public void onBackProgressed(BackEventCompat backEvent, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
    }
}
