/*
 * Mirrors the bar-mode controller for gesture navigation, with a two-option drop-down choosing
 * whether the in-game panel opens from the notification panel or the panel edge. The chosen index
 * is kept in featureOneState. initPreference shows its current value and observes it, with the
 * fragment as lifecycle owner, for later changes. onPreferenceChange writes the index under its
 * own shared-preferences key and sets featureOneState, whose observer then refreshes the entries,
 * summary and selection.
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

class WhereAccessInGamePanelGestureModePreferenceController(
    context: Context,
    val viewModel: UtilityViewModel,
    val fragment: SettingMainPreferenceFragment
):PreferenceController<CDropDownPreference>(context), Preference.OnPreferenceChangeListener {

    /**
     * Position in this array is the index kept in featureOneState and persisted: 0 is the
     * notification panel and 1 is the panel edge.
     */
    val gestureOptionLabels = arrayOf(
        context.getString(R.string.access_from_notification_panel),
        context.getString(R.string.access_from_panel_edge))

    val summary: String = context.getString(R.string.pref_where_to_access_in_game_panel_gesture_summary)

    override fun getPreferenceKey(): String =summary

    override fun initPreference(preference: Preference) {
        val pref = preference as CDropDownPreference

        PreferenceSem.seslSetSummaryColor(pref, pref.context.resources.getColor(R.color.pref_item_summary_type_color, null))

        // Shown only while the navigation bar is hidden for gestures. The bar-mode controller hides itself in that
        // case, so only one of the two is visible.
        setPreferenceVisible(viewModel.deviceEnvironments.navigationBarGestureHidden.value as Boolean)

        // run hands back featureOneState itself after the first render, so gestureOptions is the
        // LiveData observed below.
        val gestureOptions = viewModel.featureOneState.run {
            Logger.debug(tag, "initPreference: gestureOptions=$value")

            pref.entries = gestureOptionLabels
            pref.entryValues = gestureOptionLabels
            // featureOneState must hold 0 or 1, since any other index throws here.
            pref.summary = gestureOptionLabels[value as Int]
            pref.setValueIndex(pref.findIndexOfValue(gestureOptionLabels[value as Int]))
            this
        }

        gestureOptions.observe(fragment) {
            viewModel.featureOneState.run {
                pref.entries = gestureOptionLabels
                pref.entryValues = gestureOptionLabels
                pref.summary = gestureOptionLabels[it as Int]
                // Here it is the new index. Looking up its label and then that label's position
                // sets the selection, so 1 gives the panel-edge label and then index 1.
                pref.setValueIndex(pref.findIndexOfValue(gestureOptionLabels[it]))
            }
        }

        pref.onPreferenceChangeListener = this
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CDropDownPreference
        Logger.info(tag, "prev: ${pref.summary} change to: $newValue")

        // The summary is updated before the state write, so it already shows the new label when
        // the observer fires.
        pref.summary = newValue.toString()

        // This index of the chosen label is persisted and then set on featureOneState, and the
        // observer renders from it.
        val option = pref.findIndexOfValue(newValue.toString())

        Logger.debug("SettingUtilityViewModel", "setWhereAccessInGamePanelOptionForGestureMode: $option")
        viewModel.localRepository.putSharedPrefsInt("pref_access_game_panel_in_gesture_mode_option", option)
        viewModel.featureOneState.value = option

        return true
    }

}
