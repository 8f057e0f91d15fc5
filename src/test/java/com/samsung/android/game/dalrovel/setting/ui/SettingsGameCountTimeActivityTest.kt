/*
 * Installs a game package, stores the count-time flag as false, then builds the settings screen.
 * It checks that the switch row keyed by that package shows the stored state and that clicking the
 * row stores true.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsGameCountTimeActivityTest {

    @Test
    fun installedGameRowShowsTheStoredCountTimeStateAndAClickStoresTheToggle() {
        val app = RuntimeEnvironment.getApplication()
        val game = "com.tencent.tmgp.sgame"
        // The package goes into the shadow package manager before the screen is built, so the
        // screen sees it as installed when it creates its rows.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game
            applicationInfo = ApplicationInfo().apply { packageName = game }
        })
        val prefs = app.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored before the screen reads it; starting
        // from false lets the click be seen turning it on.
        prefs.edit().putBoolean("pref_setting_game_count_time", false).commit()

        val activity = Robolectric.buildActivity(SettingsGameCountTimeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.game_app_return) as PreferenceFragmentCompat
        // The row's key is the package name; !! makes a missing row fail with a
        // NullPointerException.
        val row = fragment.findPreference<CSwitchPreferenceCompat>(game)!!
        assertFalse(row.isChecked)

        row.performClick()
        assertTrue(prefs.getBoolean("pref_setting_game_count_time", false))
    }
}
