package com.samsung.android.game.gametools.common.utility

import android.content.Context

/** The no-alerts switch as the newer tools call it: the runtime switch and floating block list of NoAlertsUtil. */
object NoAlerts {
    fun setNoAlertsOnRuntime(context: Context, status: Boolean, packageName: String?) {
        NoAlertsUtil.INSTANCE.setNoAlertsOnRuntime(context, status, packageName)
    }

    fun setFloatingBlockList(list: List<String>) {
        NoAlertsUtil.INSTANCE.setFloatingBlackList(ArrayList(list))
    }
}
