/*
 * Handles taps on this app's notifications by switching on the intent action. Depending on the
 * action, it collapses the status bar panels, sends an event through hpEventMgr, cancels the
 * floating-permission notification, records a denial in SharedPrefs, opens the overlay-permission
 * settings screen, or posts a priority-mode change to the main thread. An intent with no action
 * returns at once, and an action not listed does nothing beyond the first log line. hpEventMgr is
 * set in onCreate ahead of super.onCreate(), with the same once-only component lookup that
 * NavigationIntentService uses.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import app.altanor.AltaNorContext
import app.boost.GameSettingsUtil
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import app.log.GameLog
import app.boost.MainThread
import app.boost.SharedPrefs
import app.boost.StatusBarUtil
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.service.LifecycleService
import app.component.FeatureComponent

class NotificationIntentService : LifecycleService(true), GeneratedComponentManager<Any> {
    /**
     * Set on the first onCreate so that the component lookup runs only once per instance.
     */
    var injected = false

    private val logTag = "NotificationIntentService"

    override fun generatedComponent(): Any {
        return (componentManager ?: synchronized(lock) {
            componentManager ?: ServiceComponentManager(this).also { componentManager = it }
        }).generatedComponent()
    }

    @Volatile
    var componentManager: ServiceComponentManager? = null

    val lock = Any()


    /**
     * Assigned in onCreate from eventManagerProvider; only the gesture-key and navigation-lock
     * branches read it.
     */
    lateinit var hpEventMgr: BridaVioEventManager

    /**
     * The log line comes before the when, so every action is logged, including ones no branch
     * handles.
     */
    override fun dispatchIntent(intent: Intent) {
        val action = intent.action ?: return
        GameLog.infoWithTagDirect(logTag, "onHandleIntent : $action")

        when (action) {
            "CLICK_NOTIFICATION_GESTURE_KEY" -> {
                // The panels collapse before the send. The HONEY_PLAY event gets entry_point_type
                // = entry_point_notification inside apply, so sendEvent receives the event already
                // tagged.
                StatusBarUtil.collapsePanels2(this)
                hpEventMgr.sendEvent(EventIds.HONEY_PLAY.apply {
                    this.params["entry_point_type"] = "entry_point_notification"
                })
            }

            "CLICK_NOTIFICATION_FLOATING_PERMISSION_DISMISS" -> {
                // Each also block runs after its log line. cancel is skipped when the
                // notificationManager extension yields null, and the id cancelled here is the same
                // one the settings branch cancels.
                GameLog.infoWithTagDirect(logTag, "closeFloatingWindowPermissionNotification").also {
                    val notifyMgr = notificationManager
                    notifyMgr?.cancel(2131362610)
                }
                GameLog.infoWithTagDirect(logTag, "setFloatingWindowPermissionDenied").also {
                    // Stores floating_permission_denied = true. Unlike the settings branch, this
                    // one leaves the panels open.
                    SharedPrefs.putBoolean(this, "floating_permission_denied", true)
                }
            }

            "CLICK_NOTIFICATION_FLOATING_PERMISSION_SETTING" -> {
                // Cancels the same notification as the dismiss branch but stores no denial.
                // Instead it collapses the panels and opens the overlay permission screen for this
                // app, addressed by a "package:" URI built from getPackageName().
                GameLog.infoWithTagDirect(logTag, "closeFloatingWindowPermissionNotification").also {
                    val notifyMgr = notificationManager
                    notifyMgr?.cancel(2131362610)
                }
                StatusBarUtil.collapsePanels2(this)
                GameLog.infoWithTagDirect(logTag, "showFloatingWindowSetting").also {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context rather than an activity.
                    startActivity(
                        Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + getPackageName())
                        ).also { settingsIntent -> settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                }
            }

            "CLICK_NOTIFICATION_RECORDING" -> {
                // AltaNorContext.instance must already be set when this action arrives, since !!
                // throws otherwise. The panels collapse only after event 3305 is queued.
                AltaNorContext.instance!!.getEventMgr().addEvent(3305)
                StatusBarUtil.collapsePanels2(this)
            }

            "CLICK_NOTIFICATION_NAVIGATION_LOCK" -> {
                // Here the event goes out first and the panels collapse after it. This branch sets
                // no entry_point_type param on NAVIGATION_BAR_LOCK.
                hpEventMgr.sendEvent(EventIds.NAVIGATION_BAR_LOCK)
                StatusBarUtil.collapsePanels2(this)
            }

            "CLICK_NOTIFICATION_TURN_OFF_PRIORITY_MODE" -> {
                GameLog.infoWithTagDirect(logTag, "turnOffPriorityMode").also {
                    // Work is posted to the main thread, and only when priority mode is currently
                    // enabled.
                    // "enabled" is any nonzero mode (1 on, 2 active in a game), as isImmersiveModeOn reads it
                    if (GameSettingsUtil.isImmersiveModeOn(this)) {
                        MainThread.post { GameSettingsUtil.setGamePriorityMode(this, 0) }
                    }
                }
                val navigationBarLock = this
                synchronized(navigationBarLock) {
                    synchronized(navigationBarLock) {
                        GameLog.infoWithTagDirect("NavigationBarHelper", "using navigation bar")
                    }
                }
                // The panels collapse right away, while the priority-mode change posted above runs
                // later on the main thread, possibly after dispatchIntent has returned.
                StatusBarUtil.collapsePanels2(this)
            }
        }
    }

    /**
     * Only hpEventMgr is assigned here, before super.onCreate(). The injected flag makes a
     * repeated call skip the lookup.
     */
    override fun onCreate() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as FeatureComponent
            val appComponent = component.singletons
            hpEventMgr = appComponent.eventManagerProvider.get() as BridaVioEventManager
        }
        super.onCreate()
    }
}
