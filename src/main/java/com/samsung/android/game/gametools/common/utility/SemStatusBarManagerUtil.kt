/*
 * Forwards status-bar and navigation-bar requests to a SemStatusBarManager that is fetched once
 * and reused by every method. All disable-style calls go through disable(), which adds the
 * notification-alert bit 0x40000 whenever the system no-alerts setting is on, so disableSoftKeys
 * and setLockScreenSystemUI only build their own masks. Failures are logged through TLog rather
 * than thrown to callers.
 */
package com.samsung.android.game.gametools.common.utility

import android.app.SemStatusBarManager
import android.content.Context
import android.widget.RemoteViews

import com.samsung.android.game.gametools.common.extenstions.getSemStatusBarManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.model.SettingData

object SemStatusBarManagerUtil {
    private const val tag = "SemStatusBarManagerUtil"

    private var semStatusBarManager: SemStatusBarManager? = null
    /**
     * The first Context given fills the object-wide cache. If the extension returns null, the
     * field stays null, the lookup is retried on the next call, and the thrown Exception is left
     * to the callers' catch blocks.
     */
    private fun getStatusBarManager(context: Context): SemStatusBarManager {
        if (semStatusBarManager == null) {
            semStatusBarManager = context.getSemStatusBarManager()
        }
        return semStatusBarManager ?: throw Exception("statusBarManager null")
    }

    fun disable(context: Context, reason: Int) {
        try {
            // add disable notification alert (0x40000) when no alerts mode is on
            if (SettingData.isNoAlertsOnSystemSettings(context)) {
                getStatusBarManager(context).disable(reason or 0x40000)
            } else {
                getStatusBarManager(context).disable(reason)
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    fun enable(context: Context) {
        try {
            getStatusBarManager(context).disable(0)
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    fun collapsePanels(context: Context) {
        try {
            getStatusBarManager(context).collapsePanels()
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    private const val NAVIGATION_BAR_SHORTCUT_GAME_BOOSTER_PRIORITY = 10
    /**
     * Tries the four-argument overload, which takes the package name and a fixed priority of 10.
     * Only an Error from that call, such as a missing-method error where the overload is absent,
     * leads to the three-argument call without priority.
     */
    fun setNavigationBarShortcut(context: Context, view: RemoteViews?, position: Int) {
        try {
            getStatusBarManager(context).setNavigationBarShortcut(
                context.packageName,
                view,
                position,
                NAVIGATION_BAR_SHORTCUT_GAME_BOOSTER_PRIORITY
            )
        } catch (e: Error) {
            TLog.e(
                tag,
                "failed to call new setNavigationBarShortcut on SEP11. call legacy method"
            )
            // failed to call new setNavigationBarShortcut on SEP11. call legacy method
            try {
                getStatusBarManager(context).setNavigationBarShortcut(
                    context.packageName,
                    view,
                    position
                )
            } catch (e: Exception) {
                TLog.e(tag, e)
            } catch (e: Error) {
                TLog.e(tag, e)
            }
        }
    }

    fun enableExceptNoAlerts(context: Context) {
        if (SettingData.isNoAlertsOnSystemSettings(context)) {
            // disable() ORs 0x40000 in again, so the manager receives exactly 0x40000.
            disable(context, 0x40000)
            TLog.u(tag, "enableExceptNoAlerts")
        } else {
            enable(context)
            TLog.u(tag, "enable all")
        }
    }

    private const val FLAG_HIDE_KEY = 0x1600000

    fun disableSoftKeys(context: Context) {
        var flags = FLAG_HIDE_KEY
        if (SettingData.isNoAlertsOnSystemSettings(context)) {
            // With no-alerts on, 0x1600000 or 0x40000 gives 0x1640000; disable() then sets the
            // same bit again, which changes nothing.
            flags = flags or 0x40000
            TLog.u(tag, "disableSoftKeys: FLAG_HIDE_KEY or DISABLE_NOTIFICATION_ALERTS")
        } else {
            TLog.u(tag, "disableSoftKeys: FLAG_HIDE_KEY")
        }
        disable(context, flags)
        // flags already hold 0x40000 whenever disable() would add it, so the logged value matches
        // the mask sent; for example, 0x1600000 prints as 1011000000000000000000000.
        TLog.u(tag, "disableSoftKeys: disable flag: " + Integer.toBinaryString(flags))
    }

    private const val FLAG_LOCK_SCREEN = 0x1F30000

    fun setLockScreenSystemUI(context: Context) {
        var flags = FLAG_LOCK_SCREEN
        if (SettingData.isNoAlertsOnSystemSettings(context)) {
            // 0x1F30000 or 0x40000 gives 0x1F70000.
            flags = flags or 0x40000
            TLog.u(
                tag,
                "setLockScreenSystemUI: FLAG_LOCK_SCREEN or DISABLE_NOTIFICATION_ALERTS"
            )
        } else {
            TLog.u(tag, "setLockScreenSystemUI: FLAG_LOCK_SCREEN")
        }
        disable(context, flags)
        TLog.u(tag, "setLockScreenSystemUI: disable flag: " + Integer.toBinaryString(flags))
    }

    private const val FLAG_HIDE_STATUS_BAR = 0x920000
}
