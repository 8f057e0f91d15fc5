/*
 * Routes taps on the default refresh-rate preference to PerformanceSettingViewModel as
 * SettingIntent.OnClickDefaultFrameRate, and the view model carries out the action. initPreference
 * makes the preference visible without any condition. Its key is the localized
 * DEFAULT_REFRESH_RATE string.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import app.settings.PerformanceSettingViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import app.model.SettingIntent
import log.Logger

class DefaultRefreshRatePreferenceController(
    context: Context,
    val viewModel: PerformanceSettingViewModel
) : PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    val summary: String = context.getString(R.string.DEFAULT_REFRESH_RATE)

    override fun initPreference(preference: Preference) {
        preference as CPreference
        setPreferenceVisible(true)
        preference.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Logger.debug(tag, "onPreferenceChange:")
        viewModel.handleIntent(SettingIntent.OnClickDefaultFrameRate)
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
