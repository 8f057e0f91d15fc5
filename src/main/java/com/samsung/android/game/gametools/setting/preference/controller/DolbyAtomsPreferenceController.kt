/*
 * Drives the game Dolby Atmos switch in settings. Visibility comes from one availability check
 * taken at construction. The enabled and checked states are re-read from DolbyAtmosManager and
 * SettingData by updatePreferenceVisibleAndChecked. A broadcast receiver is registered on resume,
 * only when the feature is available, and unregistered on stop. It refreshes the switch when game
 * Dolby mode is turned on or off elsewhere, or when the music stream's output device changes. The
 * isRegistered flag keeps registration and unregistration paired across repeated resume and stop
 * calls.
 */
package com.samsung.android.game.gametools.setting.preference.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.runOnUiThread
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.solradex.altanor.manager.DolbyAtmosManager
import com.samsung.android.game.gametools.setting.preference.common.CSwitchPreferenceCompat

class DolbyAtomsPreferenceController(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CSwitchPreferenceCompat>(context, lifecycle),
    Preference.OnPreferenceChangeListener {
    companion object {
        const val EXTRA_VOLUME_NEW_DEVICE = "android.media.EXTRA_VOLUME_STREAM_DEVICES"
        const val EXTRA_VOLUME_PREV_DEVICE = "android.media.EXTRA_PREV_VOLUME_STREAM_DEVICES"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
        const val ACTION_DOLBY_TURN_ON = "com.samsung.intent.action.DALROVEL_TURN_ON_GAME_MODE"
        const val ACTION_DOLBY_TURN_OFF = "com.samsung.intent.action.DALROVEL_TURN_OFF_GAME_MODE"
    }

    override val key: String = context.getString(R.string.setting_key_dolby_atmos)

    private var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when(intent?.action) {
                ACTION_DOLBY_TURN_ON -> {
                    updatePreferenceVisibleAndChecked()
                    TLog.u(TAG, "GAME DOLBY TURN ON @ SAControlPanelActivity")
                }
                ACTION_DOLBY_TURN_OFF -> {
                    updatePreferenceVisibleAndChecked()
                    TLog.u(TAG, "GAME DOLBY TURN OFF @ SAControlPanelActivity")
                }
                "android.media.STREAM_DEVICES_CHANGED_ACTION" -> {
                    // Only music-stream device changes matter; other stream types, and a missing
                    // type (default -1), are ignored.
                    if (intent?.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                        // 2 is the speaker output device
                        val prevDevice = intent.getIntExtra(EXTRA_VOLUME_PREV_DEVICE, 2)
                        // When both extras are missing they default to the same value, so the
                        // comparison below sees no change and nothing is refreshed.
                        val newDevice = intent.getIntExtra(EXTRA_VOLUME_NEW_DEVICE, 2)
                        if (prevDevice != newDevice) {
                            TLog.u(TAG, "AUDIO PATH CHANGED")
                            // The refresh is posted to the UI thread with a delay argument of 1000
                            // instead of running at once.
                            runOnUiThread(Runnable{updatePreferenceVisibleAndChecked() },1000)
                        }
                    }
                }
            }
        }
    }

    /**
     * Read once at construction, so availability changes during the controller's life are not
     * seen. isDisabled is a getter and is re-queried on each refresh.
     */
    private val isAvailable: Boolean = DolbyAtmosManager.isGameDolbyAtmosAvailable()
    private var isRegistered = false
    private val isDisabled: Boolean
        get() = DolbyAtmosManager.isDolbyAtmosDisabled(context)

    override fun initPreference(preference: CSwitchPreferenceCompat) {
        preference.onPreferenceChangeListener = this
        updatePreferenceVisibleAndChecked()
    }

    /**
     * The stored setting is written as the inverse of the current checked state before the switch
     * is flipped, so the setting and the switch end up matching. The incoming value o is not used.
     */
    override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
        try {
            val switchPreference = preference as CSwitchPreferenceCompat
            SettingData.setDolbyAtmosOn(switchPreference.context, !switchPreference.isChecked)
            switchPreference.isChecked = !switchPreference.isChecked
            TLog.u(TAG, "checked changed: ${switchPreference.isChecked}")
        } catch (throwable: Throwable) {
            // Any failure, including a failed cast, is only logged, and true is still returned.
            TLog.e(throwable)
        }
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Refreshes at once; when the feature is available it also registers the receiver and
        // queues a second refresh with the same delay argument used by the receiver.
        updatePreferenceVisibleAndChecked()
        try {
            if (isAvailable) {
                registerReceiver()
                runOnUiThread(Runnable{updatePreferenceVisibleAndChecked() },1000)
            }
        } catch (throwable: Throwable) {
            TLog.e(throwable)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Balances the registration made in onResume; unregisterReceiver does nothing when no
        // registration is recorded.
        unregisterReceiver()
    }

    private fun registerReceiver() {
        // The guard avoids a second registration when resume repeats without an intervening stop.
        if(!isRegistered) {
            val filter = IntentFilter()
            filter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION")
            filter.addAction(ACTION_DOLBY_TURN_ON)
            filter.addAction(ACTION_DOLBY_TURN_OFF)
            context.registerReceiver(receiver, filter)
            isRegistered = true
        }
    }

    private fun unregisterReceiver() {
        if(isRegistered) {
            // A failure to unregister is logged, and the flag is still cleared so a later resume
            // registers again.
            runCatching { context.unregisterReceiver(receiver) }
                .onFailure { TLog.e(it)}
            isRegistered = false
        }
    }

    /**
     * Does nothing when getPreference returns null. When the feature is unavailable, only
     * visibility is set and disable stays null, logged as "NA".
     */
    internal fun updatePreferenceVisibleAndChecked() {
        getPreference()?.apply {
            setPreferenceVisible(isAvailable)
            var disable: Boolean? = null
            if (isAvailable) {
                disable = isDisabled
                setPreferenceEnable(!disable)
                // A disabled feature forces the switch off whatever the stored setting is; inside
                // apply, isChecked is the preference's own property.
                isChecked = !disable && SettingData.isDolbyAtmosOn(context)
            }
            TLog.u(TAG, "updatePreferenceVisibleAndChecked: available: $isAvailable disable: ${disable ?: "NA"}")
        }
    }
}
