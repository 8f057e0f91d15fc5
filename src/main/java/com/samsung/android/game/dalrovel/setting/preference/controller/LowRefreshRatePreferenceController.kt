package com.samsung.android.game.dalrovel.setting.preference.controller

import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import display.DisplayCapabilities
import feature.DeviceFeatures
import feature.RefreshRatePolicy
import feature.RefreshRateSettings
import app.log.GameLog
import java.io.Serializable

/**
 * This switch controls the "game_display_hz_48" secure setting. It is enabled only when max-Hz
 * selection is unsupported, policy allows it, and the display supports a low refresh rate.
 */
class LowRefreshRatePreferenceController protected constructor() : PreferenceController<CSwitchPreferenceCompat>(null!!), Preference.OnPreferenceChangeListener {

    override fun getPreferenceKey() = null

    override fun initPreference(preference: Preference) {
        (preference as CSwitchPreferenceCompat).apply {
            m = this@LowRefreshRatePreferenceController

            // Any nonzero stored value counts as on. A missing setting reads as 0, which means
            // off.
            I(0 != Settings.Secure.getInt(i.contentResolver, "game_display_hz_48", 0))

            val controllerContext = this@LowRefreshRatePreferenceController.context
            setPreferenceEnabled(
                !DeviceFeatures.refreshRateMaxHzSupported.value &&
                !RefreshRatePolicy.isRestricted(controllerContext) &&
                DisplayCapabilities.supportsLowRefreshRate(controllerContext)
            )
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Any failure is logged, and the change is still reported as handled.
        try {
            (preference as CSwitchPreferenceCompat).apply {
                GameLog.infoWithTag(RefreshRateSettings.logTag(), "setAllGameVrr48HzOn : ${!h0}")

                // compareTo(false) stores true as 1 and false as 0.
                Settings.Secure.putInt(i.contentResolver,
                    "game_display_hz_48",
                    (!h0).compareTo(false))

                I(!h0)
                GameLog.infoWithTag(tag, "checked changed: $h0")
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }

        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // This rechecks the same three conditions as initPreference on every resume.
        setPreferenceEnabled(
            !DeviceFeatures.refreshRateMaxHzSupported.value &&
            !RefreshRatePolicy.isRestricted(context) &&
            DisplayCapabilities.supportsLowRefreshRate(context)
        )
    }
}
