/*
 * Holds shared static executors and a Handler bound to the background looper. cancelUpdates drops
 * every callback and message pending on that Handler, because removeCallbacksAndMessages(null)
 * matches all of them, and leaves the looper itself running.
 */
package app.soltezo.feature;

import app.boost.BackgroundHandler;
import app.log.GameLog;
import app.perf.DeferredTask;
import app.perf.EventReceiver;

import android.os.Handler;

public abstract class GameCycleUpdater {
    public static final EventReceiver updateExecutor = new EventReceiver(4);
    public static final DeferredTask eventExecutor = new DeferredTask(17);
    public static final Handler handler = new Handler(BackgroundHandler.INSTANCE.getHandler().getLooper());

    public static final void cancelUpdates() {
        GameLog.infoWithTagDirect("XCloudGameManager", "cancelGameCycleUpdate");
        handler.removeCallbacksAndMessages(null);
    }
}
