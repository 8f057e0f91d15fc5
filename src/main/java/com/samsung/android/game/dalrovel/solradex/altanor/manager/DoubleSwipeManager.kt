/*
 * Turns a double-swipe guard on and off, keeping its started flag in the shared event status.
 * start, when the stored preference allows it, sets the secure setting, watches it for changes and
 * subscribes to events; stop undoes this, reports the stop to device settings and hides the
 * floating swipe icon. Both are synchronized on the object and return early when already in the
 * requested state.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import app.boost.EventPublisher
import app.boost.EventSubscriber
import app.boost.GamePadListener
import app.boost.SharedPrefs
import com.samsung.android.game.dalrovel.common.constant.KEY_DOUBLE_SWIPE_ON
import com.samsung.android.game.dalrovel.common.constant.SKEY_GAME_DOUBLE_SWIPE_ENABLE
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon

import app.events.EventManager

import log.Logger

object DoubleSwipeManager: EventSubscriber {
    private const val TAG = "DoubleSwipeManager"

    val eventMgr: EventManager by lazy { EventManager.getInstance() }
    /**
     * Read from the event manager, so first use of context also initialises eventMgr.
     */
    val context: Context by lazy { eventMgr.context }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val doubleSwipeObserver = DoubleSwipeObserver(Handler(Looper.getMainLooper()))

    @Synchronized
    fun start() {
        // The shared status flag, not a field here, records whether start already ran, so a second
        // call returns early.
        val isStarted = eventMgr.status.doubleSwipeStarted
        if (isStarted) {
            Logger.debug(TAG, "start canceled. already started")
            return
        }

        // Starts only while the "navigation gestures" block is chosen.
        val canStart = SharedPrefs.getBoolean(context, KEY_DOUBLE_SWIPE_ON, false)

        Logger.verbose(TAG, "Start Condition : $canStart")
        if (!canStart) return

        // The platform's guard goes on first, so the observer then sees it only when it is switched off.
        Settings.Secure.putInt(context.contentResolver, SKEY_GAME_DOUBLE_SWIPE_ENABLE, 1)
        context.contentResolver.registerContentObserver(Settings.Secure.getUriFor(SKEY_GAME_DOUBLE_SWIPE_ENABLE), false, doubleSwipeObserver)
        eventMgr.addSubscriber(this)
        eventMgr.status.apply {
            doubleSwipeStarted = true
            // The flag is set only after the observer and the subscription are in place.
            notifyStatusChanged()
        }
    }

    @Synchronized
    fun stop() {
        if (!eventMgr.status.doubleSwipeStarted) {
            Logger.debug(TAG, "stop canceled. not started ")
            return
        }

        Logger.debug(TAG, "stop")

        GamePadListener.unregisterObserver(context, doubleSwipeObserver)
        DeviceSettings.onDoubleSwipeStopped(context)
        eventMgr.removeSubscriber(this)
        hideSwipeFloatingIcon()
        eventMgr.status.apply {
            if (doubleSwipeStarted) {
                doubleSwipeStarted = false
                notifyStatusChanged()
            }
        }
    }

    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        when(eventObject) {
            // On this event the icon is hidden only if it is currently showing; every other event
            // is ignored.
            5040 -> {
                if (SwipeFloatingIcon.isVisible) {
                    hideSwipeFloatingIcon()
                }
            }
        }
    }

    private fun hideSwipeFloatingIcon() {
        // A null token removes every pending callback and message on this main-thread handler
        // before the icon is hidden.
        handler.removeCallbacksAndMessages(null)
        SwipeFloatingIcon.hide()
        DeviceSettings.onSwipeFloatingIconHidden(context)
    }
}
