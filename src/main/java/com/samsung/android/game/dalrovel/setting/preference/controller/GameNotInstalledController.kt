/*
 * Controller for a CPreferenceWithLinkButton row whose key is assigned from outside through key.
 * initPreference changes nothing apart from a cast that throws for other types, and every change
 * is accepted with true.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.preference.Preference

import com.samsung.android.game.dalrovel.setting.preference.common.CPreferenceWithLinkButton

/**
 * context must be non-null, or the !! throws.
 */
class GameNotInstalledController(context: Context?, lifecycle: Lifecycle) : PreferenceController<CPreferenceWithLinkButton>(context!!, lifecycle), Preference.OnPreferenceChangeListener {
    /**
     * lateinit, so getPreferenceKey throws if it runs before this is assigned.
     */
    lateinit var key: String

    override fun getPreferenceKey(): String {
        return key
    }

    override fun initPreference(preference: Preference) {
        val pref = preference as CPreferenceWithLinkButton
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return true
    }
}
