/*
 * Shows three mutually exclusive radio options for game sound and stores the choice through
 * MuteManager. On creation it checks the option matching the stored mode: 0 is the sound option, 1
 * is mute and 2 is AI mute. A missing context or any other mode leaves all three unchecked. Each
 * click checks one option, unchecks the other two and writes the matching mode.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R


import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.samsung.android.game.dalrovel.mute.MuteManager
import com.samsung.android.game.dalrovel.setting.preference.common.CRadioButtonPreference

class SettingGameSoundPreferenceFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    private var aiMutePref: CRadioButtonPreference? = null
    private var mutePref: CRadioButtonPreference? = null
    private var soundPref: CRadioButtonPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.setting_soltezo_game_sound_pref, rootKey)
        this.soundPref = findPreference(getString(R.string.setting_key_game_sound_sound))
        this.mutePref = findPreference(getString(R.string.setting_key_game_sound_mute))
        val aiMutePreference: CRadioButtonPreference? = findPreference(getString(R.string.setting_key_game_sound_ai_mute))
        this.aiMutePref = aiMutePreference
        this.soundPref?.setOnPreferenceClickListener(this)
        this.mutePref?.setOnPreferenceClickListener(this)
        aiMutePreference?.setOnPreferenceClickListener(this)
        val context = getContext()
        val gameSoundMode: Int? = if (context != null) {
            MuteManager.getGameSoundMode(context)
        } else {
            null
        }
        // Returns early after mode 0; the remaining modes share the branch below.
        if (gameSoundMode != null && gameSoundMode == 0) {
            this.soundPref?.isChecked = true
            return
        }
        if (gameSoundMode != null && gameSoundMode == 1) {
            this.mutePref?.isChecked = true
        } else if (gameSoundMode != null && gameSoundMode == 2) {
            this.aiMutePref?.isChecked = true
        }
    }

    /**
     * Keys are compared with the string resources, so a key that matches none of them changes
     * nothing; the click is always reported as handled by returning true.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.getKey()
        if (key == getString(R.string.setting_key_game_sound_sound)) {
            this.soundPref?.isChecked = true
            this.mutePref?.isChecked = false
            this.aiMutePref?.isChecked = false
            val context = getContext()
            if (context != null) {
                // Without a context the checks still change, but the mode is not saved.
                MuteManager.setGameSoundMode(context, 0)
            }
        } else if (key == getString(R.string.setting_key_game_sound_mute)) {
            this.soundPref?.isChecked = false
            this.mutePref?.isChecked = true
            this.aiMutePref?.isChecked = false
            val context = getContext()
            if (context != null) {
                MuteManager.setGameSoundMode(context, 1)
            }
        } else if (key == getString(R.string.setting_key_game_sound_ai_mute)) {
            this.soundPref?.isChecked = false
            this.mutePref?.isChecked = false
            this.aiMutePref?.isChecked = true
            val context = getContext()
            if (context != null) {
                MuteManager.setGameSoundMode(context, 2)
            }
        }
        return true
    }
}
