/*
 * Makes the customizations-games preference open SettingCustomizationsGamesActivity when tapped.
 * initPreference must run first to attach the click listener. The key is the localized
 * CUSTOMIZATIONS_GAMES string.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity
import log.Logger

class CustomizationsGamesPreferenceController(
    context: Context
) : PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    val summary: String = context.getString(R.string.CUSTOMIZATIONS_GAMES)

    override fun initPreference(preference: Preference) {
        preference as CPreference
        preference.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Logger.debug(tag, "onPreferenceClick:")
        // The activity is started directly, with no resolve check and no try block, so any
        // exception from startActivity reaches the click dispatcher.
        context.startActivity(Intent(context, SettingCustomizationsGamesActivity::class.java))
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
