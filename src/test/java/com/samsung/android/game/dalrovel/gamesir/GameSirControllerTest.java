/*
 * Checks that GameSirController.start starts GamesirService and stop stops it. The test reads the
 * intents Robolectric records and does not run the service.
 */
package com.samsung.android.game.dalrovel.gamesir;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zenverex.gtouch.device.bluetooth.GamesirService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSirControllerTest {

    /** A game coming to the front starts the controller service; leaving it stops the service. */
    @Test
    public void gameSessionRunsControllerService() {
        Application app = RuntimeEnvironment.getApplication();
        GameSirController.start(app, "com.example.game");
        // getNextStartedService removes and returns the oldest recorded start, so the controller
        // service must be the first one started.
        assertEquals(GamesirService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        GameSirController.stop(app, false);
        assertEquals(GamesirService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
