package com.samsung.android.game.dalrovel.solradex.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRevivalReceiverTest {
    @Test
    public void theGameSetsTheRevivalTimeOfTheRespawnTimer() {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent().setClassName(app, GameRevivalReceiver.class.getName())
                .putExtra("game", "com.tencent.tmgp.sgame").putExtra("delay", 30_000L));
        shadowOf(Looper.getMainLooper()).idle();
        long revival = GameRespawnTimerService.Companion.getRevivalTime();
        assertTrue(revival >= before + 30_000L && revival <= System.currentTimeMillis() + 30_000L);
    }
}
