/*
 * Runs a Service's start requests on a dedicated high-priority HandlerThread and mirrors the
 * service callbacks into a LifecycleRegistry. onCreate builds the thread and a MessageHandler on
 * its looper and records any failure in createFailed. onStartCommand then either stops the service
 * or wraps the intent and start id in a Message for that handler. onDestroy quits the thread and
 * clears both the thread and handler fields, so start requests after that post nothing. Subclasses
 * supply dispatchIntent, and binding is refused because onBind returns null.
 */
package app.service;

import kotlin.LazyKt;
import app.log.GameLog;
import app.ui.MessageHandler;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleService extends Service implements LifecycleOwner {
    public final boolean enabled;
    /**
     * Written only by onCreate; while true, every onStartCommand calls stopSelf instead of posting
     * work.
     */
    public volatile boolean createFailed;
    /**
     * Cleared to null in onDestroy; onStartCommand reads it and then reads it again before
     * sending, so a null at either read skips the post.
     */
    public volatile MessageHandler handler;
    public final Lazy registryLazy;
    public final String tag;
    public HandlerThread workerThread;

    public LifecycleService(boolean enabled) {
        this.enabled = enabled;
        // Serves both as the worker thread's name and as the log tag, so each subclass appears
        // under its own simple class name.
        this.tag = getClass().getSimpleName();
        this.registryLazy = LazyKt.lazy(new ServiceLifecycleFactory(this, 0));
        LazyKt.lazy(new ServiceLifecycleFactory(this, 1));
    }

    public abstract void dispatchIntent(Intent intent);

    public final LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) this.registryLazy.getValue();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        return getLifecycleRegistry();
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // A null intent throws here; for any other intent the method returns null, so no client
        // can bind.
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        // ON_CREATE is handled before super.onCreate and before the thread exists, so observers
        // see creation even when the thread setup below fails.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate();
        try {
            HandlerThread newThread = new HandlerThread(this.tag);
            this.workerThread = newThread;
            // Priority 10 is Thread.MAX_PRIORITY, the highest Java thread priority.
            newThread.setPriority(10);
            newThread.start();
            // The looper is read only after start: HandlerThread.getLooper waits until the thread
            // has prepared its looper, and returns null for a thread that was never started.
            Looper looper = newThread.getLooper();
            Intrinsics.checkNotNullExpressionValue(looper, "getLooper(...)");
            this.handler = new MessageHandler(this, looper, 6);
            GameLog.infoWithTagDirect(this.tag, "onCreate");
            // Reached only when every step above succeeded; any exception jumps to the catch,
            // which sets the flag to true instead.
            this.createFailed = false;
        } catch (Exception e) {
            GameLog.logThrowable(e);
            this.createFailed = true;
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        try {
            HandlerThread handlerThread = this.workerThread;
            if (handlerThread != null && handlerThread.isAlive()) {
                // quitSafely lets messages that are already due run before the looper stops, so an
                // intent posted just before destruction can still be handled.
                handlerThread.quitSafely();
            }
            // With the thread cleared, a later onStartCommand neither posts a message nor calls
            // stopSelf.
            this.workerThread = null;
            this.handler = null;
            GameLog.infoWithTagDirect(this.tag, "onDestroy");
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START);
        // After a failed onCreate there is no usable handler, so the service stops itself;
        // START_NOT_STICKY is still returned below.
        if (this.createFailed) {
            GameLog.errorWithTag(this.tag, "stopSelf :: hasExceptionOnCreate");
            stopSelf();
        } else {
            HandlerThread handlerThread = this.workerThread;
            // A null thread, as after onDestroy, falls through with no post and no stop.
            if (handlerThread != null) {
                if (handlerThread.isAlive()) {
                    // Hands the intent and its start id to the worker thread
                    MessageHandler messageHandler = this.handler;
                    if (messageHandler != null) {
                        Message obtainMessage = messageHandler.obtainMessage();
                        if (obtainMessage != null) {
                            // The start id travels in arg1 and the intent in obj; for example, a
                            // request with start id 3 and intent X becomes a Message with arg1 = 3
                            // and obj = X.
                            obtainMessage.arg1 = startId;
                            obtainMessage.obj = intent;
                            // Reads the volatile field a second time, so a handler cleared between
                            // the two reads drops the message instead of sending it.
                            MessageHandler currentHandler = this.handler;
                            if (currentHandler != null) {
                                currentHandler.sendMessage(obtainMessage);
                            }
                        }
                    }
                } else {
                    // A thread that has exited can no longer run messages, so the service stops
                    // itself rather than queue work that nothing would handle.
                    GameLog.errorWithTag(this.tag, "stopSelf :: thread is not alive");
                    stopSelf();
                }
            }
        }
        // START_NOT_STICKY
        return 2;
    }
}
