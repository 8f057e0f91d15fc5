/*
 * Binds the game-performance drop-down to PerformanceSettingViewModel.performanceModeFlow, with
 * one entry per PerformanceMode in declaration order and the selection tracking the flow.
 * initPreference builds an enabled/disabled icon tint, fills the entries and shows the flow's
 * current mode. It then attaches the change listener and observes the flow through
 * ControllerCallback. A user's choice is sent to the remote repository as a set_global_data
 * request, saved locally and written back to the flow. Because entries are resolved titles,
 * positions in modes and in the drop-down must stay aligned.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.content.res.ColorStateList
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import callbacks.ControllerCallback
import com.samsung.android.game.dalrovel.R
import app.settings.PerformanceSettingViewModel
import app.settings.SettingPerformanceCallback
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment
import java.io.Serializable
import log.Logger
import app.performance.PerformanceMode
import observers.ObserverAdapter
import org.json.JSONObject
import requests.ModeRequestCallback

class GamePerformancePreferenceController(
    context: Context,
    lifecycle: Lifecycle,
    val viewModel: PerformanceSettingViewModel,
    val fragment: SettingMainPreferenceFragment
) : PreferenceController<CDropDownPreference>(context, lifecycle), Preference.OnPreferenceChangeListener {

    val summary: String = context.getString(R.string.GAME_PERFORMANCE)
    /**
     * The order of this list defines the drop-down order; onPreferenceChange and
     * updatePerformanceMode both convert between indices and modes through it.
     */
    val modes: List<PerformanceMode> = PerformanceMode.entries

    override fun initPreference(preference: Preference) {
        preference as CDropDownPreference
        Logger.debug(tag, "initPreferences:")
        val ctx = preference.context
        val iconTint = ctx.getColor(R.color.game_ui_btn_list_check_color)
        // Disabled state: same RGB at 0x66 alpha
        val disableIconColor =
            (ctx.getColor(R.color.game_dashboard_tab_backgroud_color) and 0xffffff) or 0x66000000
        // The first matching state wins, so enabled views get iconTint and all others get the
        // translucent color. For example, a background of 0xFF202020 becomes 0x66202020 when
        // disabled.
        val states = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(iconTint, disableIconColor)
        val iconTintList = ColorStateList(states, colors)

        preference.e0 = iconTintList
        preference.c0 = true
        preference.b0 = false
        Logger.debug(
            tag,
            "initPreferences: performanceMode = ${viewModel.performanceModeFlow.value}"
        )

        try {
            // Titles are resolved with the controller's context into an array of the same size,
            // one per mode in order. They serve as both entries and values, so a title's index is
            // its mode's index.
            val entries = Array(modes.size) { "" }
            for (i in 0 until modes.size) {
                entries[i] = context.getString(modes[i].titleRes)
            }
            (this.preference as CDropDownPreference?)?.let {
                it.entries = entries
                it.entryValues = entries
            }
        } catch (e: Throwable) {
            Logger.exception(e)
        }

        // The flow value is cast to Number, so it must be non-null when binding; fromValue maps
        // the stored integer back to a mode.
        updatePerformanceMode(
            PerformanceMode.fromValue((viewModel.performanceModeFlow.value as Number).toInt())
        )
        preference.onPreferenceChangeListener = this
        viewModel.performanceModeFlow.observe(
            fragment, ObserverAdapter(14, ControllerCallback(22, this))
        )
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        Logger.info(tag, "onPreferenceChange: $newValue")
        val dropDownPreference = preference as CDropDownPreference
        Logger.info(tag, "prev: ${dropDownPreference.summary} change to: $newValue")
        dropDownPreference.setSummary(newValue.toString())
        val mode =
            modes[dropDownPreference.findIndexOfValue(newValue.toString())]
        val performanceMode = mode.value
        Logger.debug("SettingPerformanceViewModel", "setGamePerformanceMode: $performanceMode")
        // The body carries the mode's value, SIOP mode and heat value, plus feature_flags that
        // mark both siop_mode and allow_more_heat with enabled_by_user true.
        val globalData = JSONObject()
        globalData.put("performance_mode", performanceMode)
        globalData.put("siop_mode", mode.siopMode)
        globalData.put("allow_more_heat_value", mode.allowMoreHeatValue)
        val featureFlags = JSONObject()
        val siopFlag = JSONObject()
        siopFlag.put("enabled_by_user", true)
        featureFlags.put("siop_mode", siopFlag)
        val allowMoreHeatFlag = JSONObject()
        allowMoreHeatFlag.put("enabled_by_user", true)
        featureFlags.put("allow_more_heat", allowMoreHeatFlag)
        globalData.put("feature_flags", featureFlags)
        // The local save and the flow update below follow this call whatever the reply, since
        // neither is made to depend on which callback fires.
        viewModel.remoteRepository.requestToGos(
            "set_global_data",
            globalData,
            ModeRequestCallback(viewModel, 1, mode),
            // The failure callback the main screen gives its gos requests.
            { SettingPerformanceCallback(viewModel, 2).invoke(it) }
        )
        viewModel.localRepository.putSharedPrefsInt("pref_setting_performance", performanceMode)
        viewModel.performanceModeFlow.value = performanceMode
        return true
    }

    /**
     * Selects the mode's position in modes and shows its title as the summary, logging the old and
     * new text only when the summary actually changes. With a null preference, only the final log
     * runs.
     */
    fun updatePerformanceMode(optionMode: PerformanceMode) {
        (preference as CDropDownPreference?)?.let {
            // indexOf always finds the mode, since modes holds every PerformanceMode entry.
            it.setValueIndex(modes.indexOf(optionMode))
            val str: String = it.context.getString(optionMode.titleRes)
            if (it.summary != str) {
                Logger.info(tag, "prev: ${it.summary} change to: $str")
            }
            it.setSummary(str)
        }
        Logger.info(tag, "updatePerformanceMode mode: ${optionMode.name}")
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
