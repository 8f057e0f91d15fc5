package com.samsung.android.game.gametools.common.utility

import android.content.Context
import app.boost.ScpmPolicyLoader

/** The policy provider's list of packages whose floating alerts stay allowed; the current version's loader reads it. */
class NoAlertSCPM(private val context: Context) {
    fun loadPolicy(): ArrayList<String> = ScpmPolicyLoader(context).loadPolicy()
}
