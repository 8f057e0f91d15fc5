package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity
import app.log.GameLog
import preferences.PreferenceClickHandler

/**
 * A click opens SettingReorderToolsActivity.
 */
class ReorderToolsButtonsPreferenceController(context: Context) : PreferenceController<CPreference>(context), PreferenceClickHandler {

    val title = context.getString(R.string.settings_tools_reorder_buttons)

    /**
     * The key is the localized title string, so the lookup follows the current language.
     */
    override fun getPreferenceKey(): String {
        return title
    }

    override fun onClick(preference: Preference): Boolean {
        GameLog.debug(tag, "onClick:")
        context.startActivity(Intent(context, SettingReorderToolsActivity::class.java))
        return true
    }

    override fun initPreference(preference: Preference) {
        (preference as CPreference).n = this@ReorderToolsButtonsPreferenceController
    }
}
