package com.samsung.android.game.dalrovel.solradex.service.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.annotation.Config;

import app.altanor.AltaNorContext;
import app.appinfo.AppInfoDefaults;
import app.device.NavigationBarEdgeModel;
import app.boost.SharedPrefs;
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService;
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

@RunWith(RobolectricTestRunner.class)
public class SolteZoServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<SolteZoService> create(int type) {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", type).putExtra("pkgName", "com.example.game").putExtra("userId", 0);
        return Robolectric.buildService(SolteZoService.class, intent).create();
    }

    private SolteZoService send(ServiceController<SolteZoService> controller) {
        SolteZoService service = controller.startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        return service;
    }

    @After
    public void restorePlatform() {
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
        // a session left running holds the start gate shut for the next test's process
        AppInfoDefaults.pauseHandling = false;
    }

    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void startOnSupportedDeviceStartsTheSessionServices() {
        ServiceController<SolteZoService> controller = create(0);
        // A navigation-bar model on SEP 16 that may draw overlays.
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        send(controller);
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertEquals(PeriodicTaskService.class.getName(), started.get(0));
        assertEquals(SolraDexService.class.getName(), started.get(1));
        assertEquals(BigDataService.class.getName(), started.get(2));
    }

    /** Block interruptions (job 12): with "no alerts" chosen, the session blocks alerts and its end lifts the block. */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void noAlertsIsOnDuringTheSessionAndOffAfterIt() throws InterruptedException {
        SharedPrefs.putBoolean(app, "pref_alarm_ui_block", true);
        ServiceController<SolteZoService> controller = create(0);
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        send(controller);
        assertEquals(1, awaitNoInterruption(1));
        send(controller.withIntent(new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", 1).putExtra("pkgName", "com.example.game").putExtra("userId", 0)));
        assertEquals(0, awaitNoInterruption(0));
    }

    /** The hub runs the session's resume and pause on its own thread. */
    private int awaitNoInterruption(int expected) throws InterruptedException {
        int value = -1;
        for (int i = 0; i < 100 && (value = Settings.System.getInt(app.getContentResolver(), "game_no_interruption", -1)) != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return value;
    }

    @Test
    public void startOnUnsupportedPlatformStartsNoSession() {
        send(create(0));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopEndsTheSessionServicesAndSetsTheSmileAlarm() {
        send(create(1));
        assertEquals(SolraDexService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
