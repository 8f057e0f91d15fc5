/*
 * Keeps a switch row in step with UtilityViewModel's fpsControlEnabled flag. initPreference copies
 * the flag into the switch and enables the row. Each change flips the switch, saves the new value
 * under "pref_fps_control_enable2" through the view model's local repository and then updates the
 * flag. The row is found by its localized summary text, which serves as its key.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import app.log.GameLog
import java.io.Serializable

class PowerSavingPreferenceController(context: Context, val viewModel: UtilityViewModel) : PreferenceController<CSwitchPreferenceCompat>(context),
        Preference.OnPreferenceChangeListener {

    val summary = context.getString(R.string.settings_summary_fps_control)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        try {
            (this.preference as CSwitchPreferenceCompat).apply {
                // The new value comes from flipping the current state, not from newValue; e.g. a
                // checked switch becomes unchecked and false is saved.
                isChecked = !isChecked
                val enabled = isChecked
                GameLog.debugWithTag("SettingUtilityViewModel", "setFPSControlWhileTouchProtectionEnabled: $enabled")
                // Saving first and then setting the flag leaves the stored preference,
                // viewModel.fpsControlEnabled and the switch all equal.
                viewModel.localRepository.putSharedPrefsBoolean("pref_fps_control_enable2", enabled)
                viewModel.fpsControlEnabled = enabled
                GameLog.infoWithTag(tag, "checked changed: $isChecked")
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }

        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }

    override fun initPreference(preference: Preference) {
        (preference as CSwitchPreferenceCompat).apply {
            onPreferenceChangeListener = this@PowerSavingPreferenceController
            isChecked = viewModel.fpsControlEnabled
            // Always enabled; going through setPreferenceEnabled also re-enables a parent category
            // that had been disabled.
            setPreferenceEnabled(true)
        }
    }
}
