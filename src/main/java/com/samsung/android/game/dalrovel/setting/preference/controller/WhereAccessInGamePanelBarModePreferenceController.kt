/*
 * Drives a two-option drop-down that picks where the in-game panel opens from while the navigation
 * bar is in bar mode: the notification panel or the navigation bar. The selected index lives in
 * the view model's featureTwoState LiveData. initPreference renders it once and then observes it
 * with the fragment as lifecycle owner. onPreferenceChange saves the picked index to shared
 * preferences and sets featureTwoState, which makes the observer render again. Labels serve as
 * both entries and entry values, so a label maps to its index by position.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import sem.PreferenceSem
import android.content.Context

import androidx.preference.Preference

import com.samsung.android.game.dalrovel.R
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment

import log.Logger

class WhereAccessInGamePanelBarModePreferenceController(
    context: Context,
    val viewModel: UtilityViewModel,
    val fragment: SettingMainPreferenceFragment
):PreferenceController<CDropDownPreference>(context), Preference.OnPreferenceChangeListener {

    /**
     * Positions in this array are the values kept in featureTwoState and shared preferences: 0 is
     * the notification panel and 1 is the navigation bar.
     */
    val barOptionLabels = arrayOf(
        context.getString(R.string.access_from_notification_panel),
        context.getString(R.string.access_from_navigation_bar))

    val summary: String = context.getString(R.string.pref_where_to_access_in_game_panel_summary)

    override fun getPreferenceKey(): String =summary

    override fun initPreference(preference: Preference) {
        val pref = preference as CDropDownPreference

        PreferenceSem.seslSetSummaryColor(pref, pref.context.resources.getColor(R.color.pref_item_summary_type_color, null))

        // Shown only while the navigation bar is not hidden for gestures. The gesture-mode controller uses the opposite
        // check, so only one of the two is visible.
        setPreferenceVisible(!(viewModel.deviceEnvironments.navigationBarGestureHidden.value as Boolean))

        // The run block returns the LiveData itself, so barOptions is featureTwoState rather than
        // a list.
        val barOptions = viewModel.featureTwoState.run {
            Logger.debug(tag, "initPreference: barOptions=$value")

            pref.entries = barOptionLabels
            pref.entryValues = barOptionLabels
            // featureTwoState must hold 0 or 1, since any other index throws here.
            pref.summary = barOptionLabels[value as Int]
            pref.setValueIndex(pref.findIndexOfValue(barOptionLabels[value as Int]))
            this
        }

        barOptions.observe(fragment) {
            viewModel.featureTwoState.run {
                pref.entries = barOptionLabels
                pref.entryValues = barOptionLabels
                pref.summary = barOptionLabels[it as Int]
                // Resets the entries on every update, then selects the label at the observed
                // index. For example, 1 selects the navigation bar label, whose position is again
                // 1.
                pref.setValueIndex(pref.findIndexOfValue(barOptionLabels[it]))
            }
        }

        pref.onPreferenceChangeListener = this
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CDropDownPreference
        Logger.info(tag, "prev: ${pref.summary} change to: $newValue")

        pref.summary = newValue.toString()

        // Gives the position of the chosen label, 0 or 1, and -1 for a value that is not among the
        // entries.
        val option = pref.findIndexOfValue(newValue.toString())

        Logger.debug("SettingUtilityViewModel", "setWhereAccessInGamePanelOptionForBarMode: $option")
        viewModel.localRepository.putSharedPrefsInt("pref_access_game_panel_in_bar_mode_option", option)
        viewModel.featureTwoState.value = option

        return true
    }

}
