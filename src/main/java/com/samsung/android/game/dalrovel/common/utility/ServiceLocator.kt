package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored service entries (e.g. "GameSirManager", "FourDVibrationManager"). getInstance hands
 * out one editor until it is committed, so several removes take effect together on commit().
 */
object ServiceLocator {
    private const val PREFS_NAME = "service_locator"

    private var editor: SharedPreferences.Editor? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): SharedPreferences.Editor {
        return editor ?: CommittingEditor(
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        ).also { editor = it }
    }

    /** Forgets the shared editor once its changes are written, so the next batch starts afresh. */
    private class CommittingEditor(private val inner: SharedPreferences.Editor) : SharedPreferences.Editor by inner {
        override fun commit(): Boolean {
            synchronized(ServiceLocator) { editor = null }
            return inner.commit()
        }

        override fun apply() {
            synchronized(ServiceLocator) { editor = null }
            inner.apply()
        }
    }
}
