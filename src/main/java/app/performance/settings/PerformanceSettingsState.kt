package app.performance.settings

import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse

/** The device-wide performance settings read from GOS: game, max-performance support, mode and feature flags. */
data class PerformanceSettingsState(
    @JvmField val packageName: String,
    @JvmField val isSupportMaxPerformanceMode: Boolean,
    @JvmField val performanceMode: Int,
    @JvmField val globalFlags: GlobalFeatureFlagResponse
)
