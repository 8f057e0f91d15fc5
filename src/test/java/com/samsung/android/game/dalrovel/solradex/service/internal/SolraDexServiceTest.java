package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;

@RunWith(RobolectricTestRunner.class)
public class SolraDexServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startForAGameLaysThePanelsOutForThatGame() {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class)
                .putExtra("pkg_name", "com.example.game").putExtra("secure_folder", false);
        SolraDexService service = Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.game", service.getFloatingPresenterModel().layoutState.getValue().pkgName);
    }
}
