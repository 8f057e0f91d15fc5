/*
 * Holds a Handler and a Runnable together in two final fields set once by the constructor.
 */
package app.boost;

import android.os.Handler;

public final class HandlerRunnablePair {
    public final Handler handler;
    public final Runnable runnable;

    public HandlerRunnablePair(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

}
