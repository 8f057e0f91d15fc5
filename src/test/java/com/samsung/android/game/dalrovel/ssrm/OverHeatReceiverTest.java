package com.samsung.android.game.dalrovel.ssrm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverHeatReceiverTest {

    @Test
    public void lockFpsRequestOnADeviceWithoutGosIsReportedUnavailable() {
        Intent intent = new Intent("com.samsung.intent.action.CONTROL_FPS_DURING_LOCK").putExtra("screen_lock_fps", 30);

        new OverHeatReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("GOS is unavailable")));
    }
}
