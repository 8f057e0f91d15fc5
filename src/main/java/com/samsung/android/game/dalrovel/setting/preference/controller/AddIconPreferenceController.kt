/*
 * Keeps the add-icon-to-home-launcher switch in step with viewModel.addIconState. initPreference
 * disables the row, copies the current LiveData value into the switch and registers a forever
 * observer that mirrors every later value. onPreferenceChange stores the new value in shared prefs
 * and posts it back to the LiveData, which then reaches the switch through that observer.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import com.samsung.android.game.dalrovel.R


import log.Logger

import android.content.Context

import androidx.lifecycle.Observer
import androidx.preference.Preference

import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

class AddIconPreferenceController(context: Context, val viewModel: UtilityViewModel) :
        PreferenceController<CSwitchPreferenceCompat>(context), Preference.OnPreferenceChangeListener {

    private val prefKey = context.getString(R.string.setting_key_add_icon_to_home_launcher)

    private var addIconObserver: Observer<Boolean>? = null

    override fun getPreferenceKey(): String {
        return prefKey
    }


    override fun initPreference(preference: Preference) {
        val pref = preference as CSwitchPreferenceCompat
        setPreferenceEnabled(false)
        // addIconState must already hold a value at this point, or the !! throws.
        pref.isChecked = viewModel.addIconState.value!!
        // Removing the earlier observer first stops repeated initPreference calls from piling up
        // observers that all write to the switch.
        addIconObserver?.let { viewModel.addIconState.removeObserver(it) }
        addIconObserver = Observer<Boolean> { value ->
            pref.isChecked = value
        }.also { viewModel.addIconState.observeForever(it) }
        pref.onPreferenceChangeListener = this
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val pref = preference as CSwitchPreferenceCompat
        Logger.debug(tag, "onPreferenceChange: $newValue")
        val isChecked = newValue as Boolean
        Logger.debug("SettingUtilityViewModel", "setAddIconToHomeLauncher: $isChecked")
        viewModel.localRepository.putSharedPrefsBoolean("pref_icon_added_to_home_launcher", isChecked)
        viewModel.addIconState.postValue(isChecked)
        return true
    }

}
