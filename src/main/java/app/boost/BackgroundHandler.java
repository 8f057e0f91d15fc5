/*
 * Starts one shared HandlerThread on demand and hands out a Handler bound to its looper.
 * getHandler calls isStarted, which runs startThread under the object's lock whenever started or
 * handler is unset, and throws IllegalStateException if starting still failed. The static started
 * and handler fields are written together, only after a successful start.
 */
package app.boost;

import android.os.Handler;
import android.os.HandlerThread;

import app.lazyinit.LazyValueSupplier;
import app.log.GameLog;

public final class BackgroundHandler {
    public static Handler handler;
    public static volatile boolean started;
    public static final BackgroundHandler INSTANCE = new BackgroundHandler();
    public static final kotlin.Lazy threadName = kotlin.LazyKt.lazy(new LazyValueSupplier(26));
    public static final kotlin.Lazy handlerThread = kotlin.LazyKt.lazy(new LazyValueSupplier(27));

    public final Handler getHandler() {
        if (!isStarted()) {
            throw new IllegalStateException("unable to start background thread");
        }
        Handler handler2 = handler;
        if (handler2 != null) {
            return handler2;
        }
        throw new IllegalStateException("unable to start background thread");
    }

    public final synchronized boolean isStarted() {
        if (!started || handler == null) {
            startThread();
        }
        return started && handler != null;
    }

    public final synchronized void startThread() {
        if (!started) {
            try {
                HandlerThread handlerThread2 = (HandlerThread) handlerThread.getValue();
                handlerThread2.start();
                handler = new Handler(handlerThread2.getLooper());
                // started is set last, after the handler exists; if start() or getLooper() throws,
                // it stays false, and the next isStarted call runs startThread again.
                started = true;
            } catch (IllegalThreadStateException unused) {
                GameLog.errorWithTag((String) threadName.getValue(), "the thread was already started");
            } catch (Exception e) {
                GameLog.errorWithThrowable((String) threadName.getValue(), e);
            }
        }
    }
}
