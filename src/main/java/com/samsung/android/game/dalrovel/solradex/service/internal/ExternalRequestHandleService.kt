/*
 * Runs a start-only service that injects the event manager on creation and registers
 * toggleMenuReceiver for the togglemenu broadcast action. It accepts that broadcast only from
 * senders holding the UI_REQUEST permission, and onDestroy unregisters the receiver. The
 * receiverRegistered flag guards both calls: the receiver is registered at most once per instance
 * and unregistered only if registration succeeded.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import dagger.hilt.internal.GeneratedComponentManager
import app.component.FeatureComponent
import app.bridavio.event.BridaVioEventManager
import app.dalrovel.flow.MultiActionReceiver
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.component.Injectors.ExternalRequestHandleServiceInjector
import app.service.ComponentLifecycleService
import android.util.Log

class ExternalRequestHandleService: ComponentLifecycleService(), GeneratedComponentManager<Any> {
    private val toggleMenuReceiver = MultiActionReceiver(3, this)
    /**
     * Volatile, so the unlocked null check in generatedComponent sees an assigned manager.
     */
    @Volatile
    private var component: ServiceComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var receiverRegistered = false

    lateinit var eventManager: BridaVioEventManager
    /**
     * Double-checked locking creates exactly one ServiceComponentManager even if two threads ask
     * for it at once.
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
     * The injected flag skips the lookup on repeat calls, while super.onCreate still runs on each
     * one.
     */
    fun injectFields() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ExternalRequestHandleServiceInjector as FeatureComponent
            val singletons = component.singletons
            eventManager = singletons.eventManagerProvider.get() as BridaVioEventManager
        }
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        injectFields()
        if (!receiverRegistered) {
            val filter = IntentFilter("com.samsung.android.game.dalrovel.action.togglemenu")
            // RECEIVER_EXPORTED lets other apps send the broadcast, and the permission argument
            // limits those senders to apps holding it. The null handler runs onReceive on the main
            // thread.
            registerReceiver(
                toggleMenuReceiver,
                filter,
                "com.samsung.android.game.dalrovel.permission.UI_REQUEST",
                null,
                RECEIVER_EXPORTED
            )
            // Set only after registerReceiver returns, so a throw there leaves the flag false and
            // onDestroy skips unregisterReceiver.
            receiverRegistered = true
        }
        Log.d("ExternalRequestHandleService", "onCreate: register receiver: " + receiverRegistered)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is not reset after unregistering, so the log below still reports true.
        if (receiverRegistered) {
            unregisterReceiver(toggleMenuReceiver)
        }
        Log.d("ExternalRequestHandleService", "onDestroy: unregister receiver: " + receiverRegistered)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
