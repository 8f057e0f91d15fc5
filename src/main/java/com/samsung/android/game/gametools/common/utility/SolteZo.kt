package com.samsung.android.game.gametools.common.utility

import android.content.Context

// Game Booster is always reported as enabled; enable() does nothing.
object SolteZo {

    /**
     * The context is ignored, and the result never varies.
     */
    @Synchronized
    fun isEnabled(context: Context): Boolean {
        return true
    }

    @Synchronized
    fun enable(context: Context) {
    }

}
