/*
 * Keeps the screen recorder's settings in shared preferences and derives encoder parameters from
 * them. Most accessors read or write one preference key and return a fixed default when the key is
 * absent. getMediaCodecAvailableResolutionList probes an encoder with each recording height from
 * 1080 down to 360. It pairs each height with a width from getProperRecordingWidthOnRuntime, which
 * scales by the initial display size. Bitrate is stored either as the auto marker 0, which
 * getProperAutoBitrate resolves from the frame size, or as one entry of a fixed list addressed by
 * spinner index.
 */
package com.samsung.android.game.gametools.common.recorder

import android.content.Context
import android.graphics.Point
import android.media.MediaCodec
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil
import com.samsung.android.view.SemWindowManager
import java.util.StringJoiner
import kotlin.math.roundToInt

object RecordSetting {
    private const val TAG = "RecordSetting"

    /**
     * Keys are plain strings built lazily. Renaming one leaves values already saved under the old
     * key unread.
     */
    private val KEY_SETTING_SUPPORT_RECORDING by lazy { "supports_recording" }
    private val KEY_SETTING_AUDIO_SOURCE by lazy { "pref_setting_audio_source" }
    private val KEY_SETTING_RESOLUTION by lazy { "pref_setting_avc_resolution_integer" }
    private val KEY_SETTING_BITRATE by lazy { "pref_setting_bitrate_q" }
    private val KEY_SETTING_VIDEO_FORMAT by lazy { "pref_setting_video_format_q" }

    /**
     * Zero marks automatic bitrate. It is also DEFAULT_BITRATE, so an unset bitrate preference
     * reads as auto.
     */
    internal val BITRATE_AUTO by lazy { 0 }
    @Deprecated("")
    const val VIDEO_HEVC = 2
    const val VIDEO_AVC = 0

    const val AUDIO_MICROPHONE = 1
    const val AUDIO_GAME_AUDIO = 2
    const val AUDIO_NONE = 0
    private val DEFAULT_BITRATE by lazy { BITRATE_AUTO }
    private val DEFAULT_RECORDING_PROFILE by lazy { 720 }

    /**
     * Heights tried by the encoder probe, highest first. A non-null probe result keeps this
     * descending order.
     */
    private val RECORDING_PROFILE_VALUES by lazy { arrayOf(1080, 720, 540, 480, 360) }
    private val COMMON_RESOLUTION_STRING_RES_MAP by lazy {
        mapOf(
            1080 to R.string.DREAM_GH_OPT_1080_PX,
            720 to R.string.DREAM_GH_OPT_720_PX,
            540 to R.string.DREAM_GH_OPT_540_PX,
            480 to R.string.DREAM_GH_OPT_480_PX,
            360 to R.string.DREAM_GH_OPT_360_PX,
            240 to R.string.DREAM_GH_OPT_240_PX,
            180 to R.string.DREAM_GH_OPT_180_PX
        )
    }

    private val KEY_SETTING_SUPPORT_HEVC by lazy { "supports_hevc" }

    /**
     * A stored flag wins. When the key was never written, the default is the negation of
     * DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK.
     */
    fun isRecordingSupported(context: Context): Boolean {
        val ret = SharedPreferencesUtil.getBoolean(
            context,
            KEY_SETTING_SUPPORT_RECORDING, DeviceInfo.RECORDING_SUPPORT_BY_FRAMEWORK.not()
        )
        TLog.u(TAG, "isRecordingSupported : $ret")
        return ret
    }

    @JvmStatic
    fun getAudioSource(context: Context): Int {
        // Unset reads as AUDIO_MICROPHONE (1).
        return SharedPreferencesUtil.getInt(
            context,
            KEY_SETTING_AUDIO_SOURCE, AUDIO_MICROPHONE
        )
    }

    @JvmStatic
    fun setAudioSource(context: Context, audioSource: Int) {
        SharedPreferencesUtil.putInt(context, KEY_SETTING_AUDIO_SOURCE, audioSource)
    }

    @JvmStatic
    fun getResolution(context: Context): Int {
        // The value is a profile height such as 720, not a width. Unset reads as 720.
        return SharedPreferencesUtil.getInt(
            context,
            KEY_SETTING_RESOLUTION, DEFAULT_RECORDING_PROFILE
        )
    }

    @JvmStatic
    fun setResolution(context: Context, resolution: Int) {
        TLog.u(TAG, "setResolution : " + resolution)
        SharedPreferencesUtil.putInt(context, KEY_SETTING_RESOLUTION, resolution)
    }

    @JvmStatic
    fun getVideoFormat(context: Context): Int {
        // Unset reads as VIDEO_AVC (0). Any other stored int, including VIDEO_HEVC, is returned
        // unchanged.
        return SharedPreferencesUtil.getInt(context, KEY_SETTING_VIDEO_FORMAT, VIDEO_AVC)
    }

    @JvmStatic
    fun getBitrate(context: Context): Int {
        val bitRate = SharedPreferencesUtil.getInt(context, KEY_SETTING_BITRATE, DEFAULT_BITRATE)
        TLog.d(TAG, "getBitrate : $bitRate")
        return bitRate
    }

    fun isBitrateAuto(context: Context): Boolean {
        val bitRate = getBitrate(context)
        TLog.d(TAG, "isBitrateAuto : $BITRATE_AUTO")
        // Equality with 0 covers both an explicit auto choice and a preference that was never
        // written.
        return bitRate == BITRATE_AUTO
    }

    /**
     * Get automatically decided proper bitrate
     */
    fun getProperAutoBitrate(recorderType: Int, width: Int, height: Int): Int {
        // Pixel count times 8.25, computed in float. For 1280x720 this is 921600 * 8.25 = 7603200.
        val base_rate = ((width * height) * 8.25f)

        // recorderType is compared with AUDIO_GAME_AUDIO (2). That case takes 70%, so 1280x720
        // yields 5322240 after roundToInt, and any other type yields 7603200.
        return if (recorderType == AUDIO_GAME_AUDIO) {
            base_rate * .7f
        } else {
            base_rate
        }.roundToInt()
    }

    /**
     *  get available resolution list<Int> using MediaCodec encoder capabilities for <mimeType>
     *  return array<Int> of available resolution
     */
    @JvmStatic
    fun getMediaCodecAvailableResolutionList(mimeType: String): Array<Int>? {
        var codec: MediaCodec? = null
        var sizeList = mutableListOf<Int>()
        try {
            val resolutionsLog = StringJoiner(", ", "$mimeType) getMediaCodecAvailableResolutions [", "]")
            // Creating the encoder can throw, for example for an unsupported mime type. An
            // exception before the filter completes leaves sizeList empty, and the catch logs it
            // and releases the codec if one was created.
            codec = MediaCodec.createEncoderByType(mimeType)
            val codecInfo = codec.codecInfo
            val videoCaps = codecInfo.getCapabilitiesForType(mimeType).videoCapabilities

            // Each profile value is used as the height, and its width comes from the display
            // ratio. For example, 720 on an initial display of x = 1080, y = 2340 is probed as
            // 1560x720. Only sizes the encoder accepts are kept and logged.
            sizeList = RECORDING_PROFILE_VALUES.filter {
                val correctWidth = getProperRecordingWidthOnRuntime(it)
                videoCaps.isSizeSupported(correctWidth, it).apply {
                    if (this) {
                        resolutionsLog.add("${correctWidth}x$it")
                    }
                }
            }.toMutableList()
            TLog.u(TAG, resolutionsLog.toString())
            codec.release()
        } catch (e: Exception) {
            TLog.e(e)
            codec?.release()
        }

        // Callers get null, never an empty array, when no profile fits or probing failed.
        if (sizeList.isNotEmpty()) {
            return sizeList.toTypedArray()
        } else {
            TLog.e(TAG, "Resolution size 0")
            return null
        }
    }

    /**
     * Get proper width of the recording size, considering device real width
     */
    fun getProperRecordingWidthOnRuntime(recordingProfile: Int): Int {
        val deviceDisplaySize = getDeviceAbsoluteSize()

        // Integer math truncates y * profile / x. With x = 1080, y = 2340 and profile 720, the
        // result is 1560.
        val recordWidthMin = deviceDisplaySize.y * recordingProfile / deviceDisplaySize.x
        // An odd result is raised by one, so a quotient of 1559 becomes 1560 and the returned
        // width is always even.
        return if (recordWidthMin % 2 != 0) {
            recordWidthMin + 1 // make even
        } else {
            recordWidthMin
        }
    }

    @JvmStatic
    fun getProfileStringFromResolutionPreset(context: Context, resolution: Int): String {
        // Known presets map to label resources. Any other value, such as 600, falls back to its
        // plain number text.
        return COMMON_RESOLUTION_STRING_RES_MAP[resolution]?.let {
            context.getString(it)
        } ?: "$resolution"
    }

    fun isHEVCSupported(context: Context): Boolean {
        // Defaults to false, so HEVC reads as unsupported until the key is written.
        val ret = SharedPreferencesUtil.getBoolean(context, KEY_SETTING_SUPPORT_HEVC, false)
        TLog.u(TAG, "isHEVCSupported : $ret")
        return ret
    }

    // The profile keys are gamecast SettingData's settings keys; the GIF
    // presets are the small heights of the resolution label map, the 16:9 and GIF keys follow the others.
    @JvmField
    val GIF_RECORDING_PROFILE_VALUES: Array<Int> = arrayOf(360, 240, 180)
    // Bitrate per spinner index: auto, 14, 6, 3 and 1 Mbps (the values the settings screen logs).
    private val BITRATE_VALUES = intArrayOf(BITRATE_AUTO, 14385600, 6000000, 3000000, 1000000)

    /**
     * The stored format is not validated, so any int is written as given.
     */
    @JvmStatic fun setVideoFormat(context: Context, format: Int) = SharedPreferencesUtil.putInt(context, KEY_SETTING_VIDEO_FORMAT, format)

    /**
     * Unset reads as 360, the first GIF preset.
     */
    @JvmStatic fun getGIFResolution(context: Context): Int = SharedPreferencesUtil.getInt(context, "pref_setting_gif_resolution", GIF_RECORDING_PROFILE_VALUES[0])
    @JvmStatic fun setGIFResolution(context: Context, resolution: Int) = SharedPreferencesUtil.putInt(context, "pref_setting_gif_resolution", resolution)

    /** The spinner index of the stored bitrate; a bitrate not in the list reads as auto (0). */
    @JvmStatic fun getBitrateIndex(context: Context): Int = BITRATE_VALUES.indexOf(getBitrate(context)).coerceAtLeast(0)
    /**
     * The index must lie in 0..4, or the array access throws. Index 2 stores 6000000, and index 0
     * stores the auto marker 0.
     */
    @JvmStatic fun setBitrateWithIndex(context: Context, index: Int) = SharedPreferencesUtil.putInt(context, KEY_SETTING_BITRATE, BITRATE_VALUES[index])

    /**
     * Unset reads as false.
     */
    @JvmStatic fun isForce16vs9RecordingEnabled(context: Context): Boolean = SharedPreferencesUtil.getBoolean(context, "pref_setting_force_16vs9", false)
    @JvmStatic fun setForce16vs9RecordingEnabled(context: Context, enabled: Boolean) = SharedPreferencesUtil.putBoolean(context, "pref_setting_force_16vs9", enabled)

    /** Recording profile: 0 camera, 1 image, 2 none (the default). */
    @JvmStatic fun getProfileSource(context: Context): Int = SharedPreferencesUtil.getInt(context, "pref_setting_profile_source", 2)
    @JvmStatic fun setProfileSource(context: Context, source: Int) = SharedPreferencesUtil.putInt(context, "pref_setting_profile_source", source)

    /**
     * Returns null when no path has been saved.
     */
    @JvmStatic fun getUserProfileImage(context: Context): String? = SharedPreferencesUtil.getString(context, "pref_setting_profile_image", null)
    @JvmStatic fun setUserProfileImage(context: Context, path: String?) = SharedPreferencesUtil.putString(context, "pref_setting_profile_image", path)

    /**
     * Unset reads as false, independent of whether an image path exists.
     */
    @JvmStatic fun getUserProfileImageEnable(context: Context): Boolean = SharedPreferencesUtil.getBoolean(context, "pref_setting_profile_image_enable", false)
    @JvmStatic fun setUserProfileImageEnable(context: Context, enable: Boolean) = SharedPreferencesUtil.putBoolean(context, "pref_setting_profile_image_enable", enable)

    /** The profile icon's size in percent (100 by default). */
    @JvmStatic fun getUserProfileSize(context: Context): Int = SharedPreferencesUtil.getInt(context, "pref_setting_profile_size", 100)
    @JvmStatic fun setUserProfileSize(context: Context, size: Int) = SharedPreferencesUtil.putInt(context, "pref_setting_profile_size", size)

    /**
     * Fills a new Point in place with SemWindowManager's initial display size. It is read again on
     * every width calculation, so each probed profile in one resolution scan queries it anew.
     */
    private fun getDeviceAbsoluteSize(): Point {
        return Point().apply {
            SemWindowManager.getInstance().getInitialDisplaySize(this)
        }
    }


}
