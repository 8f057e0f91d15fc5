/*
 * Drives the heat-control-while-charging switch from SettingPerformanceViewModel. Visibility
 * follows isSupported, the checked state starts from passThroughEnabled, and the enabled state
 * follows passThroughState. The enabled state is read once at bind time and then observed with the
 * fragment as owner, so changes arrive through ControllerCallback. Each toggle writes the new
 * state both to the view model and to the pref_pass_through boolean.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference
import callbacks.ControllerCallback
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.domain.SettingPerformanceViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment
import java.io.Serializable
import log.Logger
import observers.ObserverAdapter

class HeatControlWhileChargingPreferenceController(
    context: Context,
    val viewModel: SettingPerformanceViewModel,
    val fragment: SettingMainPreferenceFragment
) : PreferenceController<CSwitchPreferenceCompat>(context), Preference.OnPreferenceChangeListener {
    val summary: String = context.getString(R.string.HEAT_CONTROL)

    override fun initPreference(preference: Preference) {
        (preference as CSwitchPreferenceCompat).let {
            it.onPreferenceChangeListener = this
            it.isChecked = viewModel.passThroughEnabled
            val isVisible = viewModel.isSupported
            Logger.debug(tag, "initPreference: isVisible: $isVisible")
            setPreferenceVisible(isVisible)
            viewModel.passThroughState.let { enableObserver ->
                Logger.debug(tag, "initPreference: isEnable: ${enableObserver.current()}")
                // current() must hold a Boolean here; a null value throws on the cast.
                setPreferenceEnabled(enableObserver.current() as Boolean)
                enableObserver.observe(fragment, ObserverAdapter(15, ControllerCallback(23, this)))
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // This uses the bound preference and flips its checked state instead of reading newValue.
        // For example, a checked switch becomes unchecked and false is stored in both places.
        val switchPreferenceCompat = this.preference as CSwitchPreferenceCompat
        switchPreferenceCompat.isChecked = !switchPreferenceCompat.isChecked
        val passThroughOn = switchPreferenceCompat.isChecked
        Logger.debug("SettingPerformanceViewModel", "setPassThroughOn: $passThroughOn")
        viewModel.passThroughEnabled = passThroughOn
        viewModel.preferences.putBoolean("pref_pass_through", passThroughOn)
        Logger.info(tag, "checked changed: ${switchPreferenceCompat.isChecked}")
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
