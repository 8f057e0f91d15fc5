/*
 * Starts the routine action service with the extras its caller uses, and checks that switching the
 * blocking action on while no game runs is stored in the default preferences.
 */
package com.samsung.android.game.dalrovel.ui.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutineActionServiceTest {
    @Test
    public void aRoutineTurningBixbyBlockingOnIsCachedWithNoGameRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // As the routine action handler starts it: explicit intent, action tag and toggle (1 on, 2 off).
        Intent intent = new Intent(app, RoutineActionService.class)
                .putExtra("param_action_tag", "block_bixby_during_games").putExtra("param_toggle_value", 1);
        Robolectric.buildService(RoutineActionService.class, intent).create().startCommand(0, 1);
        // The cached key holds the toggle value as given, 1 here, while the default 0 means
        // nothing was cached.
        assertEquals(1, app.getSharedPreferences("com.samsung.android.game.dalrovel_preferences", 0).getInt("pref_caching_routine_action_block_bixby", 0));
    }
}
