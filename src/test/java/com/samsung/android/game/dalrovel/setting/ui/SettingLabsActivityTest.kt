/*
 * Tests the Labs screen's max boost switch, which mirrors the secure setting
 * allow_more_heat_value, and the controller that opens the screen. The switch is found by the
 * string of R.string.about_title_3 in the preference fragment inside labs_container. A click
 * writes 0 to the setting, and a newly built activity reads it back as unchecked.
 * LabsPreferenceController is checked on a bare CPreference whose click must start
 * SettingLabsActivity.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.app.Activity
import android.provider.Settings
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import com.samsung.android.game.dalrovel.setting.preference.controller.LabsPreferenceController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingLabsActivityTest {

    @Test
    fun labsScreenShowsTheMaxBoostSwitchAsTheSecureSettingHolds() {
        // Written before the activity is built, so the switch takes this value during setup.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().contentResolver, "allow_more_heat_value", 1)

        val activity = Robolectric.buildActivity(SettingLabsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.labs_container) as PreferenceFragmentCompat
        // The !! fails the test if no preference has that key.
        val row = fragment.findPreference<CSwitchPreferenceCompat>(activity.getString(R.string.about_title_3))!!

        assertTrue(row.isChecked)
    }

    @Test
    fun turningMaxBoostOffStaysOffOnTheNextVisit() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putInt(resolver, "allow_more_heat_value", 1)

        val activity = Robolectric.buildActivity(SettingLabsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.labs_container) as PreferenceFragmentCompat
        // The switch starts checked, so one click turns it off and writes 0.
        fragment.findPreference<CSwitchPreferenceCompat>(activity.getString(R.string.about_title_3))!!.performClick()
        assertEquals(0, Settings.Secure.getInt(resolver, "allow_more_heat_value", 0))

        // A second, independent activity must read the stored 0, not an in-memory state.
        val again = Robolectric.buildActivity(SettingLabsActivity::class.java).setup().get()
        val againFragment = again.supportFragmentManager.findFragmentById(R.id.labs_container) as PreferenceFragmentCompat
        assertFalse(againFragment.findPreference<CSwitchPreferenceCompat>(again.getString(R.string.about_title_3))!!.isChecked)
    }

    @Test
    fun labsControllerOpensLabs() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A preference with no attribute set and no parent screen; only its click wiring is under
        // test.
        val row = CPreference(host, null)
        // initPreference attaches the click behaviour that starts the Labs screen.
        LabsPreferenceController(host).initPreference(row)
        row.performClick()
        assertEquals(SettingLabsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
