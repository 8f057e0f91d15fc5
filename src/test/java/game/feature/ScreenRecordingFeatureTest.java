package game.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.game.dalrovel.application.DalroVelApplication;
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import app.altanor.AltaNorContext;
import app.appinfo.AppInfoDefaults;
import app.component.AppComponent;
import app.device.NavigationBarEdgeModel;
import app.settings.FeatureStore;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingFeatureTest {
    /** The device's screen recorder's status provider: it answers the status it holds (1 recording). */
    public static class RecorderStatus extends ContentProvider {
        static int status;
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putInt("screen_recorder_status", status);
            return answer;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final DalroVelApplication app = (DalroVelApplication) RuntimeEnvironment.getApplication();

    @After
    public void restorePlatform() {
        sem.BuildVersionSem.SEM_PLATFORM_INT = 0;
        // the session left running holds the start gate shut for the next test's process
        AppInfoDefaults.pauseHandling = false;
    }

    /** The store's recording feature on a device with the screen recorder, whose status provider the feature looks for. */
    private ScreenRecordingFeature recorderFeature() {
        shadowOf(app.getPackageManager()).addProviderIfNotPresent(new ComponentName("com.samsung.android.app.smartcapture", "ScreenRecorderProvider"))
                .authority = "com.samsung.android.app.screenrecorder.provider";
        FeatureStore store = (FeatureStore) ((AppComponent) app.generatedComponent()).singletons.featureStoreProvider.get();
        return (ScreenRecordingFeature) store.getFeature("game_feature_screen_recording");
    }

    /** A user's start and stop ask the device's screen recorder to start and to stop. */
    @Test
    public void aUsersStartAndStopAskTheSystemRecorder() {
        ScreenRecordingFeature feature = recorderFeature();

        feature.onTrigger(TriggerSource.USER_ACTION, true);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.app.screenrecorder.ACTION_START", start.getAction());
        feature.onTrigger(TriggerSource.USER_ACTION, false);
        assertEquals("com.samsung.android.app.screenrecorder.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
    }

    /** While a game has focus, the recorder's reported start shows the recording tool as on (the recorder runs on its own). */
    @Test
    @Config(shadows = NavigationBarEdgeModel.class, instrumentedPackages = "com.samsung.android.feature")
    public void theRecordersStatusChangeShowsTheToolAsRecording() throws InterruptedException {
        RecorderStatus.status = 0;
        Robolectric.buildContentProvider(RecorderStatus.class).create("com.samsung.android.app.screenrecorder.provider");
        ScreenRecordingFeature feature = recorderFeature();
        // the system's session start for a game on a supported device (SEP 16, a navigation-bar model) gives the game focus
        AltaNorContext.instance = new AltaNorContext(app);
        sem.BuildVersionSem.SEM_PLATFORM_INT = 160000;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getPackageManager()).addPackage("com.example.game");
        Robolectric.buildService(SolteZoService.class, new Intent("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE")
                .putExtra("type", 0).putExtra("pkgName", "com.example.game").putExtra("userId", 0)).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !feature.recordingHelper.observing; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        RecorderStatus.status = 1;
        app.getContentResolver().notifyChange(Uri.parse("content://com.samsung.android.app.screenrecorder.provider/status"), null);
        for (int i = 0; i < 50 && !(Boolean) feature.getEnabledState().getValue(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue((Boolean) feature.getEnabledState().getValue());
    }
}
