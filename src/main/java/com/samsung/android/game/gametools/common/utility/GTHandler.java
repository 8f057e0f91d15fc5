/*
 * Enum singleton that lazily starts one background HandlerThread plus a main-looper Handler, then
 * posts Runnables to either, at once or after a delay. The first post, postDelayed or
 * getBackgroundHandler call starts it. If starting throws, the post methods throw Exception("not
 * initialized") and getBackgroundHandler returns null. All background work runs on the one thread
 * in posting order.
 */
package com.samsung.android.game.gametools.common.utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.annotation.NonNull;

public enum GTHandler {
    INSTANCE;

    private HandlerThread   mHandlerThread;
    private Handler         mUIThreadHandler;
    private Handler         mBackgroundHandler;
    /**
     * volatile so the unlocked checks in callers see a start finished on another thread. start is
     * synchronized and checks again, so concurrent first calls create a single thread.
     */
    private volatile boolean        isStarted = false;

    public static final int TYPE_MAIN_THREAD        = 0;
    public static final int TYPE_BACKGROUND_THREAD  = 1;

    private synchronized void start() {
        if (!isStarted) {
            try {
                mHandlerThread = new HandlerThread("DalroVel GTHandler BG Thread");
                mHandlerThread.start();

                mUIThreadHandler = new Handler(Looper.getMainLooper());
                mBackgroundHandler = new Handler(mHandlerThread.getLooper());

                isStarted = true;
            } catch (Exception e) {
                isStarted = false;
            }
        }
    }

    // run in the MAIN_THREAD
    public void post(Runnable runnable) throws Exception {
        post(TYPE_MAIN_THREAD, runnable);
    }

    public void post(int threadType, @NonNull Runnable runnable)throws Exception {
        if (!isStarted || mBackgroundHandler == null) {
            start();
        }

        if (isStarted) {
            // A threadType other than the two constants matches no case, and the runnable is
            // dropped without error.
            switch (threadType) {
                case TYPE_MAIN_THREAD:
                    if (mUIThreadHandler != null) {
                        mUIThreadHandler.post(runnable);
                    }
                    break;
                case TYPE_BACKGROUND_THREAD:
                    if (mBackgroundHandler != null) {
                        mBackgroundHandler.post(runnable);
                    }
                    break;
            }
        } else {
            throw new Exception("not initialized");
        }
    }

    public void postDelayed(@NonNull Runnable runnable, long msec) throws Exception {
        postDelayed(TYPE_MAIN_THREAD, runnable, msec);
    }

    public void postDelayed(int threadType, @NonNull Runnable runnable, long msec) throws Exception {
        if (!isStarted || mBackgroundHandler == null) {
            start();
        }

        if (isStarted) {
            // A zero or negative delay throws IllegalStateException, so undelayed work must go
            // through post.
            if (msec > 0L) {
                switch (threadType) {
                    case TYPE_MAIN_THREAD:
                        if (mUIThreadHandler != null) {
                            mUIThreadHandler.postDelayed(runnable, msec);
                        }
                        break;
                    case TYPE_BACKGROUND_THREAD:
                        if (mBackgroundHandler != null) {
                            mBackgroundHandler.postDelayed(runnable, msec);
                        }
                        break;
                }

            } else {
                throw new IllegalStateException("delay time should be bigger than zero");
            }
        } else {
            throw new Exception("not initialized");
        }
    }

    public Handler getBackgroundHandler() {
        if (!isStarted || mBackgroundHandler == null) {
            start();
        }

        // Null if start failed, so callers must check before posting.
        return mBackgroundHandler;
    }
}
