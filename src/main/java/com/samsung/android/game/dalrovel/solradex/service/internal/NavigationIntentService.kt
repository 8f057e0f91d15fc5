/*
 * Turns a click intent into an app event. dispatchIntent reads the int extra "type", and
 * handleNavigationType maps the codes 1000 to 1006 to an EventIds entry, adds an entry_point_type
 * param where the branch sets one, and sends the event through the BridaVioEventManager. onCreate
 * takes the manager from the Hilt-generated FeatureComponent before super.onCreate() runs. The
 * component manager behind that lookup is created once under a lock and then reused.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import app.log.GameLog
import app.settings.FeatureStore
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import android.content.Intent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.service.LifecycleService
import app.component.FeatureComponent

class NavigationIntentService : LifecycleService(true), GeneratedComponentManager<Any> {
    /**
     * Guards onCreate so that the component lookup and field assignment run only once per
     * instance.
     */
    var injected = false

    override fun generatedComponent(): Any {
        return (componentManager ?: synchronized(lock) {
            componentManager ?: ServiceComponentManager(this).also { componentManager = it }
        }).generatedComponent()
    }

    @Volatile
    var componentManager: ServiceComponentManager? = null

    val lock = Any()

    /**
     * A missing "type" extra reads as -1 and lands in the else branch of handleNavigationType. Any
     * Exception thrown while handling is logged under TAG instead of leaving dispatchIntent.
     */
    override fun dispatchIntent(intent: Intent) {
        try {
            val type = intent.getIntExtra(
                "type", -1
            )
            GameLog.infoWithTagDirect("NavigationIntentService", "TYPE : $type")
            handleNavigationType(type)
        } catch (e: Exception) {
            GameLog.errorWithThrowable(TAG, e)
        }
    }

    /**
     * Assigned in onCreate from the singletons' eventManagerProvider, and read by every branch of
     * handleNavigationType that sends an event.
     */
    lateinit var eventManager: BridaVioEventManager

    /**
     * Codes 1001 to 1004 tag their event with entry_point_quick_action, and 1000 tags HONEY_PLAY
     * with entry_point_navigation_bar. 1005 only logs, 1006 sends ICON_LONG_CLICK with no param,
     * and any other value, including -1 for a missing extra, is logged as an error.
     */
    fun handleNavigationType(type: Int) {
        when (type) {
            1000 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_HONEY_PLAY")
                val manager = eventManager
                val event = EventIds.HONEY_PLAY
                event.params["entry_point_type"] = "entry_point_navigation_bar"
                manager.sendEvent(event)
            }
            1001 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_TOUCH_PROTECTION")
                val manager = eventManager
                val event = EventIds.TOUCH_PROTECTION
                event.params["entry_point_type"] = "entry_point_quick_action"
                manager.sendEvent(event)
            }
            1002 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_SCREEN_SHOT")
                val manager = eventManager
                val event = EventIds.SCREEN_SHOT
                event.params["entry_point_type"] = "entry_point_quick_action"
                manager.sendEvent(event)
            }
            1003 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_RECORD")
                val manager = eventManager
                val event = EventIds.RECORD
                event.params["entry_point_type"] = "entry_point_quick_action"
                manager.sendEvent(event)
            }
            1004 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_NAVIGATION_BAR_LOCK")
                val hotKeyEvent = EventIds.HOT_KEY
                hotKeyEvent.params["hot_key_type"] = "3"
                val manager = eventManager
                val event = EventIds.NAVIGATION_BAR_LOCK
                event.params["entry_point_type"] = "entry_point_quick_action"
                manager.sendEvent(event)
            }
            1005 -> GameLog.infoWithTagDirect(TAG, "CLICK: ICON_TYPE_NONE")
            1006 -> {
                GameLog.infoWithTagDirect(TAG, "CLICK: ICON_LONG_CLICK")
                eventManager.sendEvent(EventIds.ICON_LONG_CLICK)
            }
            else -> GameLog.errorWithTag(TAG, "wrong extra type: $type")
        }
    }

    companion object {
        private const val TAG = "NavigationIntentService"
    }

    /**
     * Casts the generated component to FeatureComponent and reads its singletons' providers before
     * super.onCreate(). The injected flag keeps a repeated call on the same instance from doing
     * this twice.
     */
    override fun onCreate() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as FeatureComponent
            val appComponent = component.singletons
            val featureStore = appComponent.featureStoreProvider.get() as FeatureStore
            eventManager = appComponent.eventManagerProvider.get() as BridaVioEventManager
        }
        super.onCreate()
    }
}
