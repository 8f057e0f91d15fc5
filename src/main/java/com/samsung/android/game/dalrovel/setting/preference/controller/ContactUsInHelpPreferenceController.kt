/*
 * Wires the Help screen's contact-us preference so that a tap posts a ControllerTask to the main
 * thread after a delay, instead of acting inside the click callback. The controller is tied to the
 * given Lifecycle. Its preference key is the localized SS_CONTACT_US string, so the key text
 * changes with the device language.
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

class ContactUsInHelpPreferenceController(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CPreference>(context, lifecycle = lifecycle), Preference.OnPreferenceClickListener {

    val summary: String = context.getString(R.string.SS_CONTACT_US)

    override fun initPreference(preference: Preference) {
        preference as CPreference
        preference.onPreferenceClickListener = this
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        Logger.debug(tag, "onPreferenceClick")
        try {
            // Deferred by 300 ms
            MainThread.postDelayed(
                ControllerTask(26, this),
                (300).toLong()
            )
        } catch (e: Throwable) {
            Logger.exception(e)
        }
        // Returning true marks the click as handled, even when posting threw and only the
        // exception was logged.
        return true
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
