package com.samsung.android.game.dalrovel.solradex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.constants2.EventKeys;
import app.soltezo.feature.GameCycleUpdater;
import app.util.ContextUtils;

@RunWith(RobolectricTestRunner.class)
public class XCloudReceiverTest {
    @Test
    public void cloudGameResumeStartsTheBoosterSession() {
        Application app = RuntimeEnvironment.getApplication();
        // what SolteZoService registers when the started package is a cloud-gaming one
        ContextUtils.registerLocalReceiverForAction(app, GameCycleUpdater.updateExecutor, "com.samsung.android.dalrovel.action.GAME_BOOSTER");

        app.sendBroadcast(new Intent("com.samsung.android.dalrovel.action.GAME_BOOSTER")
                .putExtra("enable", 1).putExtra("controller_mode", 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent session = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE", session.getAction());
        assertEquals(0, session.getIntExtra((String) EventKeys.typeKey.getValue(), -1));
        assertEquals("xcloud_instant_package_name", session.getStringExtra((String) EventKeys.packageNameKey.getValue()));
        assertEquals(0, session.getIntExtra((String) EventKeys.cloudEventKey.getValue(), -1));
    }
}
