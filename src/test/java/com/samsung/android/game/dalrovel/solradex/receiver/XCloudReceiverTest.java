package com.samsung.android.game.dalrovel.solradex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.soltezo.feature.GameCycleUpdater;
import app.util.ContextUtils;

@RunWith(RobolectricTestRunner.class)
public class XCloudReceiverTest {
    @After
    public void tearDown() {
        // As SolteZoService unregisters it when the xcloud session stops.
        ContextUtils.unregisterLocalReceiver(RuntimeEnvironment.getApplication(), GameCycleUpdater.updateExecutor);
    }

    @Test
    public void theCloudGameResumingInControllerModeZeroStartsAnInstantSession() {
        Application app = RuntimeEnvironment.getApplication();
        // As SolteZoService registers it when an xcloud package starts.
        ContextUtils.registerLocalReceiverForAction(app, GameCycleUpdater.updateExecutor, "com.samsung.android.dalrovel.action.GAME_BOOSTER");
        app.sendBroadcast(new Intent("com.samsung.android.dalrovel.action.GAME_BOOSTER")
                .setPackage(app.getPackageName()).putExtra("enable", 1).putExtra("controller_mode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE", sent.getAction());
        assertEquals(0, sent.getIntExtra("type", -1));
        assertEquals("xcloud_instant_package_name", sent.getStringExtra("pkgName"));
        assertEquals(0, sent.getIntExtra("xcloudevent", -1));
    }
}
