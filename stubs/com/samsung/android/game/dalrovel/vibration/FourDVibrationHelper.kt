// Stand-in for the 4D vibration engine (nothing in the tree runs per-game vibration; only its settings, UI and database are here).
package com.samsung.android.game.dalrovel.vibration

import android.content.Context
import app.log2.AppLog

/**
 * What SolteZoCHNBroadcastReceiver starts when a game comes to the front and stops when it leaves.
 * The tree holds no engine for it, so this behaves as a device without 4D vibration: nothing runs.
 */
object FourDVibrationHelper {
    @JvmStatic
    fun start(context: Context, packageName: String) = AppLog.log("FourDVibrationHelper", "start: $packageName: not supported")

    @JvmStatic
    fun stop(context: Context) = AppLog.log("FourDVibrationHelper", "stop: not supported")
}
