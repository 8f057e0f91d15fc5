package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.boost.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {
    @Test
    public void dismissingTheOverlayPermissionNotificationRemembersTheDenial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NotificationIntentService.class).setAction("CLICK_NOTIFICATION_FLOATING_PERMISSION_DISMISS");
        NotificationIntentService service = Robolectric.buildService(NotificationIntentService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        assertTrue(SharedPrefs.getBoolean(app, "floating_permission_denied", false));
    }
}
