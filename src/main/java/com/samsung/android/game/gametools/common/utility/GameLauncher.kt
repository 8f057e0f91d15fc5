/*
 * Tells the gamehome package that the volume changed by starting a foreground service with a fixed
 * action, restricted to that package.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gametools.common.logger.TLog

object GameLauncher {
    const val PACKAGE_NAME = "com.samsung.android.game.gamehome"
    private const val ACTION_GAMEHOME_VOLUME_CHANGED =
        "com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED"

    private const val TAG = "GameLauncher"

    fun sendVolumeChanged(context: Context, extraIntent: Intent?) {
        try {
            val intent = Intent(ACTION_GAMEHOME_VOLUME_CHANGED)
            intent.setPackage(PACKAGE_NAME)
            if (null != extraIntent) {
                // Copies every extra of extraIntent. A null extraIntent sends the action without
                // extras.
                intent.putExtras(extraIntent)
            }
            context.startForegroundService(intent)
            TLog.u(TAG, "sendVolumeChanged to GameLauncher startForegroundService")
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }
}
