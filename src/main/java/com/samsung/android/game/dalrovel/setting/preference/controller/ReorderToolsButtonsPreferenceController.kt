/*
 * Links the reorder-buttons row, found by its localized title, to SettingReorderToolsActivity:
 * initPreference sets this controller as the click listener, and each click logs and starts that
 * activity.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity
import app.log.GameLog

class ReorderToolsButtonsPreferenceController(context: Context) : PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    /**
     * Doubles as the preference key, so the row's key must equal this localized string.
     */
    val title = context.getString(R.string.settings_tools_reorder_buttons)

    override fun getPreferenceKey(): String {
        return title
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        GameLog.debugWithTag(tag, "onClick:")
        context.startActivity(Intent(context, SettingReorderToolsActivity::class.java))
        // Returning true marks the click as handled.
        return true
    }

    override fun initPreference(preference: Preference) {
        (preference as CPreference).onPreferenceClickListener = this@ReorderToolsButtonsPreferenceController
    }
}
