package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService

object LazyUtils {
    /**
     * Whether the count-time entry stays hidden: the game optimizing service is missing or older than
     * the version that has game return (GameRespawnTimerService.gosGameReturnVersionCode).
     */
    @JvmStatic
    fun shouldHide(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.samsung.android.game.gos", 0).longVersionCode <
                GameRespawnTimerService.gosGameReturnVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
    }
}
