/*
 * Pairs a switch preference with its own change listener. On each change the handler inverts the
 * switch's checked state itself and logs the result. The controller reports a null preference key.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import androidx.preference.Preference

import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

import log.Logger

class ShortcutBarPreferenceController protected constructor() :
    PreferenceController<CSwitchPreferenceCompat>(null!!), Preference.OnPreferenceChangeListener {

    override fun getPreferenceKey(): String? = null

    override fun initPreference(preference: Preference) {
        val pref = preference as CSwitchPreferenceCompat
        throw NullPointerException()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CSwitchPreferenceCompat
        // Toggles from the switch's current state rather than reading newValue, so the switch
        // always ends opposite to where it started.
        pref.isChecked = !pref.isChecked

        Logger.info(tag, "onPreferenceChange: isChecked: ${pref.isChecked}")
        throw NullPointerException()
    }

}
