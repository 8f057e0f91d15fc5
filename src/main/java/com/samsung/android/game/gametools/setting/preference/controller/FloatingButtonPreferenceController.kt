/*
 * Binds the floating button switch to SettingData's floating-handle setting. initPreference loads
 * the stored state and installs this controller as the change listener. Each change flips the
 * switch and saves the new state. On every resume, the preference is shown only if voice assistant
 * was off when the controller was created.
 */
package com.samsung.android.game.gametools.setting.preference.controller

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.VoiceAssistant
import com.samsung.android.game.gametools.setting.preference.common.CSwitchPreferenceCompat

class FloatingButtonPreferenceController(
    context: Context,
    lifecycle: Lifecycle,
): PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    override val key = context.getString(R.string.setting_key_floating_button)
    /**
     * Computed once at construction; each resume reapplies this same value.
     */
    private val isAvailable: Boolean = !VoiceAssistant.isEnabled(context)

    override fun initPreference(preference: CSwitchPreferenceCompat) {
        preference.apply {
            isChecked = SettingData.isFloatingHandleNeedShow(context)
            // Qualified with the outer class because a bare this inside apply would be the
            // preference.
            onPreferenceChangeListener = this@FloatingButtonPreferenceController
        }
    }

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        try {
            val checkBoxPreference = preference as CSwitchPreferenceCompat
            // The switch is flipped from its current state and that result is saved; newValue is
            // ignored. Any failure is logged and true is still returned.
            checkBoxPreference.isChecked = !checkBoxPreference.isChecked
            TLog.u(TAG, "checked changed: ${checkBoxPreference.isChecked}")
            SettingData.setFloatingHandleNeedShow(checkBoxPreference.context, checkBoxPreference.isChecked)
        } catch (throwable: Throwable) {
            TLog.e(throwable)
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setPreferenceVisible(isAvailable)
    }
}
