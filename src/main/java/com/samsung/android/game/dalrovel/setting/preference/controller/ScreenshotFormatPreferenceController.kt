/*
 * Binds a screenshot-format drop-down to UtilityViewModel, keyed by its localized summary text.
 * initPreference builds the label list, selects the position of the view model's current format
 * and enables the row only when screenRecordingSupported is true. Each change maps the chosen
 * label to its position and saves the format at that position through the view model's local
 * repository.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import app.log.GameLog
import sem.PreferenceSem
import java.io.Serializable

/**
 * List positions map by index to UtilityViewModel.DEFAULT_OPTIONS. The chosen value
 * is stored under "setting_screen_shot_format".
 */
class ScreenshotFormatPreferenceController(context: Context, val viewModel: UtilityViewModel) : PreferenceController<CDropDownPreference>(context),
        Preference.OnPreferenceChangeListener {

    val summary = context.getString(R.string.settings_screen_shot_format)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (preference as CDropDownPreference).apply {
            // this.summary is the preference's current summary, which is the previous choice, not
            // the controller's summary field.
            GameLog.infoWithTag(tag, "prev: ${this.summary} change to: $newValue")
            setSummary(newValue.toString())
            // Entries and values are the same labels, so the label's position is found directly.
            val idx = findIndexOfValue(newValue.toString())
            GameLog.debugWithTag("SettingUtilityViewModel", "setScreenshotFormat: $idx")
            // The list index is used directly into DEFAULT_OPTIONS. Entries and options
            // must therefore keep the same order.
            val format = UtilityViewModel.DEFAULT_OPTIONS[idx]
            viewModel.localRepository.putSharedPrefsInt("setting_screen_shot_format", format)
            // The selection is set last, after the format has been saved.
            setValueIndex(idx)
        }

        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }

    override fun initPreference(preference: Preference) {
        (preference as CDropDownPreference).apply {
            onPreferenceChangeListener = this@ScreenshotFormatPreferenceController
            PreferenceSem.seslSetSummaryColor(this, context.getColor(R.color.game_tools_color_15))
            // Without screen-recording support the row is disabled and the list below offers only
            // the JPG label.
            setPreferenceEnabled(viewModel.screenRecordingSupported)

            (this@ScreenshotFormatPreferenceController.preference as CDropDownPreference?)?.also { preference ->
                val idx = UtilityViewModel.DEFAULT_OPTIONS.indexOf(viewModel.screenShotFormat)
                val entryValueList = ArrayList<String>()
                preference.context.apply {
                    entryValueList.add(getString(R.string.game_tools_screenshot_preferred_format_jpg))
                    if (viewModel.screenRecordingSupported) {
                        entryValueList.add(getString(R.string.game_tools_screenshot_preferred_format_png))
                    }
                }
                preference.entries = entryValueList.toTypedArray<CharSequence>()
                preference.entryValues = entryValueList.toTypedArray<CharSequence>()
                preference.setValueIndex(idx)
                // The summary shows the label at the same position as the selection.
                preference.setSummary(entryValueList[idx])
            }
        }
    }
}
