/*
 * Drives the main-screen contact-us entry, whose visibility follows the view model's
 * isGameLauncherState and whose tap opens the contact-us intent in a new task. initPreference
 * reads the state's current value once to set visibility. It then registers an observer owned by
 * the fragment, so later changes reach this controller through ControllerCallback. Failures during
 * a click are logged and do not leave the listener.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import analytics.DetailBuilder
import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import callbacks.ControllerCallback
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.domain.SettingUtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment
import log.Logger
import observers.ObserverAdapter
import support.ContactUsIntents

class ContactUsInMainPreferenceController(
    context: Context,
    val viewModel: SettingUtilityViewModel,
    val fragment: SettingMainPreferenceFragment
) : PreferenceController<CPreference>(context), Preference.OnPreferenceClickListener {

    val summary: String = context.getString(R.string.SS_CONTACT_US_IN_MAIN)

    override fun initPreference(preference: Preference) {
        preference as CPreference
        preference.onPreferenceClickListener = this
        viewModel.isGameLauncherState.apply {
            Logger.debug(tag, "initPreference: ${this.current()}")
            // current() is cast to Boolean, so the state must already hold a Boolean when the
            // preference is bound; a null or any other type throws here.
            setPreferenceVisible(this.current() as Boolean)
            this.observe(
                fragment,
                ObserverAdapter(13, ControllerCallback(21, this@ContactUsInMainPreferenceController))
            )
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work through the controller's context even
            // when that context is not an Activity.
            val intent: Intent = ContactUsIntents.create(context).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            // The activity starts only when something resolves the intent, which avoids
            // ActivityNotFoundException when no handler exists; the log lines below run either
            // way.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
            // Analytics event for opening Contact us
            Logger.debug("SettingUtilityViewModel", "sendSAEventGoContactUs:")
            Logger.debug(
                "SAToolsUtil",
                "strScreenID = 905, strEventID = 9014, strDetail = " + DetailBuilder.build()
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
