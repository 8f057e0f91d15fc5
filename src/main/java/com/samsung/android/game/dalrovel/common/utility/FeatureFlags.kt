package com.samsung.android.game.dalrovel.common.utility

import app.altanor.AltaNorContext
import app.device.FeatureFlags as DeviceFeatureFlags

/**
 * Which block-during-game rows the device offers.
 */
object FeatureFlags {
    /** Navigation gestures can be blocked where the navigation bar supports gesture protection. */
    val fullScreenGestures: Boolean by lazy {
        (DeviceFeatureFlags.navigationBarTheme.value as String).contains("SupportGestureProtection")
    }

    val bixby: Boolean get() = AltaNorContext.hasBixby

    val edgePanel: Boolean get() = AltaNorContext.hasEdge
}
