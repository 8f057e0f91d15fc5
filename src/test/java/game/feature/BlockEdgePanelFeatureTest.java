package game.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.game.dalrovel.application.DalroVelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.component.AppComponent;
import app.device.NavigationBarEdgeModel;
import app.settings.FeatureStore;

@RunWith(RobolectricTestRunner.class)
public class BlockEdgePanelFeatureTest {
    /**
     * Blocking the edge panel during games (job 12): once the user turns edge panels on, the chosen
     * block locks edge touches; the game's end lifts the lock and the next game's start sets it again.
     */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theEdgePanelBlockFollowsTheGameOnceEdgePanelsAreOn() {
        DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();
        FeatureStore store = (FeatureStore) ((AppComponent) app.generatedComponent()).singletons.featureStoreProvider.get();
        BaseFeature feature = store.getFeature("game_feature_block_edge_panel");
        Settings.Secure.putString(app.getContentResolver(), "edge_enable", "1");
        shadowOf(Looper.getMainLooper()).idle();

        feature.onTrigger(TriggerSource.USER_ACTION, true);
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
        feature.onGameFocusOut();
        assertEquals("0", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
        feature.onGameFocusIn();
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_edgescreen_touch_lock"));
    }
}
