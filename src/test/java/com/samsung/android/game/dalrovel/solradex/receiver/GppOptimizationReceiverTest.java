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
    /** The optimizing service's request, with auto controls on and the monitor listening as a game session's features start it. */
    private void optimise(String trigger, String valueKey, int value) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.putBoolean(app, "pref_gb_auto_controls", true);
        PerfMonitor.INSTANCE.checkGosStatus();
        app.sendBroadcast(new Intent("com.samsung.android.game.gos.action.OPTIMIZATION")
                .putExtra("by", "gos").putExtra("trigger", trigger).putExtra(valueKey, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gosTemperatureOptimisationThrottlesTheSessionWhenAutoControlsAreOn() {
        optimise("temperature", "level", 2);
        assertTrue(PerfMonitor.getStatus().thermalThrottled);
    }

    /** Memory grade 0 clears the background processes once (the session's memory-cleaned mark). */
    @Test
    public void gosLowMemoryClearsTheBackgroundProcesses() {
        optimise("memory", "grade", 0);
        assertTrue(PerfMonitor.getStatus().memoryCleaned);
    }
}
