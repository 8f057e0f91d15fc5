/*
 * Holds a set of boolean screen and feature flags and derives from them whether navigation, the
 * floating shortcut and taps should be allowed. Each setter stores a value only when it differs
 * from the current one, then logs a snapshot of its group. The first eight flags, from isOnResume
 * through isScreenCapturing, trigger guiLog, and the rest trigger featureLog. The derived checks
 * read the live flags on every call, so they reflect the latest writes with nothing cached.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import com.samsung.android.game.gametools.common.logger.TLog
import java.util.StringJoiner

/**
 * This class is to save current Dream Tools statuses
 */
class AltaNorStatus {
    /**
     * Because of the equality guard, writing the same value twice produces no second log line;
     * only real transitions are logged.
     */
    var isOnResume: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    var isMenuOpen: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    /**
     * This flag triggers guiLog, but guiLog writes no token for it, so a change here logs a line
     * that looks the same as the previous one.
     */
    var isMenuHiding: Boolean = false
    set(value) {
        if (field != value) {
            field = value
            guiLog()
        }
    }
    var isPopUpOpen: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    var isPopUpWindowPanelOpen: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    var isScreenLock: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    var isFloatingShortcutOn: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    var isScreenCapturing: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            guiLog()
        }
    }
    /**
     * From here on, setters log through featureLog instead of guiLog.
     */
    var isNoAlert: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isDoubleSwipeOn: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isAutoBrightnessLock: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isBixbyBlock: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isEdgeLock: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }

    var isTemperatureControlOn: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isAutoScreenTouchLockOn: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isNaviLock: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isDolbyAtmosOn: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    /**
     * isRecording and isRecordFinishing act together: navigation hides only when both are true,
     * while taps are blocked whenever isRecording alone is true.
     */
    var isRecording: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isRecordFinishing: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var isBixbyAttached: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }
    var priorityMode: Boolean = false
    set(newValue) {
        if (field != newValue) {
            field = newValue
            featureLog()
        }
    }

    /**
     * Navigation shows only while resumed and while none of capture, attach, screen lock, or
     * recording-plus-finishing holds. Example: with isOnResume true, isRecording true and
     * isRecordFinishing false, the result is true; setting isRecordFinishing to true makes it
     * false.
     */
    fun isNavigationShowingStatus(): Boolean =
            isOnResume &&
            !(isScreenCapturing) &&
            !(isBixbyAttached) &&
            !(isScreenLock) &&
            !(isRecording && isRecordFinishing)

    fun isNavigationNotShowingStatus(): Boolean = !isNavigationShowingStatus()

    /**
     * The shortcut follows exactly the navigation rule; isFloatingShortcutOn is not consulted
     * here.
     */
    fun isFloatingShortcutShowingStatus(): Boolean = isNavigationShowingStatus()

    fun isFloatingShortcutNotShowingStatus(): Boolean = !isFloatingShortcutShowingStatus()

    /**
     * Adds to the navigation rule that no menu, popup or popup panel is open, isNaviLock is off
     * and no recording is active. During recording, navigation can therefore be showing while taps
     * are still refused.
     */
    fun isAltaNorClickableStatus(): Boolean =
            isNavigationShowingStatus() &&
            !(isMenuOpen) &&
            !(isPopUpOpen) &&
            !(isPopUpWindowPanelOpen) &&
            !(isNaviLock) &&
            !(isRecording)

    /**
     * True from the start of recording until finishing begins; once isRecordFinishing is set it
     * turns false, even though isRecording may still be true.
     */
    fun isRecordingNotFinishing(): Boolean = isRecording && !isRecordFinishing

    /**
     * Joins one token per flag into a bracketed comma list, uppercasing the token when its flag is
     * true. Example: with only isOnResume true the line is
     * [RESUME,menu,pwp,popup,scrnlck,fshortcut,capture]. Any exception is caught and passed to
     * TLog.e, so a setter never throws because of logging.
     */
    private fun guiLog() {
        runCatching {
            StringJoiner(",","[", "]").apply {
                add(if (isOnResume) ON_RESUME.uppercase() else ON_RESUME)
                add(if (isMenuOpen) MENU_OPEN.uppercase() else MENU_OPEN)
                add(if (isPopUpWindowPanelOpen) POPUP_WINDOW_PANEL_OPEN.uppercase() else POPUP_WINDOW_PANEL_OPEN)
                add(if (isPopUpOpen) POPUP_OPEN.uppercase() else POPUP_OPEN)
                add(if (isScreenLock) SCREEN_LOCK.uppercase() else SCREEN_LOCK)
                add(if (isFloatingShortcutOn) FLOATING_SHORTCUT.uppercase() else FLOATING_SHORTCUT)
                add(if (isScreenCapturing) SCREEN_CAPTURING.uppercase() else SCREEN_CAPTURING)
            }.also {
                TLog.u(TAG, it.toString())
            }
        }.onFailure {
            TLog.e(it)
        }
    }

    /**
     * Uses the same format as guiLog over the thirteen feature flags, written in declaration
     * order, with failures likewise caught and logged.
     */
    private fun featureLog() {
        runCatching {
            StringJoiner(",","[", "]").apply {
                add(if (isNoAlert) NO_ALERT.uppercase() else NO_ALERT)
                add(if (isDoubleSwipeOn) DOUBLE_SWIPE.uppercase() else DOUBLE_SWIPE)
                add(if (isAutoBrightnessLock) AUTO_BRIGHTNESS_LOCK.uppercase() else AUTO_BRIGHTNESS_LOCK)
                add(if (isBixbyBlock) BIXBY_BLOCK.uppercase() else BIXBY_BLOCK)
                add(if (isEdgeLock) EDGE_LOCK.uppercase() else EDGE_LOCK)
                add(if (isTemperatureControlOn) TEMPERATURE_CONTROL.uppercase() else TEMPERATURE_CONTROL)
                add(if (isAutoScreenTouchLockOn) AUTO_SCREEN_TOUCH_LOCK.uppercase() else AUTO_SCREEN_TOUCH_LOCK)
                add(if (isNaviLock) NAVIGATION_LOCK.uppercase() else NAVIGATION_LOCK)
                add(if (isDolbyAtmosOn) DOLBY_ATMOS.uppercase() else DOLBY_ATMOS)
                add(if (isRecording) RECORDING.uppercase() else RECORDING)
                add(if (isRecordFinishing) RECORD_FINISHING.uppercase() else RECORD_FINISHING)
                add(if (isBixbyAttached) BIXBY_ATTACHED.uppercase() else BIXBY_ATTACHED)
                add(if (priorityMode) PRIORITY_MODE.uppercase() else PRIORITY_MODE)
            }.also {
                TLog.u(TAG, it.toString())
            }
        }.onFailure {
            TLog.e(it)
        }
    }

    /**
     * These short tokens appear only in log lines; renaming one changes the log text, not
     * behavior.
     */
    companion object {
        private const val TAG = "AltaNorStatus"

        private const val ON_RESUME = "resume"
        private const val MENU_OPEN = "menu"
        private const val POPUP_WINDOW_PANEL_OPEN = "pwp"
        private const val POPUP_OPEN = "popup"
        private const val SCREEN_LOCK = "scrnlck"
        private const val FLOATING_SHORTCUT = "fshortcut"
        private const val SCREEN_CAPTURING = "capture"
        private const val NO_ALERT = "alarmlck"
        private const val DOUBLE_SWIPE = "gestlck"
        private const val AUTO_BRIGHTNESS_LOCK = "brightlck"
        private const val BIXBY_BLOCK = "bixbylck"
        private const val EDGE_LOCK = "edgelck"
        private const val TEMPERATURE_CONTROL = "tempctl"
        private const val AUTO_SCREEN_TOUCH_LOCK = "asl"
        private const val NAVIGATION_LOCK = "navilock"
        private const val DOLBY_ATMOS = "dolby"
        private const val RECORDING = "rec"
        private const val RECORD_FINISHING = "recfin"
        private const val BIXBY_ATTACHED = "bixbyatt"
        private const val PRIORITY_MODE = "priority"
    }
}
