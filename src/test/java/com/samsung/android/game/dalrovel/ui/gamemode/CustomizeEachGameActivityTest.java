package com.samsung.android.game.dalrovel.ui.gamemode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomizeEachGameActivityTest {
    @Test
    public void opensTheSettingsOfTheGameNamedInTheExtra() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Example Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        Intent intent = new Intent(app, CustomizeEachGameActivity.class).putExtra("package_name", "com.example.game");
        CustomizeEachGameActivity activity = Robolectric.buildActivity(CustomizeEachGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Example Game", activity.getGameInfoBinding().tvGameselectName.getText().toString());
    }
}
