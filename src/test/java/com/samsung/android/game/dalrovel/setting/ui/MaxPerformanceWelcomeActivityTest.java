/*
 * Tests the max-performance welcome screen. Running its whole lifecycle stores "BOOST" as the
 * performance mode, and its start button reads "Start" and finishes the activity. Each test first
 * installs a fresh AltaNorContext.instance on the test application.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;
import app.boost.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MaxPerformanceWelcomeActivityTest {
    @Test
    public void leavingTheWelcomeWithTheSwitchOnChoosesBoost() {
        Application app = RuntimeEnvironment.getApplication();
        AltaNorContext.instance = new AltaNorContext(app);
        // setup() runs create, start, resume and visible; pause, stop and destroy then model the
        // user leaving with the switch as it was first shown.
        Robolectric.buildActivity(MaxPerformanceWelcomeActivity.class).setup().pause().stop().destroy();
        // The default is null, so a missing key fails the comparison instead of passing.
        assertEquals("BOOST", SharedPrefs.getPrefs(app).getString("pref_performance_mode_value_for_sa", null));
    }

    @Test
    public void theStartButtonSaysStartAndClosesTheWelcome() {
        AltaNorContext.instance = new AltaNorContext(RuntimeEnvironment.getApplication());
        MaxPerformanceWelcomeActivity welcome = Robolectric.buildActivity(MaxPerformanceWelcomeActivity.class).setup().get();
        Button start = welcome.findViewById(2131361947);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        // A click on the button must put the activity into finishing.
        assertTrue(welcome.isFinishing());
    }
}
