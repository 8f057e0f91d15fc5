/*
 * Takes block features from the app's FeatureStore, reached through the generated component's
 * singletons. It drives each feature the way the app does: a user trigger, then game focus out and
 * in. The checks read Settings.Secure values, the feature's available and enabled states, and
 * posted notifications. Some of these states change asynchronously, so waitFor idles the main
 * looper and polls until a condition holds.
 */
package game.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.game.dalrovel.application.DalroVelApplication;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.component.AppComponent;
import app.device.NavigationBarEdgeModel;
import app.settings.FeatureStore;

/** Blocking interruptions during games, one feature of the store at a time. */
@RunWith(RobolectricTestRunner.class)
public class BlockDuringGameFeaturesTest {
    /**
     * The cast requires the test application to be DalroVelApplication, which owns the generated
     * component.
     */
    private final DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();

    private BaseFeature feature(String key) {
        // The store is looked up from the app's singletons, so both tests use the same feature
        // objects the app uses.
        FeatureStore store = (FeatureStore) ((AppComponent) app.generatedComponent()).singletons.featureStoreProvider.get();
        return store.getFeature(key);
    }

    /**
     * Up to 100 rounds, idling the main looper and then sleeping 100 ms, about ten seconds in all.
     * It returns quietly if the condition never holds, so the assertion that follows reports the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Runs with NavigationBarEdgeModel as a shadow and with the com.samsung.android.feature
     * package instrumented.
     */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theEdgePanelBlockFollowsTheGameOnceEdgePanelsAreOn() {
        BaseFeature feature = feature("game_feature_block_edge_panel");
        // Edge panels are switched on first. Idling the looper lets the feature react to the
        // setting change before the trigger below.
        Settings.Secure.putString(app.getContentResolver(), "edge_enable", "1");
        shadowOf(Looper.getMainLooper()).idle();
        // the user's choice switches the block on, the game's end off and the next game's start on again
        feature.onTrigger(TriggerSource.USER_ACTION, true);
        // The user trigger writes "1". Focus out then writes "0", and focus in writes "1" again.
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
        feature.onGameFocusOut();
        assertEquals("0", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
        feature.onGameFocusIn();
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
    }

    /** The user's navigation-bar block posts its ongoing notice; the game's end lifts the block and the notice. */
    @Test
    public void theNavigationBarBlockEndsWithTheGame() throws InterruptedException {
        BaseFeature feature = feature("game_feature_block_navigation_bar");
        // available while the navigation bar's gestures are not hidden
        waitFor(() -> (Boolean) feature.getAvailableState().getValue());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        feature.onTrigger(TriggerSource.USER_ACTION, true);
        // The notice is posted right away, during the trigger, while the enabled state can update
        // later.
        assertNotNull(shadowOf(notifications).getNotification(2131362615));
        waitFor(() -> (Boolean) feature.getEnabledState().getValue());
        feature.onGameFocusOut();
        assertNull(shadowOf(notifications).getNotification(2131362615));
        // The enabled state goes false asynchronously after focus out, so the test waits for it
        // before the final check.
        waitFor(() -> !(Boolean) feature.getEnabledState().getValue());
        assertEquals(false, feature.getEnabledState().getValue());
    }
}
