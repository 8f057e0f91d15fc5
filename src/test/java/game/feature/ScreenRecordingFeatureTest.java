package game.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.game.dalrovel.application.DalroVelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.component.AppComponent;
import app.settings.FeatureStore;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingFeatureTest {
    /** A user's start and stop ask the device's screen recorder to start and to stop (job 11). */
    @Test
    public void aUsersStartAndStopAskTheSystemRecorder() {
        DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();
        // the device's screen recorder, whose status provider the feature looks for
        shadowOf(app.getPackageManager()).addProviderIfNotPresent(new ComponentName("com.samsung.android.app.smartcapture", "ScreenRecorderProvider"))
                .authority = "com.samsung.android.app.screenrecorder.provider";
        FeatureStore store = (FeatureStore) ((AppComponent) app.generatedComponent()).singletons.featureStoreProvider.get();
        ScreenRecordingFeature feature = (ScreenRecordingFeature) store.getFeature("game_feature_screen_recording");

        feature.onTrigger(TriggerSource.USER_ACTION, true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.app.screenrecorder.ACTION_START", start.getAction());
        feature.onTrigger(TriggerSource.USER_ACTION, false);
        assertEquals("com.samsung.android.app.screenrecorder.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
    }
}
