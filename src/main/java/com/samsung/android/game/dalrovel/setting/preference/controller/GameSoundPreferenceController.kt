/*
 * A row that opens SettingGameSoundActivity and shows the current mute mode as its summary.
 * initPreference wires the click and sets the summary color only when DeviceInfo.osVersion reports
 * at least 7.0; otherwise the row is disabled. onResume is annotated to run on the lifecycle's
 * ON_RESUME. It reads MuteManager.getMuteState each time, so a change made in the sound activity
 * shows once the user comes back.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import com.samsung.android.game.dalrovel.R


import sem.PreferenceSem

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.common.utility.DeviceInfo
import com.samsung.android.game.dalrovel.mute.MuteManager
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingGameSoundActivity

class GameSoundPreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CPreference>(context, lifecycle), Preference.OnPreferenceClickListener {

    private val prefKey: String = context.getString(R.string.setting_key_game_sound)

    override fun getPreferenceKey(): String {
        return prefKey
    }

    override fun initPreference(preference: Preference) {
        val cPreference = preference as CPreference
        // A float comparison: 6.9f disables the row, while 7.0f or higher enables it.
        if (DeviceInfo.osVersion(context) >= 7.0f) {
            cPreference.onPreferenceClickListener = this
            PreferenceSem.seslSetSummaryColor(cPreference, cPreference.context.getColor(R.color.basic_list_primary_dark_text_color))
        } else {
            setPreferenceEnabled(false)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        context.startActivity(Intent(context, SettingGameSoundActivity::class.java))
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // preference can still be null if resume comes before initPreference, in which case
        // nothing is updated.
        val cPreference = preference as CPreference?
        if (cPreference != null) {
            val context = cPreference.context
            // 0: sound on, 1: muted, 2: AI mute
            when (MuteManager.getMuteState(context)) {
                0 -> {
                    val description = context.getString(R.string.cnf_game_sound_sound)
                    cPreference.setSummary(description)
                }

                1 -> {
                    val description = context.getString(R.string.cnf_game_sound_mute)
                    cPreference.setSummary(description)
                }

                2 -> {
                    val description = context.getString(R.string.cnf_game_sound_ai_mute)
                    cPreference.setSummary(description)
                }
            }
        }
    }
}
