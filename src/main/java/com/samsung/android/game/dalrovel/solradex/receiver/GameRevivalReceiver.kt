/*
 * Turns a broadcast carrying a game package and a delay in milliseconds into an absolute
 * wall-clock time stored in GameRespawnTimerService.revivalTime. This happens only when the
 * package equals gamePackageName and the delay is between 1 ms and just under 120 seconds; in
 * every other case nothing is stored.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerService

import app.log2.AppLog

class GameRevivalReceiver : BroadcastReceiver() {
    private val logTag = "GameRevivalReceiver"
    private val gamePackageName = "com.tencent.tmgp.sgame"
    private val EXTRA_GAME = "game"
    private val EXTRA_DELAY = "delay"

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives null here, so the delay checks below are skipped. A missing extra
        // gives -1, which fails the positive check, so nothing is stored.
        val delayTime = intent?.getLongExtra(EXTRA_DELAY, -1) //单位是ms
        val gamePackage = intent?.getStringExtra(EXTRA_GAME)
        if (gamePackage != gamePackageName) {
            AppLog.print(logTag, "onReceive: gamePackage = $gamePackage")
            return
        }
        AppLog.print(logTag, "onReceive: delayTime = $delayTime")
        if (delayTime != null) {
            // 2 * 60 * 1000 = 120000 ms, and a delay of exactly 120000 is rejected as well.
            if (delayTime >= 2 * 60 * 1000) {
                AppLog.print(logTag, "delayTime larger then 120 second")
                return
            }
            if (delayTime > 0) {
                // 转换成毫秒时间
                val triggerTime = System.currentTimeMillis() + delayTime
                // Example: a delay of 5000 at now = 1,000,000 stores 1,005,000. A delay of zero
                // skips this assignment.
                GameRespawnTimerService.revivalTime = triggerTime
            }
        }
    }
}
