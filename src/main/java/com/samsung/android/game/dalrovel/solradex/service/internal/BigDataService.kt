/*
 * Runs a start-only service that takes an event manager, an SaLogger and a remote repository from
 * the generated component. It registers eventListener for fifteen event ids in onCreate and
 * unregisters the same fifteen in onDestroy. Each start whose intent carries a pkg_name extra
 * sends one SaLogger event with that package name. The component manager is built lazily under a
 * lock, and injection happens once per instance. onCreate must call injectFields before using any
 * lateinit field.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import android.content.Intent
import android.os.IBinder
import dagger.hilt.internal.GeneratedComponentManager
import app.device.EventHandler
import app.device.RemoteRepository
import app.device.SaLogger
import app.component.FeatureComponent
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.component.Injectors.BigDataServiceInjector
import app.log.GameLog
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.service.ComponentLifecycleService

class BigDataService : ComponentLifecycleService(), GeneratedComponentManager<Any> {
    private val eventListener = EventHandler(5, this)
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread assigned under the lock.
     */
    @Volatile
    private var component: ServiceComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    lateinit var hpEventMgr: BridaVioEventManager
    lateinit var saLogger: SaLogger
    lateinit var remoteRepo: RemoteRepository
    /**
     * Double-checked locking: the second null test, inside the lock, stops two threads that both
     * saw null from creating two managers.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    /**
     * The injected flag skips the provider lookups on repeat calls, but super.onCreate runs on
     * every call. onCreate is the only caller shown.
     */
    fun injectFields() {
        if (!injected) {
            injected = true
            // The double cast reaches singletons through FeatureComponent. It throws
            // ClassCastException if the generated component lacks either type.
            val component = generatedComponent() as BigDataServiceInjector as FeatureComponent
            val singletons = component.singletons
            this.hpEventMgr = singletons.eventManagerProvider.get() as BridaVioEventManager
            this.saLogger = singletons.saLoggerProvider.get() as SaLogger
            this.remoteRepo = singletons.remoteRepositoryProvider.get() as RemoteRepository
        }
        super.onCreate()
    }

    /**
     * Returning null makes the service start-only; a bind request gets no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        injectFields()
        // These fifteen ids must match the list given to unregisterHandler in onDestroy, which
        // names the same ids in the same order.
        hpEventMgr.registerHandler(eventListener,
            EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT,
            EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION,
            EventIds.CLICK_SHORTCUT_SCREENSHOT,
            EventIds.CLICK_SHORTCUT_RECORD,
            EventIds.CLICK_FEATURE_STG_QUALITY_CHANGE,
            EventIds.CLICK_FEATURE_CAPTURE_QUALITY_CHANGE,
            EventIds.CLICK_MAIN_PANEL_EDIT_TOOLS,
            EventIds.CLICK_SHORTCUT_BAR_NAVIGATION_LOCK,
            EventIds.ACTION_ON,
            EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_APP_ADD_BUTTON,
            EventIds.CLICK_MAIN_PANEL_EDIT_APPS,
            EventIds.ACTION_PACKAGE_CHANGED,
            EventIds.CLICK_FEATURE_REORDER_APPS_TOTAL_NUMBER_CHANGE,
            EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE,
            EventIds.ACTION_TOP_RESUMED_ACTIVITY_CHANGED
        )
        GameLog.infoWithTagDirect("BigDataService", "onCreate:")
    }

    override fun onDestroy() {
        // walks the current modes and reads their flags without using them
        remoteRepo.clockSettings.value.let { snapshot ->
            snapshot.modes.forEach { (_, perfData) ->
                val perfModeFlags = perfData.performanceFlags
            }
        }
        // This list mirrors the registration in onCreate id for id, so adding an event there means
        // adding it here too.
        hpEventMgr.unregisterHandler(eventListener,
            EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT, EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION, EventIds.CLICK_SHORTCUT_SCREENSHOT, EventIds.CLICK_SHORTCUT_RECORD,
            EventIds.CLICK_FEATURE_STG_QUALITY_CHANGE,
            EventIds.CLICK_FEATURE_CAPTURE_QUALITY_CHANGE, EventIds.CLICK_MAIN_PANEL_EDIT_TOOLS, EventIds.CLICK_SHORTCUT_BAR_NAVIGATION_LOCK,
            EventIds.ACTION_ON,
            EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_APP_ADD_BUTTON, EventIds.CLICK_MAIN_PANEL_EDIT_APPS, EventIds.ACTION_PACKAGE_CHANGED, EventIds.CLICK_FEATURE_REORDER_APPS_TOTAL_NUMBER_CHANGE,
            EventIds.CLICK_EDIT_FLOATING_MENU_QUICK_ACTION_OPEN_CLOSE, EventIds.ACTION_TOP_RESUMED_ACTIVITY_CHANGED)
        GameLog.infoWithTagDirect("BigDataService", "onDestroy:")
        // super.onDestroy runs last here, after the handler is removed and the log is written.
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This log is written on every start, including one with a null intent.
        GameLog.infoWithTagDirect("BigDataService", "onStartCommand:")
        // Sends only when the intent and its pkg_name extra are both present. For example,
        // pkg_name "com.example.game" sends ("9999", "GE0001", "com.example.game").
        intent?.getStringExtra("pkg_name")?.let { packageName->
            saLogger.sendEvent("9999", "GE0001", packageName)
        }
        super.onStartCommand(intent, flags, startId)
        // The service is not recreated after the process is killed.
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
