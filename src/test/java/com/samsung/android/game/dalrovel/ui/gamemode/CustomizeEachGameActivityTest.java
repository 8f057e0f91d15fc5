package com.samsung.android.game.dalrovel.ui.gamemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.gos.IGosService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomizeEachGameActivityTest {
    @Test
    public void opensTheSettingsOfTheGameNamedInTheExtra() {
        CustomizeEachGameActivity activity = open(RuntimeEnvironment.getApplication());
        assertEquals("Example Game", activity.getGameInfoBinding().tvGameselectName.getText().toString());
    }

    @Test
    public void theSaveButtonOfTheBottomBarSendsTheChangedSettingOfTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's game optimizing service lets the user set the frame rate of a game and keeps what the save sends
        String[] saved = new String[1];
        Binder gos = new Binder();
        gos.attachInterface(new IGosService() {
            @Override
            public String requestWithJson(String command, String json) {
                if ("set_package_data".equals(command)) saved[0] = json;
                return "get_global_data".equals(command) ? "{feature_flags:{dfs:{available:true}}}" : "{successful:true}";
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        }, IGosService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(IGosService.class.getName()).setPackage("com.samsung.android.game.gos"),
                new ComponentName("com.samsung.android.game.gos", "GosService"), gos);
        CustomizeEachGameActivity activity = open(app);
        waitFor(() -> activity.getSettingsBinding().customFpsLayout.getVisibility() == View.VISIBLE);
        assertEquals(false, activity.getSettingsBinding().cbMaxFps.isChecked());

        // the user turns on the game's own frame rate and taps Save on the bottom bar
        activity.getSettingsBinding().customFpsLayout.performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.getHasChanges().getValue()));
        saveButton(activity).performClick();
        waitFor(() -> saved[0] != null);
        assertNotNull(saved[0]);
        JSONObject sent = new JSONObject(saved[0]);
        assertEquals("com.example.game", sent.getString("package_name"));
        assertEquals(4, sent.getInt("custom_dfs_mode"));
        assertEquals(true, sent.getJSONObject("feature_flags").getJSONObject("dfs").getBoolean("using_pkg_value"));
    }

    private static CustomizeEachGameActivity open(Application app) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        Intent intent = new Intent(app, CustomizeEachGameActivity.class).putExtra("package_name", "com.example.game");
        CustomizeEachGameActivity activity = Robolectric.buildActivity(CustomizeEachGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Button saveButton(CustomizeEachGameActivity activity) {
        DividerButtonLayout bar = activity.dividerButtonLayout;
        String title = activity.getString(R.string.game_mode_save_and_play);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((Button) bar.getChildAt(i)).getText())) return (Button) bar.getChildAt(i);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
