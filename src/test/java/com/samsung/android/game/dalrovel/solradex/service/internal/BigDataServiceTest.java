/*
 * Starts the statistics service for a game and checks that it hands exactly one log to the
 * analytics tracker, naming the session-start event, its screen and the game. SATracker.instance
 * is swapped for a subclass that records each log instead of sending it, and tearDown clears it so
 * later tests never see the stub.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.SATracker;

@RunWith(RobolectricTestRunner.class)
public class BigDataServiceTest {
    @After
    public void tearDown() {
        SATracker.instance = null;
    }

    @Test
    public void aGameSessionStartIsCountedWithTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        List<Map<String, String>> sent = new ArrayList<>();
        // The device's analytics SDK: records what the service hands it.
        SATracker.instance = new SATracker(app, null) {
            @Override
            public void sendLog(Map<String, String> log) {
                sent.add(log);
            }
        };
        // No looper is idled after startCommand, so the assertions rely on the log being sent
        // while the command is handled.
        Robolectric.buildService(BigDataService.class,
                new Intent(app, BigDataService.class).putExtra("pkg_name", "com.example.game")).create().startCommand(0, 1);
        assertEquals(1, sent.size());
        // The log uses event GE0001 with screen 9999, and its detail field contains the game's
        // package name.
        assertEquals("GE0001", sent.get(0).get("en"));
        assertEquals("9999", sent.get(0).get("pn"));
        assertTrue(sent.get(0).get("cd").contains("com.example.game"));
    }
}
