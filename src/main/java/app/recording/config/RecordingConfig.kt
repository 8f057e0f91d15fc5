package app.recording.config

import android.content.Context

/**
 * The screen-recording settings that the recording rows read: the values of the SettingsKeys
 * lambdas 9 (heights offered), 11 (height to label), 13 (default height), 15 (audio source key)
 * and 16 (height key).
 */
object RecordingConfig {
    private val resolutions = lazy(SettingsKeys(9))
    private val resolutionLabels = lazy(SettingsKeys(11))
    @JvmField val defaultResolution = lazy(SettingsKeys(13))
    @JvmField val settingKey = lazy(SettingsKeys(16))

    /** The stored audio source: 1 microphone, 2 game sound only. */
    @JvmStatic val micSettingKey: String get() = SettingsKeys(15).invoke() as String

    /** The recording heights offered, highest first. */
    @Suppress("UNCHECKED_CAST")
    fun getResolutions(): Array<Int>? = resolutions.value as Array<Int>?

    /** The label of a height; a height without one shows as its number. */
    @Suppress("UNCHECKED_CAST")
    fun getResolutionLabel(context: Context, resolution: Int): String =
        (resolutionLabels.value as Map<Int, Int>)[resolution]?.let { context.getString(it) } ?: "$resolution"
}
