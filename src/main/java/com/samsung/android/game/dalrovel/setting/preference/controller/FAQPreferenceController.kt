/*
 * Handles the FAQ preference. Binding sets an accessibility content description, and a tap posts a
 * ControllerTask to the main thread 300 ms later rather than acting at once. Any exception while
 * posting is logged, and the click still counts as handled.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import log.Logger
import app.tasks.ControllerTask
import app.boost.MainThread

class FAQPreferenceController(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CPreference>(context, lifecycle = lifecycle), Preference.OnPreferenceClickListener {

    val summary: String = context.getString(R.string.SS_FAQ)

    override fun initPreference(preference: Preference) {
        preference as CPreference
        preference.onPreferenceClickListener = this
        // The key's letters joined by spaces
        contentDescription = if (preference.key == "FAQ") {
            "FAQ".toCharArray().joinToString(" ")
        } else {
            // Any key other than exactly "FAQ" falls back to the localized CONTENT_DESC_FAQ text;
            // for the key "FAQ" the branch above yields "F A Q".
            context.getString(R.string.CONTENT_DESC_FAQ)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        try {
            // Deferred by 300 ms
            MainThread.postDelayed(
                ControllerTask(27, this),
                (300).toLong()
            )
        } catch (e: Throwable) {
            Logger.exception(e)
        }
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
