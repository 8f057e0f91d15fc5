package app.game.setting

import android.content.Context
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.log.GameLog
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment

/**
 * Where the game panel is opened from: kind 0 in gesture navigation (0 notification panel, 1 panel
 * edge; shown while the navigation bar is hidden for gestures), kind 1 with the navigation bar (0
 * notification panel, 1 navigation bar; shown otherwise). The stored option is observed for the
 * fragment's lifetime. The keys are the settings-search keys where_access_game_booster_gesture and
 * _bar; which kind is which is a reading, to be reviewed.
 */
class PreferenceObserverController(
    context: Context,
    val viewModel: UtilityViewModel,
    val fragment: SettingMainPreferenceFragment,
    val kind: Int
) : BasePreferenceController(context) {

    val title: String = context.getString(if (kind == 0) 2132017841 else 2132017840)

    /** Position is the stored option. */
    private val labels = arrayOf(
        context.getString(R.string.access_from_notification_panel),
        context.getString(if (kind == 0) R.string.access_from_panel_edge else R.string.access_from_navigation_bar)
    )

    private val option get() = if (kind == 0) viewModel.featureOneState else viewModel.featureTwoState

    override fun getKey(): String = title

    override fun bindPreference(preference: Preference) {
        val pref = preference as CDropDownPreference
        val gestureMode = viewModel.deviceEnvironments.navigationBarGestureHidden.value as Boolean
        setVisibleState(if (kind == 0) gestureMode else !gestureMode)
        pref.entries = labels
        pref.entryValues = labels
        option.observe(fragment, Observer<Any?> {
            // The stored option must be 0 or 1, as any other index throws here.
            pref.summary = labels[it as Int]
            pref.setValueIndex(it)
        })
        pref.setOnPreferenceChangeListener { _, newValue ->
            val selected = labels.indexOf(newValue)
            GameLog.debugWithTag("SettingUtilityViewModel", "setWhereAccessInGamePanelOption: $kind, $selected")
            viewModel.localRepository.putSharedPrefsInt(
                if (kind == 0) "pref_access_game_panel_in_gesture_mode_option" else "pref_access_game_panel_in_bar_mode_option",
                selected
            )
            option.setValue(selected)
            true
        }
    }
}
