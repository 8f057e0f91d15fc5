/*
 * An entry row that opens SettingsGameCountTimeActivity when clicked. On first setup, while
 * gos_has_game_return is unset, the row is disabled and left that way if LazyUtils.shouldHide
 * returns true. Otherwise the flag is set, the count-time pref is switched on and GosQueryUtil is
 * told to remind, so this setup happens only once. Later inits go straight to enabling the row.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import com.samsung.android.game.dalrovel.R


import log.Logger

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingsGameCountTimeActivity

import com.samsung.android.game.dalrovel.common.utility.LazyUtils

class CountTimePreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CPreference>(context, lifecycle), Preference.OnPreferenceClickListener {
    private val prefKey: String = context.getString(R.string.setting_key_game_count)

    override fun getPreferenceKey(): String {
        return prefKey
    }

    override fun initPreference(preference: Preference) {
        // Casts and delegates to the private overload; a preference of any other type throws
        // ClassCastException.
        initPreference(preference as CPreference)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Logger.verbose(tag, "onPreferenceClick:")
        context.startActivity(Intent(context, SettingsGameCountTimeActivity::class.java))
        return true
    }

    private fun initPreference(preference: CPreference) {
        // The listener is attached before any early return, so a disabled row still has it.
        preference.onPreferenceClickListener = this
        Logger.verbose(tag, "initPreference:")
        if (!context.getSharedPreferences("game_revival", Context.MODE_PRIVATE).getBoolean("gos_has_game_return", false)) {
            if (LazyUtils.shouldHide(context)) {
                setPreferenceEnabled(false)
                // Returning here leaves gos_has_game_return false, so the first-setup check runs
                // again on the next init.
                return
            }
            context.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
                .edit().putBoolean("gos_has_game_return", true).apply()
            context.getSharedPreferences("game_revival", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_setting_game_count_time", true).apply()
            GosQueryUtil.setRemindState(true)
        }
        setPreferenceEnabled(true)
    }
}
