package app.boost;

import android.os.Handler;

public abstract class MainThread {
    public static final g7.n_2 handler = O4.b_2.F(new ConfigValueProvider(2));

    public static Handler mainHandler() {
        return (Handler) handler.getValue();
    }

    /**
     * Queues the runnable on the handler returned by mainHandler().
     */
    public static final void post(Runnable runnable) {
        v7.i_2.e(runnable, "runnable");
        mainHandler().post(runnable);
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed expects.
     */
    public static final void postDelayed(Runnable runnable, long delay) {
        v7.i_2.e(runnable, "runnable");
        mainHandler().postDelayed(runnable, delay);
    }
}
