/*
 * Shows one-time toasts about recorded game audio. The checks use the app volume for uid, the
 * music volume passed in, the audio source, and the output device type read by init. A muted app
 * volume gives the "can't record, muted" toast. For one source, a high volume gives a warning
 * instead. Two flags limit each toast to one showing per instance.
 */
package com.samsung.android.game.gametools.solradex.recording

import android.content.Context

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.AudioUtil
import com.samsung.android.game.gametools.common.utility.ToastUtil

class RecordingAudioManager(private val context: Context, private val audioSource: Int, private val uid: Int) {
    companion object {
        private const val WARNING_VOLUME_LEVEL = 8
    }
    private val tag = "RecordingAudioManager"
    private var isWarningToastShown = false
    private var isZeroToastShown = false

    /**
     * Set by init. The high-volume warning needs this to equal 1, so before init it never shows.
     */
    var currentAudioOutputDevice = 0

    fun init() {
        currentAudioOutputDevice = AudioUtil.getCurrentAudioDeviceType(context)
    }

    fun checkVolumeToast(musicVolume : Int){
        val newVolume = AudioUtil.getApplicationVolume(context, uid)
        TLog.u(tag,"checkVolumeToast: $musicVolume, $newVolume")
        // An app volume of 0 counts as muted and forces the effective volume to 0. For example,
        // musicVolume 10 with app volume 0 becomes 0.
        val isMicMuted = newVolume == 0
        val musicVolumeFilteredByMicMute = if(isMicMuted) 0 else musicVolume
        // Source 2 checks only the muted case. Source 1 shows the zero toast at effective volume
        // 0, or the warning at WARNING_VOLUME_LEVEL (8) or above on device type 1. Other sources
        // show nothing.
        when (audioSource) {
            2 -> {
                if(isMicMuted && !isZeroToastShown)  showVolumeZeroToast()
            }
            1 -> {
                if (musicVolumeFilteredByMicMute == 0 && !isZeroToastShown) {
                    showVolumeZeroToast()
                }
                else if (musicVolumeFilteredByMicMute >= WARNING_VOLUME_LEVEL && !isWarningToastShown &&
                    1 == currentAudioOutputDevice)
                    showVolumeWarningToast()
            }
        }
    }
    private fun showVolumeZeroToast() {
        TLog.u(tag,"showVolumeZeroToast")
        ToastUtil.toast(context, R.string.DREAM_GH_TPOP_CANT_RECORD_GAME_AUDIO_VOLUME_MUTED)
        isZeroToastShown = true
    }

    private fun showVolumeWarningToast() {
        TLog.u(tag,"showVolumeWarningToast")
        ToastUtil.toast(context, R.string.DREAM_GH_TPOP_VOICE_MAY_NOT_BE_RECORDED_IF_GAME_VOLUME_TOO_HIGH)
        isWarningToastShown = true
    }

}
