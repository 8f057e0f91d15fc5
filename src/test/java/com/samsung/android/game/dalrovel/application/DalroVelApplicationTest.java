package com.samsung.android.game.dalrovel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.samsung.android.game.dalrovel.solradex.receiver.SolteZoBootCompleteReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.boost.SepAvailability;

@RunWith(RobolectricTestRunner.class)
public class DalroVelApplicationTest {
    private final DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SepAvailability.sepAvailable = null;
    }

    @Test
    public void startOnSepDeviceEnablesBootReceiverAndChannels() {
        ComponentName bootReceiver = new ComponentName(app, SolteZoBootCompleteReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(bootReceiver));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("com.samsung.android.game.dalrovel.notificationchannel.low"));
    }
}
