/*
 * Reduces the current audio output to one of two codes, AUDIO_OUT_INTERNAL or AUDIO_OUT_EXTERNAL,
 * and reads the volume of an app and of the music stream. Both device lookups pass a device type
 * to convertToDalroVelAudioUtilFormat. It maps known types directly and hands any other type to
 * the preset table, keyed by the internal device value. getAudioDeviceFromInternalType also falls
 * back to that table when no output device matches or the lookup throws.
 */
package com.samsung.android.game.gametools.common.utility

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.samsung.android.game.gametools.common.extenstions.audioManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.media.SemSoundAssistantManager

object AudioUtil {
    private const val TAG = "AudioUtil"

    const val AUDIO_OUT_INTERNAL = 0
    const val AUDIO_OUT_EXTERNAL = 1


    fun getApplicationVolume(context: Context, uid: Int): Int {
        // Only IllegalArgumentException is caught, and it yields 100. Other exceptions reach the
        // caller.
        return try {
            SemSoundAssistantManager(context).getApplicationVolume(uid)
        } catch (e: IllegalArgumentException) {
            TLog.e("getApplicationVolume() exception occurred")
            100
        }
    }

    fun getStreamMusicVolume(context: Context): Int {
        return context.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getCurrentAudioDeviceType(context: Context): Int {
        var dType = sem.AudioManagerSem.semGetCurrentDeviceType(context.audioManager)
        // dOut is passed as the internal device value, so it is what the preset table sees when
        // dType is not a known type.
        var dOut = sem.AudioManagerSem.semGetDeviceOut(dType)
        return convertToDalroVelAudioUtilFormat(dType, dOut)
    }

    /**
     * Looks up the output device with the given internal type and maps its device type.
     * Falls back to the preset mapping of the internal type when no device matches.
     */

    @SuppressLint("NewApi")
    fun getAudioDeviceFromInternalType(context: Context, internalAudioDevice: Int): Int {
        try {
            val audioDeviceInfos =
                context.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

            // The first output whose internal type equals the argument decides the result, and any
            // later matches are ignored.
            for (deviceInfo in audioDeviceInfos) {
                if (sem.AudioDeviceInfoSem.semGetInternalType(deviceInfo) == internalAudioDevice) {
                    val matchedAudioDeviceType = deviceInfo.type
                    TLog.u(TAG,
                        "matchedAudioDeviceType :" + matchedAudioDeviceType + ", internalType:" + internalAudioDevice)
                    return convertToDalroVelAudioUtilFormat(matchedAudioDeviceType,
                        internalAudioDevice)
                }
            }
        } catch (e: Throwable) {
            // Any throwable, including one from the sem helper, is logged, and the preset mapping
            // is used instead.
            TLog.e(e)
        }
        return getAudioDeviceFromPresetInternalType(internalAudioDevice)
    }

    private fun convertToDalroVelAudioUtilFormat(audioDeviceInfoType: Int, internalAudioDevice: Int): Int {
        when(audioDeviceInfoType) {

            // Built-in earpiece and speaker map to AUDIO_OUT_EXTERNAL, as does remote submix
            // below. Wired headset, wired headphones, Bluetooth A2DP and USB headset map to
            // AUDIO_OUT_INTERNAL.
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> return AUDIO_OUT_EXTERNAL

            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_USB_HEADSET -> return AUDIO_OUT_INTERNAL

            AudioDeviceInfo.TYPE_REMOTE_SUBMIX -> return AUDIO_OUT_EXTERNAL

            else -> {
                TLog.e(TAG,
                    "NOT preset type audioDeviceInfoType:" + audioDeviceInfoType + " , internalAudioDevice:" + internalAudioDevice)
                return getAudioDeviceFromPresetInternalType(internalAudioDevice)
            }
        }
    }

    private fun getAudioDeviceFromPresetInternalType(internalAudioDevice: Int): Int {
        // Internal output types: wired headset, wired headphone, A2DP, A2DP headphones, USB headset
        return when(internalAudioDevice) {
            // Example: 128 yields AUDIO_OUT_INTERNAL, while 2 or any other value not listed yields
            // AUDIO_OUT_EXTERNAL.
            4,
            8,
            128,
            256,
            0x4000000 -> AUDIO_OUT_INTERNAL
            else -> AUDIO_OUT_EXTERNAL
        }

    }
}
