package com.samsung.android.game.dalrovel.solradex.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.boost.SharedPrefs;
import app.perf.PerfMonitor;

@RunWith(RobolectricTestRunner.class)
public class GppOptimizationReceiverTest {
    /** The optimizing service's memory grade 0, with auto controls on, clears the background processes once (the session's memory-cleaned mark). */
    @Test
    public void gosLowMemoryClearsTheBackgroundProcesses() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.putBoolean(app, "pref_gb_auto_controls", true);
        // a game session's features start the monitor, which listens for the relayed requests
        PerfMonitor.INSTANCE.checkGosStatus();

        app.sendBroadcast(new Intent("com.samsung.android.game.gos.action.OPTIMIZATION")
                .putExtra("by", "gos").putExtra("trigger", "memory").putExtra("grade", 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PerfMonitor.getStatus().memoryCleaned);
    }
}
