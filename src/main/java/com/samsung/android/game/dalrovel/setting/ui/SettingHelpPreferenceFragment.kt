/*
 * Builds the help settings screen. It inflates the help preference XML, then registers a
 * contact-us controller and an FAQ controller, each keyed by its preference key, and attaches
 * every registered controller to the inflated screen. On each resume it turns off the list's last
 * rounded corner, then finishes the hosting activity if `IntentUtils.isVocInstalled` returns true.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R
import app.intent.IntentUtils

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.seslSetLastRoundedCorner

import com.samsung.android.game.dalrovel.setting.preference.controller.ContactUsInHelpPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.FAQPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

class SettingHelpPreferenceFragment : PreferenceFragmentCompat() {
    /**
     * Keyed by each controller's preference key, so a second controller with the same key replaces
     * the first; a null key is allowed.
     */
    private val preferenceMap = mutableMapOf<String?, PreferenceController<*>>()

    private fun addPreferenceToMap(preferenceController: PreferenceController<*>) {
        preferenceMap[preferenceController.getPreferenceKey()] = preferenceController
    }

    private fun displayPreference() {
        // Attaches only after the screen exists, since it reads `preferenceScreen`, which
        // `setPreferencesFromResource` fills.
        preferenceMap.values.forEach { value ->
            value.attachToScreen(preferenceScreen)
        }
    }

    private fun initPreference(context: Context, lifecycle: Lifecycle) {
        addPreferenceToMap(ContactUsInHelpPreferenceController(context, lifecycle))
        addPreferenceToMap(FAQPreferenceController(context, lifecycle))
        displayPreference()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.setting_soltezo_help, rootKey)
        // Controllers are created only when the fragment has a context; with no context the screen
        // shows the XML entries without controllers.
        context?.let { initPreference(it, lifecycle) }
    }

    override fun onResume() {
        super.onResume()
        listView?.seslSetLastRoundedCorner(false)
        context?.let {
            // This check runs on every resume, not just the first, so the activity closes whenever
            // the check is true on return.
            if (IntentUtils.isVocInstalled(it)) (it as Activity).finish()
        }
    }
}
