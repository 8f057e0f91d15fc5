/*
 * Launches SettingLabsActivity from a tap on the labs entry, with the controller itself as the
 * click listener.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingLabsActivity
import log.Logger

/**
 * Built with the screen's context and no key. initPreference hides the preference.
 */
class LabsPreferenceController(context: Context) :
    PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    override fun initPreference(preference: Preference) {
        preference as CPreference
        preference.onPreferenceClickListener = this
        // Visibility is set to false here with no condition, unlike the controllers that check
        // device support, so a tap can only occur if visibility is changed elsewhere.
        setPreferenceVisible(false)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Logger.debug(tag, "onPreferenceClick:")
        // Nothing here catches a failure from startActivity, so it reaches the click dispatcher.
        context.startActivity(Intent(context, SettingLabsActivity::class.java))
        return true
    }

    override fun getPreferenceKey(): String? {
        return null
    }
}
