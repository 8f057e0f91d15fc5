/*
 * Records the first locale of the configuration and sends a local broadcast with its action string
 * whenever a configuration change brings a different locale. onCreate should run first to record
 * the starting value; otherwise language stays null and the first change always broadcasts.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.game.gametools.common.extenstions.firstLocale
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.logger.TLog

object LanguageChangeDetector : ConfigurationChangeDetector {
    private const val TAG = "LanguageChangeDetector"

    private val action: String = "action_language_changed"

    private var language: String? = null

    override fun getAction() = action

    override fun onCreate(context: Context) {
        language = context.firstLocale.toString()
        TLog.u(TAG, "onCreate : language $language")
    }

    override fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        val nextLanguage = newConfig.firstLocale.toString()
        // Only the locale string is compared, so changes to other configuration fields send
        // nothing.
        if (nextLanguage != language) {
            TLog.u(TAG, "prev: $language, next: $nextLanguage")
            language = nextLanguage
            context.sendLocalBroadcast(getAction())
        }
    }
}
