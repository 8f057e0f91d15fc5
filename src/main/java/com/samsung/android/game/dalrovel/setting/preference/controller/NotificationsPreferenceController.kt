/*
 * Makes the notifications row, found by its localized title, open the platform's per-app
 * notification settings for a fixed package name on each click.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import app.log.GameLog

/**
 * A click opens the system notification settings for the "com.samsung.android.game.dalrovel"
 * package.
 */
class NotificationsPreferenceController(context: Context) : PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    /**
     * Doubles as the preference key, so the row's key in the screen must equal this localized
     * string for the lookup to find it.
     */
    val title = context.getString(R.string.settings_tools_notifications)

    override fun getPreferenceKey(): String {
        return title
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        GameLog.infoWithTag(tag, "onClick:")

        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // EXTRA_APP_PACKAGE names the app whose notification settings the system screen shows.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.samsung.android.game.dalrovel")
        context.startActivity(intent)

        // Returning true marks the click as handled.
        return true
    }

    override fun initPreference(preference: Preference) {
        (preference as CPreference).onPreferenceClickListener = this@NotificationsPreferenceController
    }
}
