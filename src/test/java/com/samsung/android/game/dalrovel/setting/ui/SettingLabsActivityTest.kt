package com.samsung.android.game.dalrovel.setting.ui

import android.provider.Settings
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingLabsActivityTest {

    @Test
    fun labsScreenShowsTheMaxBoostSwitchAsTheSecureSettingHolds() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().contentResolver, "allow_more_heat_value", 1)

        val activity = Robolectric.buildActivity(SettingLabsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.p1a_labs_container) as PreferenceFragmentCompat
        val row = fragment.findPreference<CSwitchPreferenceCompat>(activity.getString(R.string.p1_about_title_3))!!

        assertTrue(row.isChecked)
    }
}
