package game.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.samsung.android.game.dalrovel.application.DalroVelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import app.component.AppComponent;
import app.settings.FeatureStore;

@RunWith(RobolectricTestRunner.class)
public class ModeSwitchFeatureTest {
    /**
     * Blocking auto brightness during games (job 12): the user's choice switches the block on, the
     * game's end switches it back off and the next game's start on again.
     */
    @Test
    public void theAutoBrightnessBlockFollowsTheGameAndTheUsersChoice() {
        DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();
        // the device's ambient light sensor, without which the block is unavailable
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        FeatureStore store = (FeatureStore) ((AppComponent) app.generatedComponent()).singletons.featureStoreProvider.get();
        BaseFeature feature = store.getFeature("game_feature_block_auto_brightness");

        feature.onTrigger(TriggerSource.USER_ACTION, true);
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_autobrightness_lock"));
        feature.onGameFocusOut();
        assertEquals("0", Settings.Secure.getString(app.getContentResolver(), "game_autobrightness_lock"));
        feature.onGameFocusIn();
        assertEquals("1", Settings.Secure.getString(app.getContentResolver(), "game_autobrightness_lock"));
    }
}
