/*
 * Serialises edge-light effects into one chain on a dedicated HandlerThread. post enqueues a task
 * and starts it only when current is null. Each task, after its pause, calls runNext, which takes
 * the next queued task, or sets current back to null when the queue is empty so that the next post
 * restarts the chain. All three methods lock the INSTANCE monitor, so queue and current change
 * under one lock.
 */
package app.soltezo.feature;

import app.log.GameLog;
import app.util.ContextUtils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;

import java.util.ArrayDeque;

public final class EdgeLightQueue {
    public static EdgeLightTask current;
    public static Handler handler;
    public static final EdgeLightQueue INSTANCE = new EdgeLightQueue();
    public static final ArrayDeque<EdgeLightTask> queue = new ArrayDeque<>();
    public static HandlerThread thread;

    public static final void post(Context context) {
        EdgeLightQueue edgeLightQueue = INSTANCE;
        synchronized (edgeLightQueue) {
            if (thread == null) {
                HandlerThread handlerThread = new HandlerThread("[GB]EdgeLight");
                thread = handlerThread;
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                handler = new Handler(looper);
            }
            queue.offer(new EdgeLightTask(context));
            // Example: three quick posts leave the first task running and two queued. Each task
            // finishes about 8 s after it starts and then pulls the next one.
            if (current == null) {
                edgeLightQueue.runNext();
            }
        }
    }

    public final synchronized void removeAll(Context context) {
        queue.clear();
        try {
            HandlerThread handlerThread = thread;
            if (handlerThread != null) {
                if (handlerThread.isAlive()) {
                    handlerThread.quitSafely();
                }
                // Cleared so that the next post builds a fresh HandlerThread and Handler.
                thread = null;
            }
        } catch (Throwable error) {
            GameLog.logThrowable(error);
        }
        GameLog.infoWithTagDirect("ControlEdgeEffectDialog", "removeAll");
        ContextUtils.sendLocalBroadcastAction(context, ControlEdgeEffectDialog.getCancelControlEdgeAction());
    }

    public final synchronized void runNext() {
        EdgeLightTask nextTask = queue.poll();
        current = nextTask;
        if (nextTask != null) {
            try {
                Handler taskHandler = handler;
                if (taskHandler != null) {
                    taskHandler.post(nextTask);
                }
            } catch (Throwable error) {
                GameLog.logThrowable(error);
            }
        }
    }
}
