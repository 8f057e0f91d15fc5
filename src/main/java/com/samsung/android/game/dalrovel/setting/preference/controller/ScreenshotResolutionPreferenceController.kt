/*
 * Binds a screenshot-resolution drop-down to UtilityViewModel.RESOLUTION_SCALES. initPreference
 * turns the first three scales into locale-aware percentage labels, uses them as both entries and
 * values, and selects the position of viewModel.screenShotResolution. Summary text always passes
 * through SummaryFormatter. Each change finds the chosen label's position and saves the scale at
 * that position under "pref_setting_screen_shot_resolution".
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import app.log.GameLog
import sem.PreferenceSem
import app.device.LocaleHelper
import util.SummaryFormatter
import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

class ScreenshotResolutionPreferenceController(context: Context, val viewModel: UtilityViewModel) : PreferenceController<CDropDownPreference>(context),
        Preference.OnPreferenceChangeListener {

    val summary = context.getString(R.string.settings_screen_shot_resolution)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (preference as CDropDownPreference).apply {
            // this.summary here is the preference's summary, so the log shows the previous label.
            GameLog.infoWithTag(tag, "prev: ${this.summary} change to: $newValue")
            // Formatted the same way as at init, so both paths show the summary alike.
            setSummary(SummaryFormatter.format(context, newValue.toString()))
            val idx = findIndexOfValue(newValue.toString())
            GameLog.debugWithTag("SettingUtilityViewModel", "setScreenshotResolution: $idx")
            // Label position n maps to RESOLUTION_SCALES[n]; e.g. choosing the second label saves
            // the second scale.
            val resolution = UtilityViewModel.RESOLUTION_SCALES[idx]
            viewModel.localRepository.putSharedPrefsInt("pref_setting_screen_shot_resolution", resolution)
            setValueIndex(idx)
        }

        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }

    override fun initPreference(preference: Preference) {
        (preference as CDropDownPreference).apply {
            onPreferenceChangeListener = this@ScreenshotResolutionPreferenceController
            PreferenceSem.seslSetSummaryColor(this, context.getColor(R.color.game_tools_color_15))
            // Always enabled, unlike the format row.
            isEnabled = true

            (this@ScreenshotResolutionPreferenceController.preference as CDropDownPreference?)?.also { preference ->
                val options = UtilityViewModel.RESOLUTION_SCALES
                // Position of the stored scale in RESOLUTION_SCALES, which is also its position
                // among the labels built below.
                val idx = options.indexOf(viewModel.screenShotResolution)
                val entryValueList = ArrayList<String>()
                preference.context.apply {
                    // Only the first three scales become entries, so RESOLUTION_SCALES must hold
                    // at least three.
                    for (optionIdx in 0 until 3) {
                        // NumberFormat.getInstance() uses the default locale's digits and
                        // grouping, while the sign position below follows LocaleHelper's locale;
                        // e.g. a scale of 50 becomes "50%", or "%50" in Turkish.
                        val number = NumberFormat.getInstance().format(options[optionIdx])
                        // Turkish places the percent sign before the number.
                        entryValueList.add(if (LocaleHelper.getLocale(this).language == Locale("tr").language) {
                            "%$number"
                        } else {
                            "$number%"
                        })
                    }
                }
                preference.entries = entryValueList.toTypedArray<CharSequence>()
                preference.entryValues = entryValueList.toTypedArray<CharSequence>()
                preference.setValueIndex(idx)
                // The summary shows the selected label, formatted the same way as on a change.
                preference.setSummary(SummaryFormatter.format(preference.context, entryValueList[idx]))
            }
        }
    }
}
