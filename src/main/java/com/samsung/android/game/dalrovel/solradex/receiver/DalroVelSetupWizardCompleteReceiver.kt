/*
 * Logs setup wizard completion broadcasts: either of the two completion actions produces the same
 * log line, and any other action, or a null intent, does nothing.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import app.log.GameLog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives setup wizard completion broadcasts.
 */
class DalroVelSetupWizardCompleteReceiver : BroadcastReceiver() {
    val setupWizardAction = "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE"
    val secSetupWizardAction = "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE"

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            when (intent?.action) {
                setupWizardAction, secSetupWizardAction -> {
                    GameLog.info("onReceive: SETUP_WIZARD_COMPLETED")
                }
            }
        } catch (thr: Throwable) {
            // Any throwable is logged instead of escaping onReceive.
            GameLog.logThrowable(thr)
        }

    }
}
