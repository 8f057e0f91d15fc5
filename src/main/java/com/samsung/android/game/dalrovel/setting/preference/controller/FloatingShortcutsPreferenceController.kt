/*
 * Manages the floating-shortcuts drop-down, storing a choice as an integer in shared preferences
 * and rebuilding the offered options from device state on each resume. initPreference hides the
 * preference when ShortcutRestriction reports a restriction, colors the summary and attaches the
 * change listener. onResume is driven by the lifecycle annotation. It repeats the visibility
 * check, then rebuilds the entries and selects the one for the value GameSettingsUtil reports.
 * Entries and entry values are the same display strings, so onPreferenceChange has to map a label
 * back to its integer code.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import sem.PreferenceSem
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import app.boost.FreeformHelper
import app.boost.GameSettingsUtil
import app.boost.SharedPrefs
import app.check.DeviceCheck
import app.display.ScreenRecorderStatus
import java.io.Serializable
import log.Logger
import utils.ShortcutRestriction

class FloatingShortcutsPreferenceController(
    context: Context,
    lifecycle: Lifecycle
) : PreferenceController<CDropDownPreference>(context, lifecycle), Preference.OnPreferenceChangeListener {

    val summary: String = context.getString(R.string.FLOATING_SHORTCUTS)

    override fun initPreference(preference: Preference) {
        preference as CDropDownPreference
        val ctx = preference.context
        setPreferenceVisible(!ShortcutRestriction.isRestricted(ctx))
        PreferenceSem.seslSetSummaryColor(preference, ctx.getColor(R.color.game_ui_btn_list_check_color))
        preference.onPreferenceChangeListener = this
        setPreferenceVisible(!ShortcutRestriction.isRestricted(context))
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val dropDownPreference = preference as CDropDownPreference
        Logger.info(tag, "prev: ${dropDownPreference.summary} change to: $newValue")
        // The summary and the selected index are set from the label before it is mapped;
        // findIndexOfValue matches against entryValues, which onResume filled with the same
        // labels.
        dropDownPreference.setSummary(newValue.toString())
        val index = dropDownPreference.findIndexOfValue(newValue.toString())
        dropDownPreference.setValueIndex(index)
        val hotKeyString = newValue.toString()
        // Maps the selected label to the stored shortcut value
        val mainOption = when (hotKeyString) {
            // Each label is compared with a resource string to pick the stored code: 0, 3, 1, 2, 4
            // or 9, the same six that onResume can offer. A label matching none of them throws
            // IllegalArgumentException before anything is stored, though the summary and index
            // above are already updated.
            context.getString(2131886170) -> 0
            context.getString(2131886214) -> 3
            context.getString(2131886142) -> 1
            context.getString(2131886138) -> 2
            context.getString(2131886260) -> 4
            context.getString(2131886216) -> 9
            else -> throw IllegalArgumentException()
        }
        // This write only ever stores one of the six codes, because an unmatched label threw
        // above.
        SharedPrefs.putInt(mainOption, context, "pref_floating_shortcut_value")
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setPreferenceVisible(!ShortcutRestriction.isRestricted(context))
        (preference as CDropDownPreference?)?.let {
            val ctx = it.context
            val tempList = mutableListOf<String>()
            // Codes 0, 1 and 9 are always offered, while 3, 4 and 2 depend on the checks below.
            // The resulting order, 0, 3, 1, 4, 2, 9 with gaps for skipped codes, is the order
            // shown.
            tempList.add(com.bumptech.glide.c.y(ctx, 0))
            // Option checks as GameSettingsUtil.getFloatingShortcutValue keeps a stored value: 3 not
            // while the navigation bar is hidden for gestures, 4 with the freeform feature, 2 with
            // this app's recording or a running screen recording.
            if (!GameSettingsUtil.isGestureWhileHidden(ctx)) {
                tempList.add(com.bumptech.glide.c.y(ctx, 3))
            }

            tempList.add(com.bumptech.glide.c.y(ctx, 1))
            if (FreeformHelper.INSTANCE.hasFreeformFeature(ctx)) {
                tempList.add(com.bumptech.glide.c.y(ctx, 4))
            }

            if (DeviceCheck.isAvailable(ctx) || ScreenRecorderStatus.instance.isScreenRecording(ctx)) {
                tempList.add(com.bumptech.glide.c.y(ctx, 2))
            }

            tempList.add(com.bumptech.glide.c.y(ctx, 9))
            val list = tempList.toList()
            // This is the position of the stored value's string in the built list. For example,
            // with 3, 4 and 2 all left out the list holds codes 0, 1, 9, so a stored 9 selects
            // index 2.
            val selectedIndex = list.indexOf(com.bumptech.glide.c.y(ctx, GameSettingsUtil.getFloatingShortcutValue(ctx)))
            it.entries = list.toTypedArray()
            it.entryValues = list.toTypedArray()
            it.setValueIndex(selectedIndex)
            it.setSummary(list[selectedIndex])
        }
    }

    override fun getPreferenceKey(): String {
        return summary
    }
}
