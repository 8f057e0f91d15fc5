/*
 * Drives a drop-down preference that chooses which shortcut the navigation bar hot key triggers. A
 * lazily built set of (label, hot key) pairs translates between the labels shown and their integer
 * modes. initPreference fills the list from the view model's screenLockOptions and refills it
 * whenever that LiveData changes, with the fragment as lifecycle owner. onPreferenceChange maps
 * the picked label back to a mode and stores it through the settings repository. Entries and entry
 * values are the same label strings, so the reverse lookup depends on labels being unique.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import sem.PreferenceSem
import android.content.Context

import androidx.preference.Preference

import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.domain.SettingUtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment

import lambdas.ContextValueFactory

import log.Logger

class ShortcutsPreferenceController(
    context: Context,
    val viewModel: SettingUtilityViewModel,
    val fragment: SettingMainPreferenceFragment
):PreferenceController<CDropDownPreference>(context), Preference.OnPreferenceChangeListener {


    /**
     * This string doubles as the preference key returned by getPreferenceKey.
     */
    val summary: String = context.getString(R.string.pref_shortcuts_summary)

    // Pairs of shortcut label and hot key value
    @Suppress("UNCHECKED_CAST")
    val shortcutOptions: Lazy<Set<Pair<String, Int>>> = lazy(
        ContextValueFactory(context, 2) as () -> Set<Pair<String, Int>>
    )

    override fun getPreferenceKey(): String =summary

    override fun initPreference(preference: Preference) {
        val pref = preference as CDropDownPreference
        Logger.debug(tag, "initPreference: +")

        PreferenceSem.seslSetSummaryColor(pref, pref.context.getColor(R.color.pref_item_summary_type_color))

        // The preference is hidden whenever platformStatus holds true, and that LiveData must
        // already hold a value because the cast fails on null.
        setPreferenceVisible(!(viewModel.deviceEnvironments.platformStatus.value as Boolean))
        pref.onPreferenceChangeListener = this

        @Suppress("UNCHECKED_CAST")
        val barOptions = viewModel.screenLockOptions.run {
            value as List<Int>
        }
        // Fills the list from the current value first, so the dropdown has entries before any
        // observer callback arrives.
        updateShortcutDropdown(barOptions)
        viewModel.screenLockOptions.observe(fragment) { updateShortcutDropdown(it) }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val pref = preference as CDropDownPreference
        Logger.info(tag, "prev: ${pref.summary} change to: $newValue")

        pref.summary = newValue.toString()
        pref.setValueIndex(
            pref.findIndexOfValue(newValue.toString())
        )

        // Starts from the first pair's mode as a fallback when no label matches, and the last
        // match wins. For example, with pairs (A,1) and (B,3) and newValue B, modeId becomes 3. An
        // empty set makes first() throw.
        var modeId = shortcutOptions.value.first().second
        shortcutOptions.value.forEach {
            if (it.first == newValue.toString())
                modeId = it.second
        }
        Logger.debug("SettingUtilityViewModel", "setNaviBarHotKey: $modeId")
        viewModel.settingRepository.putNaviBarHotKey(modeId)

        return true
    }

    fun updateShortcutDropdown(list: List<Int>) {
        Logger.debug(tag, "checkShortcutDropdownList:")
        // Returns early until a preference has been bound to this controller.
        val pref = preference as CDropDownPreference? ?: return

        val barOptions = arrayListOf<String>()
        with(viewModel) {
            list.forEach {
                // Option 2 is offered only when screen recording is available
                if (it == 2) {
                    if (isScreenRecordingAvailable) {
                        barOptions.add(getShortcutLabel(it))
                    }
                } else {
                    barOptions.add(getShortcutLabel(it))
                }
            }
        }

        val option = viewModel.run {
            // This is the index of the active mode's label in the filtered list. It is -1 when
            // that label was filtered out, and then the selection and summary are left unchanged.
            barOptions.indexOf(getShortcutLabel(screenTouchLockMode))
        }
        pref.entries = barOptions.toTypedArray()
        pref.entryValues = barOptions.toTypedArray()

        if (option >= 0) {
            pref.setValueIndex(option)
            pref.summary = barOptions[option]
        }
    }

    fun getShortcutLabel(option: Int): String {
        // Does the reverse lookup, from mode to label. A mode with no pair gets the first pair's
        // label.
        var label = shortcutOptions.value.first().first
        shortcutOptions.value.forEach {
            if (it.second == option)
                label = it.first
        }
        return label
    }

}
