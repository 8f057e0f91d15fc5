package com.samsung.android.game.dalrovel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
    private final ComponentName bootReceiver = new ComponentName(app, SolteZoBootCompleteReceiver.class);

    @After
    public void tearDown() {
        SepAvailability.sepAvailable = null;
    }

    @Test
    public void startWithoutSepLeavesTheDeviceAlone() {
        assertFalse(SepAvailability.INSTANCE.checkAvailable(app));
        assertFalse(app.getPackageManager().getComponentEnabledSetting(bootReceiver) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    @Test
    public void startOnSepDeviceEnablesBootReceiverAndChannels() {
        shadowOf(app.getPackageManager()).setSystemFeature("com.samsung.feature.samsung_experience_mobile", true);
        SepAvailability.sepAvailable = null;
        app.onCreate();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(bootReceiver));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("com.samsung.android.game.dalrovel.notificationchannel.low"));
    }

}
