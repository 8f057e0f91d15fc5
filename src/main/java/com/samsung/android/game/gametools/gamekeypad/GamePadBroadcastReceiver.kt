/*
 * Clears the keypad's update-required flag through GameKeypadUtils whenever the system reports
 * that this app's own package was replaced, and ignores any other broadcast.
 */
package com.samsung.android.game.gametools.gamekeypad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.game.gametools.gamekeypad.utils.GameKeypadUtils

class GamePadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            GameKeypadUtils.setUpdateRequired(context, false)
        }
    }
}
