package com.samsung.android.game.dalrovel.gamesir

import android.content.Context
import android.content.Intent
import app.log2.AppLog
import com.zenverex.gtouch.device.bluetooth.GamesirService

/** Runs the GameSir controller's Bluetooth service while a game is in front. */
object GameSirController {
    private const val TAG = "GameSirController"

    /** A game came to the front: the service connects the known controller or looks for one. */
    @JvmStatic
    fun start(context: Context, packageName: String) {
        AppLog.log(TAG, "start: $packageName")
        context.startService(Intent(context, GamesirService::class.java))
    }

    /** The game left the front: the service stops and closes its connection. */
    @JvmStatic
    fun stop(context: Context, force: Boolean) {
        AppLog.log(TAG, "stop: force=$force")
        context.stopService(Intent(context, GamesirService::class.java))
    }
}
