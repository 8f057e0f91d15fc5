/*
 * A switch for the game launch booster, whose state comes from VideoSpeedyFeature. initPreference
 * shows VideoSpeedyFeature.isEnabled and enables the row only when VideoSpeedyFeature.state holds
 * true. A change flips the switch, stores the flag in the game_launch_booster prefs, saves it as
 * JSON through GameStateUtil, and calls VideoSpeedyFeature.enable when the switch is turned on.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import com.samsung.android.game.dalrovel.R


import com.samsung.android.game.dalrovel.common.utility.VideoSpeedyFeature

import log.Logger

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.common.utility.GameStateUtil
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat

import org.json.JSONObject

class GameLaunchBoosterEnablePreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle), Preference.OnPreferenceChangeListener {

    private val prefKey = context.getString(R.string.setting_key_game_launch_booster)

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        try {
            with(preference as CSwitchPreferenceCompat) {
                // newValue is not read; the current state is flipped instead. For a click the two
                // agree, since the preference offers the opposite of its state.
                isChecked = !isChecked
                context.getSharedPreferences("game_launch_booster", Context.MODE_PRIVATE)
                    .edit().putBoolean("PREF_KEY_IS_ENABLE", isChecked).apply()
                // The saved state is a JSON string such as {"value_bool_1":true}.
                GameStateUtil.saveState(
                    "enable_game_video_speedy", JSONObject().apply {
                        put("value_bool_1", isChecked)
                    }.toString()
                )
                // Only the on path calls VideoSpeedyFeature; turning the switch off changes only
                // the stored flags.
                if (isChecked) {
                    VideoSpeedyFeature.enable(context)
                }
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
            isChecked = VideoSpeedyFeature.isEnabled(context)
            onPreferenceChangeListener = this@GameLaunchBoosterEnablePreferenceController
            // Comparing with true also treats a null state value as disabled.
            setPreferenceEnabled(VideoSpeedyFeature.state.value == true)
        }
    }
}
