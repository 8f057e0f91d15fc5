/*
 * Builds the labs settings screen. It inflates the labs preference XML, registers one max-boost
 * controller keyed by its preference key, and attaches it to the inflated screen. On resume it
 * only turns off the list's last rounded corner.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.seslSetLastRoundedCorner

import com.samsung.android.game.dalrovel.setting.preference.controller.LabsMaxBoostPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

class SettingLabsPreferenceFragment : PreferenceFragmentCompat() {
    /**
     * Keyed by preference key, so a later controller with the same key would replace an earlier
     * one.
     */
    private val preferenceMap = mutableMapOf<String?, PreferenceController<*>>()

    private fun addPreferenceToMap(preferenceController: PreferenceController<*>) {
        preferenceMap[preferenceController.getPreferenceKey()] = preferenceController
    }

    private fun displayPreference() {
        preferenceMap.values.forEach { value ->
            value.attachToScreen(preferenceScreen)
        }
    }

    private fun initPreference(context: Context, lifecycle: Lifecycle) {
        // Registration must happen before `displayPreference`, which attaches only what is already
        // in the map.
        addPreferenceToMap(LabsMaxBoostPreferenceController(context, lifecycle))
        displayPreference()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.setting_soltezo_labs, rootKey)
        // Skipped when the fragment has no context, which leaves the XML preferences with no
        // controller attached.
        context?.let { initPreference(it, lifecycle) }
    }

    override fun onResume() {
        super.onResume()
        listView?.seslSetLastRoundedCorner(false)
    }
}
