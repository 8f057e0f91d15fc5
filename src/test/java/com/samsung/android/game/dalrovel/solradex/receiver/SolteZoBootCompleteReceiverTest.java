/*
 * Sends a locked-boot-completed broadcast to the boot receiver and checks that the stored plugin
 * check time key has been removed from the app's shared preferences.
 */
package com.samsung.android.game.dalrovel.solradex.receiver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;
import app.boost.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SolteZoBootCompleteReceiverTest {
    @Test
    public void bootOfAnUnlockedUserDropsThePluginCheckTimes() {
        Application app = RuntimeEnvironment.getApplication();
        // A new AltaNorContext is put in the static instance field before the broadcast, so the
        // receiver's path has one to use.
        AltaNorContext.instance = new AltaNorContext(app);
        // The receiver is enabled explicitly so the broadcast is delivered to it; DONT_KILL_APP
        // keeps the test's process from being stopped.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, SolteZoBootCompleteReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Any stored value works; the check is only that the key is gone afterwards.
        SharedPrefs.putString(app, "key_game_plugin_check_time", "1");
        app.sendBroadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so it is drained before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPrefs.getPrefs(app).contains("key_game_plugin_check_time"));
    }
}
