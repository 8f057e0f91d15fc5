package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.altanor.AltaNorContext;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {
    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AltaNorContext.instance = new AltaNorContext(app);
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        self.versionName = "9.8.7";
        shadowOf(app.getPackageManager()).installPackage(self);
        SettingAboutActivity activity = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = activity.findViewById(R.id.tv_version_desc);
        assertTrue(version.getText().toString().contains("9.8.7"));
    }
}
