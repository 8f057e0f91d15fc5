/*
 * Maps each enum constant to one settings table (Global, System or Secure), so that a key can be
 * turned into its content URI and watched with a ContentObserver. register is called on the
 * constant for the table. unregister lives in the companion because removal needs only the
 * observer, and it logs instead of throwing when the observer was never registered or was already
 * removed.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

import com.samsung.android.game.gametools.common.logger.TLog

enum class SettingsObserver {
    Global {
        override fun getUriFor(key: String): Uri = Settings.Global.getUriFor(key)
    },
    System {
        override fun getUriFor(key: String): Uri = Settings.System.getUriFor(key)
    },
    Secure {
        override fun getUriFor(key: String): Uri = Settings.Secure.getUriFor(key)
    }
    ;

    protected abstract fun getUriFor(key: String): Uri

    /**
     * notifyForDescendants is false, so only changes to that exact key's URI are reported.
     */
    fun register(context: Context, key: String, observer: ContentObserver) =
        context.contentResolver.registerContentObserver(
            getUriFor(key), false, observer)

    companion object {
        private val TAG: String by lazy { "SettingsObserver" }
        @JvmStatic
        fun unregister(context: Context, observer: ContentObserver) {
            try {
                context.contentResolver.unregisterContentObserver(observer)
            } catch (e: IllegalStateException) {
                TLog.e(TAG, "already unregistered observer")
            } catch (e: Exception) {
                TLog.e(TAG, e)
            }
        }
    }
}
