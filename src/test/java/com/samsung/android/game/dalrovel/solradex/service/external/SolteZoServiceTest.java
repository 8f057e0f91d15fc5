package com.samsung.android.game.dalrovel.solradex.service.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

@RunWith(RobolectricTestRunner.class)
public class SolteZoServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SolteZoService send(int type) {
        Intent intent = new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", type).putExtra("pkgName", "com.example.game").putExtra("userId", 0);
        SolteZoService service = Robolectric.buildService(SolteZoService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        return service;
    }

    @Test
    public void startOnUnsupportedPlatformStartsNoSession() {
        AltaNorContext.instance = new AltaNorContext(app);
        send(0);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopEndsTheSessionServicesAndSetsTheSmileAlarm() {
        AltaNorContext.instance = new AltaNorContext(app);
        send(1);
        assertEquals(SolraDexService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
