/*
 * Runs a start-only service that takes an event manager, a remote repository and a multi-window
 * helper from the generated component. It registers eventListener for four routine click events
 * and unregisters the same four on destroy. The component manager is created lazily under a lock,
 * and field injection runs once per instance. onCreate must inject before it touches eventManager,
 * because that field is lateinit. onStartCommand only logs the pkg_name extra.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.Intent
import android.os.IBinder
import dagger.hilt.internal.GeneratedComponentManager
import app.device.EventHandler
import app.device.DalroVelContext
import app.device.RemoteRepository
import app.component.FeatureComponent
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.component.Injectors.ManualRoutinesServiceInjector
import app.log.GameLog
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.navigationbar.MultiWindowHelper
import app.service.ComponentLifecycleService

class ManualRoutinesService : ComponentLifecycleService(), GeneratedComponentManager<Any> {
    private val eventListener = EventHandler(4, this)
    /**
     * Volatile, so a thread that passes the unlocked null check in generatedComponent sees a fully
     * assigned manager.
     */
    @Volatile
    private var component: ServiceComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    lateinit var eventManager: BridaVioEventManager

    lateinit var routineRepo: RemoteRepository

    lateinit var multiWindowHelper: MultiWindowHelper

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the manager exists.
     * The inner test stops two threads that both saw null from each building a manager.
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
     * The injected flag makes repeat calls skip the provider lookups, but super.onCreate still
     * runs on every call. onCreate calls this once, before any lateinit field is read.
     */
    fun injectFields() {
        if (!injected) {
            injected = true
            // The first cast goes to the injector interface and the second to FeatureComponent to
            // reach singletons. Either cast throws ClassCastException if the generated component
            // does not implement that type.
            val component = generatedComponent() as ManualRoutinesServiceInjector as FeatureComponent
            val singletons = component.singletons
            // fetched only for the provider call; the value is not kept
            val gti = singletons.dalroVelContextProvider.get() as DalroVelContext
            this.eventManager = singletons.eventManagerProvider.get() as BridaVioEventManager
            this.routineRepo = singletons.remoteRepositoryProvider.get() as RemoteRepository
            this.multiWindowHelper = singletons.multiWindowHelperProvider.get() as MultiWindowHelper
        }
        super.onCreate()
    }

    /**
     * Returning null means clients can only start this service and cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        injectFields()
        // onDestroy passes these same four ids to unregisterHandler, so a change to one list has
        // to be made to the other.
        eventManager.registerHandler(
            eventListener,
            EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT,
            EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINES,
            EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINE_ITEM,
            EventIds.CLICK_MAIN_PANEL_ROUTINES_ROUND_ITEM
        )
        GameLog.infoWithTagDirect("ManualRoutinesService", "onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy, so the handler stays registered until the base class
        // has finished tearing down.
        eventManager.unregisterHandler(
            eventListener,
            EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT,
            EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINES,
            EventIds.CLICK_MAIN_PANEL_EDIT_ROUTINE_ITEM,
            EventIds.CLICK_MAIN_PANEL_ROUTINES_ROUND_ITEM
        )
        GameLog.infoWithTagDirect("ManualRoutinesService", "onDestroy:")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing pkg_name extra skips only the log. super.onStartCommand still
        // runs in every case.
        intent?.getStringExtra("pkg_name")?.let { packageName->
            GameLog.infoWithTagDirect("ManualRoutinesService","onStartCommand: packageName:  "+packageName)
        }
        super.onStartCommand(intent, flags, startId)
        // If the process is killed, the service is not recreated until it is started again.
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
