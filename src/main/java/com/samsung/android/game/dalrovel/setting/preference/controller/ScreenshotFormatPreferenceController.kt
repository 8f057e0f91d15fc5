package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.domain.SettingUtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import app.log.GameLog
import java.io.Serializable

/**
 * List positions map by index to SettingUtilityViewModel.screenshotFormatOptions. The chosen value
 * is stored under "setting_screen_shot_format".
 */
class ScreenshotFormatPreferenceController(context: Context, val viewModel: SettingUtilityViewModel) : PreferenceController<CDropDownPreference>(context),
        Preference.OnPreferenceChangeListener {

    val summary = context.getString(R.string.settings_screen_shot_format)

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (preference as CDropDownPreference).apply {
            GameLog.infoWithTag(tag, "prev: ${h()} change to: $newValue")
            D(newValue.toString())
            val idx = I(newValue.toString())
            GameLog.debugWithTag("SettingUtilityViewModel", "setScreenshotFormat: $idx")
            // The list index is used directly into screenshotFormatOptions. Entries and options
            // must therefore keep the same order.
            val format = SettingUtilityViewModel.screenshotFormatOptions[idx]
            viewModel.settings.putInt("setting_screen_shot_format", format)
            M(idx)
        }

        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }

    override fun initPreference(preference: Preference) {
        (preference as CDropDownPreference).apply {
            m = this@ScreenshotFormatPreferenceController
            y(i.getColor(R.color.game_tools_color_15))
            // Enabled only when screen recording is supported.
            setPreferenceEnabled(viewModel.isScreenRecordingSupported)

            (this@ScreenshotFormatPreferenceController.preference as CDropDownPreference?)?.also { preference ->
                val idx = SettingUtilityViewModel.screenshotFormatOptions.indexOf(viewModel.screenshotFormat)
                // JPG is always listed, and PNG is added only with screen-recording support, so
                // there are one or two entries.
                val entryValueList = ArrayList<String>()
                preference.context.apply {
                    entryValueList.add(getString(R.string.game_tools_screenshot_preferred_format_jpg))
                    if (viewModel.isScreenRecordingSupported) {
                        entryValueList.add(getString(R.string.game_tools_screenshot_preferred_format_png))
                    }
                }
                preference.entries = entryValueList.toTypedArray<CharSequence>()
                preference.entryValues = entryValueList.toTypedArray<CharSequence>()
                preference.setValueIndex(idx)
                preference.setSummary(entryValueList[idx])
            }
        }
    }
}
