/*
 * Hides the navigation soft keys while locked. lock disables the keys, sets status.isNaviLock,
 * posts an ongoing notification and watches a global setting. Any change to that setting calls
 * unlock, which undoes each step. isLocked makes repeated lock calls do nothing. Both methods are
 * synchronized because the observer calls unlock from the BackgroundHandler looper.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.database.ContentObserver
import android.os.Handler
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.DalroVelNotificationBuilder
import com.samsung.android.game.gametools.common.utility.SemStatusBarManagerUtil
import com.samsung.android.game.gametools.common.utility.SettingsObserver
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel

class NavigationLockManager(val altaNor:AbstractDalroVel ) {

    private val tag = "NavigationLockManager"
    private var isLocked = false
    private val eventMgr: IEventManager = altaNor.eventMgr()
    /**
     * Fires on any change to the watched setting, whatever its new value, and always unlocks.
     */
    private val navigationBarObserver: ContentObserver =
        object : ContentObserver(Handler(BackgroundHandler.get().looper)){
            override fun onChange(selfChange: Boolean) {
                unlock()
            }
        }

    @Synchronized
    fun lock() {
        TLog.u(tag, "lock")
        if(!isLocked) {
            isLocked = true
            SemStatusBarManagerUtil.disableSoftKeys(altaNor)
            eventMgr.status.isNaviLock = true
            showNavigationLockNotification()
            registerContentObserver()
        }
    }

    @Synchronized
    fun unlock() {
        TLog.u(tag, "unlock")
        // The observer and notification are torn down only when locked, so nothing is unregistered
        // that was never registered.
        if(isLocked) {
            unregisterContentObserver()
            hideNavigationLockNotification()
        }
        // Runs even when not locked, so unlock also resets the soft keys and the status flag when
        // called without an earlier lock.
        SemStatusBarManagerUtil.enableExceptNoAlerts(altaNor)
        isLocked = false
        eventMgr.status.isNaviLock = false
    }

    private fun showNavigationLockNotification() {
        // With no notification manager, no notification is posted, but the lock still applies.
        val notificationManager = altaNor.getNotificationManager() ?: return
        val notificationBuilder = DalroVelNotificationBuilder(altaNor, false)
        notificationBuilder.setSmallIcon(R.drawable.stat_dalrovel_nmr).also {
            val contentTitle: String =
                altaNor.getString(R.string.DREAM_GH_TMBODY_TAP_TO_SHOW_NAVIGATION_BUTTONS)
            it.setContentTitle(contentTitle)
                .setContentAction("CLICK_NOTIFICATION_NAVIGATION_LOCK")
                .setShowWhen(false)
            // Not auto-cancelled and ongoing, so the user cannot dismiss it; only
            // hideNavigationLockNotification removes it, using the same ID.
            notificationBuilder.notificationBuilder.setAutoCancel(false).setOngoing(true)
        }
        notificationManager.notify(R.id.notification_navigation_lock, notificationBuilder.build())
    }

    private fun hideNavigationLockNotification() {
        altaNor.getNotificationManager()?.cancel(R.id.notification_navigation_lock)
    }

    private fun registerContentObserver() {
        SettingsObserver.Global.register(
            altaNor,
            "navigation_bar_gesture_while_hidden",
            navigationBarObserver
        )
    }

    private fun unregisterContentObserver() {
        altaNor.let {
            SettingsObserver.unregister(it, navigationBarObserver)
        }
    }
}
