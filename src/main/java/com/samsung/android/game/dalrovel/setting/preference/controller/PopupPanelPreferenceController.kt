/*
 * Turns the popup-panel row into a link: attachToScreen finds the row by its localized title,
 * initPreference registers this controller as its click listener, and each click starts
 * SettingEditOrderPopupAppsActivity.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity

class PopupPanelPreferenceController(context: Context) : PreferenceController<CPreference>(context),
        Preference.OnPreferenceClickListener {

    /**
     * Used as the preference key, so the lookup depends on the row's key equalling this localized
     * string.
     */
    val title = context.getString(R.string.settings_popup_panel)

    override fun getPreferenceKey(): String {
        return title
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Explicit intent to the in-app activity; the true below tells the preference the click
        // was consumed.
        context.startActivity(Intent(context, SettingEditOrderPopupAppsActivity::class.java))

        return true
    }

    override fun initPreference(preference: Preference) {
        (preference as CPreference).onPreferenceClickListener = this
    }
}
