/*
 * One queued edge-light effect. run executes on EdgeLightQueue's background thread, asks the main
 * thread to show the effect, then blocks its own thread for 8 s before handing over to the next
 * queued task.
 */
package app.soltezo.feature;

import app.boost.MainThread;
import app.log.GameLog;

import android.content.Context;

import app.appinfo.AppInfoDefaults;
import com.samsung.android.game.dalrovel.common.monitor.effect.ControlEdgeEffectDialog;

public final class EdgeLightTask implements Runnable {
    public final Context context;

    public EdgeLightTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        MainThread.post(this::showEffect);
        try {
            // The 8 s wait outlasts the 5 s effect. runNext still follows when the sleep is
            // interrupted, because the exception is only logged.
            Thread.sleep(8000L);
        } catch (Throwable error) {
            GameLog.logThrowable(error);
        }
        EdgeLightQueue.INSTANCE.runNext();
    }

    /** On the main thread: the 5 s edge effect, only while a game is on resume; a failure drops it. */
    final void showEffect() {
        try {
            if (AppInfoDefaults.INSTANCE.isPauseHandling()) {
                new ControlEdgeEffectDialog(this.context).setDuration(5000L).show();
            } else {
                GameLog.errorWithTag("EdgeLightTask", "wrong status arguments. ignore edge light");
            }
        } catch (Exception e) {
            GameLog.errorWithTag("EdgeLightTask", "exception occurred. ignore edge light");
        }
    }
}
