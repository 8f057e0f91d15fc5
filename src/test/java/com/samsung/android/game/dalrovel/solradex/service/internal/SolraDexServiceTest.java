package com.samsung.android.game.dalrovel.solradex.service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import app.ignite.panel.FloatingMenuPresenter;
import app.bridavio.event.EventIds;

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

    @Test
    public void touchProtectionRequestWhileTheGameRunsShowsTouchProtection() throws InterruptedException {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class).putExtra("pkg_name", "com.example.game");
        SolraDexService service = Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
        service.hpStatus.resumeAlias.setValue(true);
        service.eventManager.sendEvent(EventIds.TOUCH_PROTECTION);
        // the event bus hands the request on from its own coroutine
        for (int i = 0; i < 50 && !service.getVisibilityController().touchProtectionShown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(service.getVisibilityController().touchProtectionShown);
    }

    @Test
    public void theNavigationBarIconOpensTheMainPanel() throws InterruptedException {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class).putExtra("pkg_name", "com.example.game");
        SolraDexService service = Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
        // the icon's click as the navigation bar sends it (ICON_TYPE_HONEY_PLAY)
        Intent click = new Intent(app, NavigationIntentService.class).putExtra("type", 1000);
        Robolectric.buildService(NavigationIntentService.class, click).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !service.getVisibilityController().mainPanelShown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(service.getVisibilityController().mainPanelShown);
    }

    @Test
    public void theFloatingMenuOpensTheMainPanel() throws InterruptedException {
        AltaNorContext.instance = new AltaNorContext(app);
        Intent intent = new Intent(app, SolraDexService.class).putExtra("pkg_name", "com.example.game");
        SolraDexService service = Robolectric.buildService(SolraDexService.class, intent).create().startCommand(0, 1).get();
        // a tap on the floating menu's icon
        ((FloatingMenuPresenter) service.floatingSettingsModel.getValue()).viewHolder.mainLayout.performClick();
        for (int i = 0; i < 100 && !service.getVisibilityController().mainPanelShown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(service.getVisibilityController().mainPanelShown);
    }
}
