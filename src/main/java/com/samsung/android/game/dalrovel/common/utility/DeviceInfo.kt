package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import sem.BuildVersionSem

/** Device facts the settings rows read. */
object DeviceInfo {
    /**
     * The maker's OS version as a number (e.g. 7.0), from the platform level the same way
     * VoiceChangerMenu.getOneUIVersion reads it; a device without the maker's OS reads 1.0.
     */
    // guess: the row's "OS version" is this platform version.
    @JvmStatic
    fun osVersion(context: Context): Float {
        if (!context.packageManager.hasSystemFeature("com.samsung.feature.samsung_experience_mobile")) return 1.0f
        val sdkLevel = BuildVersionSem.SEM_PLATFORM_INT - 90000
        return ((sdkLevel % 10000) / 100).toFloat() * 0.1f + (sdkLevel / 10000).toFloat()
    }
}
