/*
 * Presses notification buttons by starting NotificationIntentService with each button's action and
 * draining its worker looper, then checks the preference or secure setting the button changes.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A notification button's action, as its pending intent starts the service. */
    private void press(String action) {
        Intent intent = new Intent(app, NotificationIntentService.class).setAction(action);
        NotificationIntentService service = Robolectric.buildService(NotificationIntentService.class, intent).create().startCommand(0, 1).get();
        // Draining the worker looper runs the button's handling before the test checks anything.
        shadowOf(service.workerThread.getLooper()).idle();
    }

    @Test
    public void dismissingTheOverlayPermissionNotificationRemembersTheDenial() {
        press("CLICK_NOTIFICATION_FLOATING_PERMISSION_DISMISS");
        // The read defaults to false, so true shows the denial was written.
        assertTrue(SharedPrefs.getBoolean(app, "floating_permission_denied", false));
    }

    /** The priority-mode notification's turn-off button, pressed while the mode is active in a game (2), turns the mode off. */
    @Test
    public void theTurnOffButtonEndsAnActivePriorityMode() {
        // The mode is set active (2) before the press, so the button has something to end.
        Settings.Secure.putInt(app.getContentResolver(), "game_immersive_mode", 2);
        press("CLICK_NOTIFICATION_TURN_OFF_PRIORITY_MODE");
        // Also drains the main looper, for any work the handler posts there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GameSettingsUtil.getGamePriorityMode(app));
    }
}
