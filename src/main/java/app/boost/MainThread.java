/*
 * Posts runnables to one shared Handler, which ConfigValueProvider case 2 creates lazily; a null
 * runnable throws NullPointerException.
 */
package app.boost;

import android.os.Handler;

public abstract class MainThread {
    public static final kotlin.Lazy handler = kotlin.LazyKt.lazy(new ConfigValueProvider(2));

    public static Handler mainHandler() {
        return (Handler) handler.getValue();
    }

    public static final void post(Runnable runnable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        mainHandler().post(runnable);
    }

    public static final void postDelayed(Runnable runnable, long delay) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        // The delay is in milliseconds, as Handler.postDelayed defines it.
        mainHandler().postDelayed(runnable, delay);
    }
}
