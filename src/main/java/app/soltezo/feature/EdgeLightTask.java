package app.soltezo.feature;

import app.boost.MainThread;
import app.log.GameLog;

import android.content.Context;

import androidx.lifecycle.H_2;

public final class EdgeLightTask implements Runnable {
    public final Context context;

    public EdgeLightTask(Context context) {
        this.context = context;
    }

    /**
     * Posts to the main thread, then holds the queue thread for 8000 ms before starting the next
     * task. Tasks therefore begin at least 8 s apart.
     */
    @Override
    public final void run() {
        MainThread.post2(new H_2(7, this));
        try {
            Thread.sleep(8000L);
        } catch (Throwable error) {
            // If the sleep is interrupted, that is only logged, and the next task still starts.
            GameLog.logThrowable(error);
        }
        EdgeLightQueue.INSTANCE.runNext();
    }
}
