/*
 * Opens SettingHelpActivity when the help entry is tapped; binding only attaches this controller
 * as the click listener.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingHelpActivity

/**
 * Built with the screen's context and no preference key; getPreferenceKey returns null.
 */
class HelpPreferenceController(context: Context) :
    PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    override fun initPreference(preference: Preference) {
        (preference as CPreference).onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The activity is started with the controller's context, with no extra flags and no
        // resolve check, so any failure to start propagates out of the click.
        context.startActivity(Intent(context, SettingHelpActivity::class.java))
        return true
    }

    override fun getPreferenceKey(): String? {
        return null
    }
}
