package com.samsung.android.game.gametools.common.utility

import android.content.Context

/** The device's policy provider (SCPM): whether it is installed, looked up once per process. */
object SCPM {
    private var available: Boolean? = null

    fun isAvailable(context: Context): Boolean =
        available ?: (context.packageManager.resolveContentProvider("com.samsung.android.sm.policy", 0) != null)
            .also { available = it }
}
