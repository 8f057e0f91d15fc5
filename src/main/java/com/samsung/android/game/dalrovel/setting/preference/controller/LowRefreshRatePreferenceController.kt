/*
 * Backs a switch row with the secure setting "game_display_hz_48". initPreference reads the
 * setting into the checked state and sets the enabled state, and each change writes the flipped
 * state back. The enabled state is the same three-part check at init and again in onResume:
 * DeviceInfo.vrrEnabled is false, isVrrUsedByBoosterPlus is false and is48HzSupported is true. The
 * lifecycle constructor registers this controller as an observer, and that registration is what
 * delivers ON_RESUME to onResume.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import app.boost.DeviceInfo
import app.game.setting.RefreshRatePreferenceController
import app.boost.GameSettingsUtil
import app.log.GameLog
import java.io.Serializable

/**
 * This switch controls the "game_display_hz_48" secure setting. It is enabled only when max-Hz
 * selection is unsupported, policy allows it, and the display supports a low refresh rate.
 * The last two checks are the max-Hz row's (RefreshRatePreferenceController).
 */
class LowRefreshRatePreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    override fun getPreferenceKey() = null

    override fun initPreference(preference: Preference) {
        (preference as CSwitchPreferenceCompat).apply {
            onPreferenceChangeListener = this@LowRefreshRatePreferenceController

            // Any non-zero stored value counts as on, and a missing setting falls back to 0, so
            // the switch then starts off.
            isChecked = 0 != Settings.Secure.getInt(context.contentResolver, "game_display_hz_48", 0)

            // Captured explicitly because inside apply the bare name context resolves to the
            // preference's own context, not the controller's.
            val controllerContext = this@LowRefreshRatePreferenceController.context
            setPreferenceEnabled(
                !(DeviceInfo.vrrEnabled.value as Boolean) &&
                !RefreshRatePreferenceController.isVrrUsedByBoosterPlus(controllerContext) &&
                RefreshRatePreferenceController.is48HzSupported(controllerContext)
            )
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        try {
            (preference as CSwitchPreferenceCompat).apply {
                // The new state is taken by flipping the current checked state, not from newValue,
                // and the logged value is the state about to be stored.
                GameLog.infoWithTag(GameSettingsUtil.getLogTag(), "setAllGameVrr48HzOn : ${!isChecked}")

                // (!isChecked).compareTo(false) gives 1 when the new state is on and 0 when it is
                // off; e.g. a currently unchecked switch stores 1.
                Settings.Secure.putInt(context.contentResolver,
                    "game_display_hz_48",
                    (!isChecked).compareTo(false))

                // Flipped only after putInt returns, so if the write throws, the catch block runs
                // and the visible state stays as it was.
                isChecked = !isChecked
                GameLog.infoWithTag(tag, "checked changed: $isChecked")
            }
        } catch (t: Throwable) {
            // Failures are logged and swallowed, and the change is still reported as handled
            // below.
            GameLog.logThrowable(t)
        }

        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Repeats the init check on resume so a state changed elsewhere is picked up; before
        // attachToScreen finds a row this call does nothing.
        setPreferenceEnabled(
            !(DeviceInfo.vrrEnabled.value as Boolean) &&
            !RefreshRatePreferenceController.isVrrUsedByBoosterPlus(context) &&
            RefreshRatePreferenceController.is48HzSupported(context)
        )
    }
}
