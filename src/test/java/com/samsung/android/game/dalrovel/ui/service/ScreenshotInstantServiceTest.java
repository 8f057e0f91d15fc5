/*
 * Runs the whole screenshot flow under Robolectric: a game session is started through
 * SolteZoService, then ScreenshotInstantService captures, saves and posts a notification. The test
 * prepares primary storage with free space, installs the game, sets the platform level and overlay
 * permission, and shadows the device window manager's screenshot call so it returns a blank
 * bitmap. It waits until the service's running-app state names the game before starting the
 * capture. restorePlatform resets the static values set here, which would otherwise carry over
 * into the next test.
 */
package com.samsung.android.game.dalrovel.ui.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;

import app.altanor.AltaNorContext;
import app.appinfo.AppInfoDefaults;
import app.device.NavigationBarEdgeModel;
import app.performance.settings.RunningAppState;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreenshotInstantServiceTest.CapturingWindowManager.class, NavigationBarEdgeModel.class},
        instrumentedPackages = {"com.samsung.android.view", "com.samsung.android.feature"})
public class ScreenshotInstantServiceTest {
    @After
    public void restorePlatform() {
        // Resets the static platform level that the test sets to 160000.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
        // the session left running holds the start gate shut for the next test's process
        AppInfoDefaults.pauseHandling = false;
    }

    /** Plays the maker's window manager, which captures the screen (the stand-in captures nothing). */
    @Implements(className = "com.samsung.android.view.SemWindowManager", isInAndroidSdk = false)
    public static class CapturingWindowManager {
        @Implementation
        public Bitmap screenshot(int displayId, int targetWindowType, boolean includeTarget, Rect sourceCrop, int width, int height, boolean useIdentityTransform) {
            // Returns a blank ARGB bitmap of the requested size, at least 8 by 8, so a zero width
            // or height still gives a valid bitmap.
            return Bitmap.createBitmap(Math.max(width, 8), Math.max(height, 8), Bitmap.Config.ARGB_8888);
        }
    }

    /** The device captures the screen: the file is saved and its notification posted. */
    @Test
    public void aCaptureIsSavedAndItsNotificationPosted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the device's primary storage, with room for the file (4096-byte blocks)
        File storage = app.getExternalFilesDir(null);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        // Registers 100000 blocks in total, with 50000 free and 50000 available, which at 4096
        // bytes each is about 205 MB available.
        ShadowStatFs.registerStats(storage, 100000, 50000, 50000);
        // the running game, which the session names to the services' context
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Space Race";
        shadowOf(app.getPackageManager()).installPackage(game);
        // the system's session start for the game on a supported device (SEP 16, a navigation-bar model)
        AltaNorContext.instance = new AltaNorContext(app);
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        SolteZoService session = Robolectric.buildService(SolteZoService.class, new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", 0).putExtra("pkgName", game.packageName).putExtra("userId", 0)).create().startCommand(0, 1).get();
        // Runs the work the session posted to its worker thread's looper, which the main-looper
        // idles below do not reach.
        shadowOf(session.workerThread.getLooper()).idle();
        ServiceController<ScreenshotInstantService> service = Robolectric.buildService(ScreenshotInstantService.class, new Intent(app, ScreenshotInstantService.class)).create();
        // Polls up to 50 times, 100 ms apart, until the service's state names the game, so the
        // capture starts only once the running game is known.
        for (int i = 0; i < 50 && !game.packageName.equals(((RunningAppState) service.get().getHpContext().state.getValue()).packageName); i++) {
            Thread.sleep(100);
        }
        service.startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Looks the notification up by the id the service posts under, idling the main looper
        // between 100 ms sleeps for up to 50 rounds.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(2131362618) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Notification posted = shadowOf(notifications).getNotification(2131362618);
        assertNotNull(posted);
        // its text names the game that was captured
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Space Race"));
    }
}
