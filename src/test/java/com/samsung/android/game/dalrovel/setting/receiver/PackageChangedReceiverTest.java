/*
 * Checks that an uninstall broadcast for the game lab package makes the receiver send
 * set_global_data and set_lru_num to the optimizing service. GosService stands in for that
 * service: bindService with the service's action and package is answered with this binder, and it
 * records each command name it receives. The static platform version is raised before the
 * broadcast and restored in restorePlatform.
 */
package com.samsung.android.game.dalrovel.setting.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsung.android.game.gos.IGosService;

@RunWith(RobolectricTestRunner.class)
public class PackageChangedReceiverTest {
    /** The host's game optimizing service: it records the commands it is sent. */
    static class GosService extends Binder implements IGosService {
        /**
         * Command names in the order received; the JSON payloads are not kept.
         */
        final List<String> commands = new ArrayList<>();
        /**
         * attachInterface with the interface descriptor makes a local lookup by that descriptor
         * return this object, so calls reach requestWithJson without parceling.
         */
        GosService() { attachInterface(this, "com.samsung.android.game.gos.IGosService"); }
        /**
         * Every command gets the same empty JSON object as its reply.
         */
        @Override public String requestWithJson(String command, String json) { commands.add(command); return "{}"; }
        @Override public IBinder asBinder() { return this; }
    }

    @After
    public void restorePlatform() {
        // A static field, so a value left here would be seen by every later test in the process.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
    }

    /** Package housekeeping: the game lab's removal reverts what it set in the optimizing service. */
    @Test
    public void gameLabUninstalledRevertsItsFeatureFlagsAndLruNumber() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        sem.BuildVersionSem.SEM_PLATFORM_INT = 120100;
        GosService gos = new GosService();
        // A bindService call with this exact intent connects to gos under the given component
        // name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IGosService.class.getName()).setPackage("com.samsung.android.game.gos"),
                new ComponentName("com.samsung.android.game.gos", "GosService"), gos);

        app.sendBroadcast(new Intent("com.samsung.android.game.gos.MONITORED_APP_UNINSTALLED")
                .putExtra("pkgName", "com.samsung.android.game.gamelab"));
        // Polls for up to 100 rounds of a looper idle plus 100 ms of sleep, about 10 s. Only
        // set_lru_num is awaited; set_global_data is then asserted from the same record.
        for (int i = 0; i < 100 && !gos.commands.contains("set_lru_num"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(true, gos.commands.contains("set_global_data"));
        assertEquals(true, gos.commands.contains("set_lru_num"));
    }
}
