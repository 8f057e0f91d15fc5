package com.samsung.android.game.dalrovel.setting.preference.controller

import androidx.preference.Preference

import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

import log.Logger

import recording.MicRecordingConfig

import settings.SettingsHelper

class UseMicWhenRecordingPreferenceController protected constructor() :
    PreferenceController<CSwitchPreferenceCompat>(null), Preference.OnPreferenceChangeListener {

    override fun getPreferenceKey(): String? = null

    override fun initPreference(preference: Preference) {
        val pref = preference as CSwitchPreferenceCompat

        // Defaults to 1 when unset, so the mic counts as on. Only a stored 1 shows as checked.
        val isChecked = SettingsHelper.getInt(1, context, MicRecordingConfig.micSettingKey) == 1
        pref.isChecked = isChecked
        pref.onPreferenceChangeListener = this

        setPreferenceVisible(MicRecordingConfig.isSupported(context))
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CSwitchPreferenceCompat

        // 1 turns the mic on, 2 turns it off
        SettingsHelper.putInt(
            if (!pref.isChecked) 1 else 2, pref.context, MicRecordingConfig.micSettingKey
        )
        pref.isChecked = !pref.isChecked

        Logger.info(tag, "checked changed: ${pref.isChecked}")
        return true
    }

}
