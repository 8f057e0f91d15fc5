/*
 * Builds the localized choice lists for the hot-key shortcut settings and converts between numeric
 * hot-key ids and their display labels. The two list builders pick ids from device feature checks
 * and turn each id into a label through convertHotKeyIdToString. convertHotKeyStringToId maps a
 * chosen label back to its id, so both `when` tables must keep the same id-to-string pairs. It
 * also formats a percentage summary, placing the percent sign according to the device language.
 */
package com.samsung.android.game.gametools.setting

import android.content.Context

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.isLanguageTurkish
import com.samsung.android.game.gametools.common.recorder.RecordSetting
import com.samsung.android.game.gametools.common.recorder.external.ScreenRecorder
import com.samsung.android.game.gametools.common.utility.MultiWindow
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.VoiceAssistant

object SettingUtils {
    // Hot key ids: 0 touch protection, 1 screenshot, 2 record, 3 navigation button lock, 4 pop-up panel, 9 none
    fun getShortcutItems(context: Context): List<String> {
        // Items keep a fixed order: touch protection (only when voice assistant is off),
        // navigation button lock (only when the global gesture key is off), screenshot, pop-up
        // panel (only with multi window support), record, then "none".
        val shortcutItems = ArrayList<String>()
        if (!VoiceAssistant.isEnabled(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 0))
        }
        if (!SettingData.isGestureKeyEnabledOnGlobal(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 3))
        }
        // Screenshot is added with no feature check, so it is present on every device.
        shortcutItems.add(convertHotKeyIdToString(context, 1))
        if (MultiWindow.isSupported(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 4))
        }
        // Record is offered when either the built-in recording setting or the external screen
        // recorder reports support.
        if (RecordSetting.isRecordingSupported(context) || ScreenRecorder.isAvailable(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 2))
        }
        // "None" (id 9) always goes last, so the returned list is never empty.
        shortcutItems.add(convertHotKeyIdToString(context, 9))
        return shortcutItems
    }

    /**
     * Unlike getShortcutItems, touch protection is always included and navigation button lock is
     * never offered; the other entries follow the same checks.
     */
    fun getFloatingShortcutItems(context: Context): List<String> {
        val shortcutItems = ArrayList<String>()
        shortcutItems.add(convertHotKeyIdToString(context, 0))
        shortcutItems.add(convertHotKeyIdToString(context, 1))
        if (MultiWindow.isSupported(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 4))
        }
        if (RecordSetting.isRecordingSupported(context) || ScreenRecorder.isAvailable(context)) {
            shortcutItems.add(convertHotKeyIdToString(context, 2))
        }
        shortcutItems.add(convertHotKeyIdToString(context, 9))
        return shortcutItems
    }

    /**
     * Only ids 0 to 4 and 9 are valid; any other id throws IllegalArgumentException, so a stored
     * id outside that set fails here.
     */
    fun convertHotKeyIdToString(context: Context, hotKeyId: Int): String {
        return when (hotKeyId) {
            0 -> context.getString(R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20)
            1 -> context.getString(R.string.DREAM_GH_BODY_SCREENSHOT)
            2 -> context.getString(R.string.DREAM_GH_BODY_RECORD)
            3 -> context.getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB)
            4 -> context.getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL)
            9 -> context.getString(R.string.DREAM_GH_OPT_NONE)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Compares against strings resolved from the given context, so a label saved under another
     * locale, or any unlisted text, throws IllegalArgumentException. If two resources resolved to
     * the same text, the first matching branch would win.
     */
    fun convertHotKeyStringToId(context: Context, hotKeyString: String): Int {
        return when (hotKeyString) {
            context.getString(R.string.DREAM_GH_BUTTON_TOUCH_PROTECTION_20) -> 0
            context.getString(R.string.DREAM_GH_OPT_NAVIGATION_BUTTON_LOCK_ABB) -> 3
            context.getString(R.string.DREAM_GH_BODY_SCREENSHOT) -> 1
            context.getString(R.string.DREAM_GH_BODY_RECORD) -> 2
            context.getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL) -> 4
            context.getString(R.string.DREAM_GH_OPT_NONE) -> 9
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Example: number "50" gives "%50" when the language is Turkish and "50%" otherwise; the
     * number text is not checked.
     */
    fun getPercentageAddedForPreferenceSummary(context: Context, number: String): String {
        val content = StringBuilder()

        // Turkish puts the percent sign in front of the number
        if (context.isLanguageTurkish) {
            content.append('%').append(number)
        } else {
            content.append(number).append('%')
        }

        return content.toString()
    }
}
