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

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenshotInstantServiceTest.CapturingWindowManager.class, instrumentedPackages = "com.samsung.android.view")
public class ScreenshotInstantServiceTest {
    /** Plays the maker's window manager, which captures the screen (the stand-in captures nothing). */
    @Implements(className = "com.samsung.android.view.SemWindowManager", isInAndroidSdk = false)
    public static class CapturingWindowManager {
        @Implementation
        public Bitmap screenshot(int displayId, int targetWindowType, boolean includeTarget, Rect sourceCrop, int width, int height, boolean useIdentityTransform) {
            return Bitmap.createBitmap(Math.max(width, 8), Math.max(height, 8), Bitmap.Config.ARGB_8888);
        }
    }

    /** The device captures the screen: the file is saved and its notification posted (job 10). */
    @Test
    public void aCaptureIsSavedAndItsNotificationPosted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the device's primary storage, with room for the file (4096-byte blocks)
        File storage = app.getExternalFilesDir(null);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        ShadowStatFs.registerStats(storage, 100000, 50000, 50000);
        // the game session names the running game to the services' context
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Space Race";
        shadowOf(app.getPackageManager()).installPackage(game);
        ServiceController<ScreenshotInstantService> service = Robolectric.buildService(ScreenshotInstantService.class, new Intent(app, ScreenshotInstantService.class)).create();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> service.get().getHpContext().setRunningApp(game.packageName, 0, done));
        service.startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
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
