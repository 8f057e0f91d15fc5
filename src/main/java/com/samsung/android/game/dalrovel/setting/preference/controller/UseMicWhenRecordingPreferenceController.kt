/*
 * Keeps a switch preference in step with the stored mic-while-recording setting. initPreference
 * reads the integer under RecordingConfig.micSettingKey and checks the switch only when it equals
 * 1. onPreferenceChange writes the opposite value and then flips the switch. The preference is
 * shown only when DeviceCheck.isAvailable returns true.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

import log.Logger

import app.boost.SharedPrefs
import app.check.DeviceCheck
import app.recording.config.RecordingConfig

class UseMicWhenRecordingPreferenceController(context: Context) :
    PreferenceController<CSwitchPreferenceCompat>(context), Preference.OnPreferenceChangeListener {

    override fun getPreferenceKey(): String? = null

    override fun initPreference(preference: Preference) {
        val pref = preference as CSwitchPreferenceCompat

        val isChecked = SharedPrefs.getInt(1, context, RecordingConfig.micSettingKey) == 1
        pref.isChecked = isChecked
        pref.onPreferenceChangeListener = this

        // Shown only while this app's own screen recording is offered.
        setPreferenceVisible(DeviceCheck.isAvailable(context))
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CSwitchPreferenceCompat

        // 1 turns the mic on, 2 turns it off
        SharedPrefs.putInt(
            if (!pref.isChecked) 1 else 2, pref.context, RecordingConfig.micSettingKey
        )
        // The flip comes after the write because the stored value is derived from the state before
        // the change. newValue is never read.
        pref.isChecked = !pref.isChecked

        Logger.info(tag, "checked changed: ${pref.isChecked}")
        return true
    }

}
