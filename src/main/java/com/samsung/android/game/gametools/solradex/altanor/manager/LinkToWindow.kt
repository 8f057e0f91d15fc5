/*
 * Reacts to the mirroring connection. isConnected reads a system setting, where 1 means connected
 * and a missing value counts as 0. onChangedStateReceived turns a broadcast with state true into
 * an instant pause event, but only while ResumeStatusHolder reports a resumed state.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.InstantEventUtil
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.service.external.ResumeStatusHolder

object LinkToWindow {

    private const val TAG = "LinkToWindowObserver"

    private const val CONNECTED = 1

    private const val LTW_SMARTVIEW_CONNECTED = "ltw_smartview_connected"

    /**
     * Public so that receivers can match this broadcast action.
     */
    const val ACTION_LTW_ON_CHANGED_MIRRORING_STATE =
        "com.samsung.android.mdx.windowslink.onChangedMirroringState"

    /**
     * Used by onChangedStateReceived; isConnected uses the context its caller passes in.
     */
    private val context by lazy { AltaNor.get() as Context }

    fun isConnected(context: Context): Boolean {
        val state = Settings.System.getInt(
            context.contentResolver, LTW_SMARTVIEW_CONNECTED,
            0
        )
        TLog.d(TAG, "isConnected: $state")
        return state == CONNECTED
    }

    fun onChangedStateReceived(intent: Intent) {
        // Broadcasts that arrive while not resumed are ignored, and a state of false or a missing
        // extra does nothing.
        if (ResumeStatusHolder.isOnResume) {
            val state = intent.getBooleanExtra("state", false)
            TLog.d(TAG, "onChangedStateReceived state: $state")
            if (state) {
                TLog.u(TAG, "linkToWindow CONNECTED, PAUSE SolteZo")
                InstantEventUtil.makeInstantPauseEvent(context)
            }
        }
    }
}
