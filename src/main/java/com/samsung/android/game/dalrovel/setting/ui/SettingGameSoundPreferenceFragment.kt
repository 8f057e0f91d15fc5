package com.samsung.android.game.dalrovel.setting.ui

import res.PrefLayoutRes
import res.StringRes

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
        setPreferencesFromResource(PrefLayoutRes.setting_soltezo_game_sound_pref, rootKey)
        this.soundPref = findPreference(getString(StringRes.setting_key_game_sound_sound))
        this.mutePref = findPreference(getString(StringRes.setting_key_game_sound_mute))
        val aiMutePreference: CRadioButtonPreference? = findPreference(getString(StringRes.setting_key_game_sound_ai_mute))
        this.aiMutePref = aiMutePreference
        this.soundPref?.setOnPreferenceClickListener(this)
        this.mutePref?.setOnPreferenceClickListener(this)
        aiMutePreference?.setOnPreferenceClickListener(this)
        val context = getContext()
        // Mode 0 checks sound, 1 mute and 2 AI mute. A null context or any other value leaves all
        // three unchecked.
        val gameSoundMode: Int? = if (context != null) {
            MuteManager.getGameSoundMode(context)
        } else {
            null
        }
        if (gameSoundMode != null && gameSoundMode == 0) {
            this.soundPref?.L(true)
            return
        }
        if (gameSoundMode != null && gameSoundMode == 1) {
            this.mutePref?.L(true)
        } else if (gameSoundMode != null && gameSoundMode == 2) {
            this.aiMutePref?.L(true)
        }
    }

    /**
     * Emulates a radio group: the clicked item is checked, the other two are cleared, and the mode
     * is saved. The mode is not saved when there is no context.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.getKey()
        if (key == getString(StringRes.setting_key_game_sound_sound)) {
            this.soundPref?.L(true)
            this.mutePref?.L(false)
            this.aiMutePref?.L(false)
            val context = getContext()
            if (context != null) {
                MuteManager.setGameSoundMode(context, 0)
            }
        } else if (key == getString(StringRes.setting_key_game_sound_mute)) {
            this.soundPref?.L(false)
            this.mutePref?.L(true)
            this.aiMutePref?.L(false)
            val context2 = getContext()
            if (context2 != null) {
                MuteManager.setGameSoundMode(context2, 1)
            }
        } else if (key == getString(StringRes.setting_key_game_sound_ai_mute)) {
            this.soundPref?.L(false)
            this.mutePref?.L(false)
            this.aiMutePref?.L(true)
            val context3 = getContext()
            if (context3 != null) {
                MuteManager.setGameSoundMode(context3, 2)
            }
        }
        // Always reports the click as handled, even for an unknown key that changes nothing.
        return true
    }
}
