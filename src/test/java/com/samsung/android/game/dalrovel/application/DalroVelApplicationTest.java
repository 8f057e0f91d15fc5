/*
 * Checks what the application's start leaves behind under Robolectric. The boot receiver component
 * is enabled and the low-importance notification channel exists. The local repository also ends up
 * with a non-empty floating menu list. The second test takes the repository from the generated
 * dependency graph and polls it, because the start fills the database asynchronously.
 */
package com.samsung.android.game.dalrovel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.component.AppComponent;
import app.device.LocalRepository;

@RunWith(RobolectricTestRunner.class)
public class DalroVelApplicationTest {
    /**
     * The cast holds only because the manifest names DalroVelApplication, which Robolectric
     * creates for each test.
     */
    private final DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The availability cache is static, so it is cleared after every test to keep one test's
        // value from reaching the next.
        SepAvailability.sepAvailable = null;
    }

    @Test
    public void startOnSepDeviceEnablesBootReceiverAndChannels() {
        ComponentName bootReceiver = new ComponentName(app, SolteZoBootCompleteReceiver.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(bootReceiver));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("com.samsung.android.game.dalrovel.notificationchannel.low"));
    }

    @Test
    public void startStoresTheDefaultFloatingMenu() throws InterruptedException {
        LocalRepository repository = (LocalRepository) ((AppComponent) app.generatedComponent()).singletons.localRepositoryProvider.get();
        // the database is initialised from the start's own coroutines
        java.util.List<?> menu = java.util.Collections.emptyList();
        // Polls up to 50 times with 100 ms sleeps, about five seconds in all, and stops at the
        // first non-empty read.
        for (int i = 0; i < 50 && menu.isEmpty(); i++) {
            Thread.sleep(100);
            // runBlocking on the IO dispatcher lets Java call the suspend repository method by
            // passing the continuation, and keeps the query off the main thread.
            menu = (java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                    (scope, continuation) -> repository.getFloatingMenuList(continuation));
        }
        assertFalse(menu.isEmpty());
    }
}
