/*
 * A switch for the predownload setting. initPreference shows PredownloadSettings.isEnabled and
 * enables the row only when DeviceSupport.isSupported() is true and the system property
 * sys.config.mars.predl_filter.enabled reads 1. A change flips the switch, stores it under
 * pref_predownload_enable in the predownload prefs, and posts a LoopRunnable through AppLog.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import com.samsung.android.game.dalrovel.R


import F3.LoopRunnable

import F5.AppLog

import R2.DeviceSupport

import log.Logger

import U0.PredownloadSettings

import android.content.Context
import android.os.SemSystemProperties

import androidx.lifecycle.Lifecycle
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

class PredownloadEnablePreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    private val prefKey = context.getString(R.string.setting_key_predownload_enable)

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        try {
            with(preference as CSwitchPreferenceCompat) {
                // Flipping the current state matches newValue for a click. Any error thrown in
                // this block is logged, and the change still returns true.
                isChecked = !isChecked
                context.getSharedPreferences("predownload", Context.MODE_PRIVATE)
                    .edit().putBoolean("pref_predownload_enable", isChecked).apply()
                AppLog.post(LoopRunnable(6, this))
            }
        } catch (tr: Throwable) {
            Logger.error(tr)
        }
        return true
    }

    override fun getPreferenceKey(): String {
        return prefKey
    }

    override fun initPreference(preference: Preference) {
        with(preference as CSwitchPreferenceCompat) {
            isChecked = PredownloadSettings.isEnabled(context)
            onPreferenceChangeListener = this@PredownloadEnablePreferenceController
            // A missing property reads as the default 0, which disables the row.
            setPreferenceEnabled(DeviceSupport.isSupported() && SemSystemProperties.getInt("sys.config.mars.predl_filter.enabled", 0) == 1)
        }
    }
}
