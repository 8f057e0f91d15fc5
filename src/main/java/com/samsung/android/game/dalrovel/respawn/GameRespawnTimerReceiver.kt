/*
 * Turns the delay extra into an absolute time stored in GameRespawnTimerService.revivalTime, but
 * only for one fixed game package.
 */
package com.samsung.android.game.dalrovel.respawn

import app.log2.AppLog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GameRespawnTimerReceiver:BroadcastReceiver() {
    @JvmField
    val logTag = "GameRevivalReceiver"
    @JvmField
    val targetGamePackage = "com.tencent.tmgp.sgame"
    @JvmField
    val gameExtraName = "game"
    @JvmField
    val delayExtraName = "delay"

    override fun onReceive(context: Context, intent: Intent?) {
        // A missing extra gives -1 and a null intent gives null. Neither matches any when branch,
        // so revivalTime is left unchanged.
        val delayTime = intent?.getLongExtra(delayExtraName, -1)
        val gamePackage = intent?.getStringExtra(gameExtraName)
        if (gamePackage != targetGamePackage) {
            AppLog.log(logTag, "onReceive: gamePackage = $gamePackage")
            return
        }
        AppLog.log(logTag, "onReceive: delayTime = $delayTime")
        when {
            // Delays of 120000 ms or more are only logged. For example, a delay of 5000 at clock
            // 1000000 sets revivalTime to 1005000.
            delayTime != null && delayTime >= 120000L -> {
                AppLog.log(logTag, "delayTime larger then 120 second")
            }
            delayTime != null && delayTime > 0L -> {
                (System.currentTimeMillis() + delayTime).also {
                    GameRespawnTimerService.revivalTime = it
                }
            }
        }
    }
}
