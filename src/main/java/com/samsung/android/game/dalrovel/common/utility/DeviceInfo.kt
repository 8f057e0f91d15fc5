package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.VoiceChangerMenu

/** Device facts the settings rows read. */
object DeviceInfo {
    /** The maker's OS version as a number (e.g. 7.0), as the voice changer menu reads it; 1.0 without the maker's OS. */
    // The row's "OS version" is this platform version.
    @JvmStatic
    fun osVersion(context: Context): Float = VoiceChangerMenu.getOneUIVersion(context)
}
