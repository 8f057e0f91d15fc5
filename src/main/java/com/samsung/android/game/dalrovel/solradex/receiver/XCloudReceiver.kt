/*
 * Forwards an intent carrying the expected action, unchanged, as a local broadcast within the app;
 * a null intent or any other action is ignored.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import app.util.ContextUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class XCloudReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            if (intent.action == "com.samsung.android.dalrovel.action.GAME_BOOSTER") {
                ContextUtils.sendLocalBroadcast(context, intent)
            }
        }
    }
}
