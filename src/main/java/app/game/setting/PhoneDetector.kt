package app.game.setting

import android.content.Context
import androidx.preference.Preference
import app.log.GameLog
import app.preference.OnPreferenceChangedListener
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

/**
 * The main screen's settings that show a value the utility view model read once from the stored
 * settings: kind 0 power saving (lower frame rate) while touch protection is on (a switch), kind 1
 * the screenshot resolution, kind 2 the screenshot format (drop-downs). A change is stored at once.
 * The keys of kinds 0 and 1 are the settings-search keys power_saving and screenshot_resolution;
 * which kind drives which entry is a reading, to be reviewed.
 */
class PhoneDetector(context: Context, val viewModel: UtilityViewModel, val kind: Int) :
    BasePreferenceController(context), OnPreferenceChangedListener {

    val title: String = context.getString(
        when (kind) {
            0 -> 2132017829
            1 -> 2132017835
            else -> R.string.settings_screen_shot_format
        }
    )

    /** The options of the drop-down kinds, as stored: formats 0 jpg / 1 png, resolutions in percent. */
    private val options: List<Int> = when (kind) {
        // jpg always; png only where the device records the screen
        2 -> if (viewModel.screenRecordingSupported) UtilityViewModel.DEFAULT_OPTIONS else listOf(0)
        else -> UtilityViewModel.RESOLUTION_SCALES.toList()
    }

    override fun getKey(): String = title

    override fun bindPreference(preference: Preference) {
        when (kind) {
            1, 2 -> with(preference as CDropDownPreference) {
                val labels = options.map {
                    if (kind == 2) {
                        context.getString(if (it == 0) R.string.game_tools_screenshot_preferred_format_jpg else R.string.game_tools_screenshot_preferred_format_png)
                    } else {
                        "$it%"
                    }
                }.toTypedArray()
                entries = labels
                entryValues = options.map { it.toString() }.toTypedArray()
                val current = if (kind == 2) viewModel.screenShotFormat else viewModel.screenShotResolution
                value = current.toString()
                // A list preference formats its summary with the chosen entry ("100%" is no format).
                summary = "%s"
                if (kind == 2) isEnabled = viewModel.screenRecordingSupported
                setOnPreferenceChangeListener { pref, newValue ->
                    onPreferenceChange(pref, newValue)
                    true
                }
            }
            else -> with(preference as CSwitchPreferenceCompat) {
                changeListener = this@PhoneDetector
                isChecked = viewModel.fpsControlEnabled
            }
        }
    }

    override fun onPreferenceChange(pref: Preference, newValue: Any?) {
        when (kind) {
            1, 2 -> {
                val selected = (newValue as String).toInt()
                GameLog.debugWithTag(tag, "onPreferenceChange: $selected")
                viewModel.localRepository.putSharedPrefsInt(
                    if (kind == 2) "setting_screen_shot_format" else "pref_setting_screen_shot_resolution",
                    selected
                )
            }
            else -> with(pref as CSwitchPreferenceCompat) {
                // The switch flips itself; the new state is stored and kept in the view model.
                isChecked = !isChecked
                viewModel.localRepository.putSharedPrefsBoolean("pref_fps_control_enable2", isChecked)
                viewModel.fpsControlEnabled = isChecked
                GameLog.debugWithTag(tag, "checked changed: $isChecked")
            }
        }
    }
}
