/*
 * Reads device feature flags from the platform SemFloatingFeature store and exposes them as typed
 * values. The three getters wrap each lookup in a try block and return the caller's default when
 * the lookup throws. The named properties use those getters with their built-in defaults. Each
 * property does its lookup once, on first access, and keeps that value for the life of the
 * process.
 */
package com.samsung.android.game.dalrovel.common.utility

import com.samsung.android.feature.SemFloatingFeature

object FloatingFeature {
    private const val SEC_FLOATING_FEATURE_AUDIO_SUPPORT_DEFAULT_ON_DOLBY_IN_GAME = "SEC_FLOATING_FEATURE_AUDIO_SUPPORT_DEFAULT_ON_DOLBY_IN_GAME"
    private const val SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE = "SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE"
    private const val SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY"
    private const val SEC_FLOATING_FEATURE_COMMON_SUPPORT_CONVENTIONAL_MODE = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_CONVENTIONAL_MODE"
    private const val SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP = "SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP"
    private const val SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_FRAME_SPLIT_COUNT = "SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_FRAME_SPLIT_COUNT"
    private const val SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME = "SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME"
    private const val SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SCREEN_RECORDER = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SCREEN_RECORDER"
    private const val SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_DEFAULT_REFRESH_RATE = "SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_DEFAULT_REFRESH_RATE"
    private const val SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE = "SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE"
    private const val SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE = "SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE"
    private const val SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS = "SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS"

    /**
     * The platform instance is only fetched the first time a getter runs, and that happens inside
     * the getter's try block, so a failure there is swallowed. Kotlin's lazy does not store a
     * failed initialization, so the next call tries again.
     */
    private val instance: SemFloatingFeature by lazy { SemFloatingFeature.getInstance() }

    /**
     * defaultValue wins only if the lookup throws. If the lookup succeeds, its answer is returned
     * even when it differs, so getBoolean(tag, true) can still return false.
     */
    fun getBoolean(tag: String, defaultValue: Boolean = false): Boolean {
        var result = defaultValue
        try {
            result = instance.getBoolean(tag)
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Same fallback rule as getBoolean. Whatever string the store returns is passed through
     * unchanged.
     */
    fun getString(tag: String, defaultValue: String = ""): String {
        var result = defaultValue
        try {
            result = instance.getString(tag)
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Same fallback rule as getBoolean, with 0 as the default.
     */
    fun getInt(tag: String, defaultValue: Int = 0): Int {
        var result = defaultValue
        try {
            result = instance.getInt(tag)
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * Each flag below uses the default overload. If its single lookup throws, false, "" or 0 is
     * cached for good and is not retried.
     */
    val SUPPORT_BIXBY by lazy {
        getBoolean(SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY)
    }

    val SUPPORT_DEFAULT_ON_DOLBY_IN_GAME by lazy {
        getBoolean(SEC_FLOATING_FEATURE_AUDIO_SUPPORT_DEFAULT_ON_DOLBY_IN_GAME)
    }

    val SUPPORT_KNOX_DESKTOP by lazy {
        getBoolean(SEC_FLOATING_FEATURE_COMMON_SUPPORT_KNOX_DESKTOP)
    }

    val SUPPORT_SCREEN_RECORDER by lazy {
        getBoolean(SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_SCREEN_RECORDER)
    }

    val SUPPORT_CONVENTIONAL_MODE by lazy {
        getBoolean(SEC_FLOATING_FEATURE_COMMON_SUPPORT_CONVENTIONAL_MODE)
    }

    /**
     * Unlike its neighbours, this property passes its key as a literal rather than through a
     * private constant.
     */
    val SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD by lazy {
        getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
    }

    /**
     * The raw string is returned as is; callers must parse any refresh rate list themselves.
     */
    val HFR_SUPPORTED_REFRESH_RATE_HS by lazy {
        getString(SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE)
    }

    val HFR_SUPPORTED_REFRESH_RATE_NS by lazy {
        getString(SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_SUPPORTED_REFRESH_RATE_NS)
    }

    val CONFIG_EDGE by lazy {
        getString(SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE)
    }

    val CONFIG_NAVIGATION_BAR_THEME by lazy {
        getString(SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME)
    }

    val CONFIG_FRAME_SPLIT_COUNT by lazy {
        getInt(SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_FRAME_SPLIT_COUNT)
    }

    val CONFIG_HFR_MODE by lazy {
        getInt(SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE)
    }

    /**
     * This value is not checked against the supported rate strings above.
     */
    val DEFAULT_REFRESH_RATE by lazy {
        getInt(SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_DEFAULT_REFRESH_RATE)
    }
}
