/*
 * Receives a broadcast that asks to control the frame rate while the screen is locked, and checks
 * it. Any other action is ignored. A frame rate below 5 is logged and dropped, and so is a missing
 * extra, which reads as 0. It then reads the GOS state from the package manager and returns when
 * that state is 3; any other state is only logged as GOS being unavailable.
 */
package com.samsung.android.game.dalrovel.ssrm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.GameLog
import packages.PackageUtil

class OverHeatReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Calling equals on the constant tolerates a null intent or action, so the !! below is
        // reached only with a non-null intent.
        if (ACTION_CONTROL_FPS_DURING_LOCK.equals(intent?.getAction())) {
            GameLog.infoWithTag(TAG, "onReceive ACTION_CONTROL_FPS_DURING_LOCK")

            val applicationContext: Context = context.applicationContext
            val fps = intent!!.getIntExtra(EXTRA_SCREEN_LOCK_FPS, 0)
            if (fps < MIN_SCREEN_LOCK_FPS) {
                GameLog.errorWithTag(TAG, "screen lock fps invalid value")
                return
            }

            val pm = applicationContext.packageManager
            if (PackageUtil.getGosState(pm) == 3) {
                return
            }
            GameLog.errorWithTag(TAG, "GOS is unavailable")
        }
    }

    companion object {
        private const val TAG = "OverHeatReceiver"
        private const val ACTION_CONTROL_FPS_DURING_LOCK = "com.samsung.intent.action.CONTROL_FPS_DURING_LOCK"
        private const val EXTRA_SCREEN_LOCK_FPS = "screen_lock_fps"
        private const val MIN_SCREEN_LOCK_FPS = 5
    }
}
