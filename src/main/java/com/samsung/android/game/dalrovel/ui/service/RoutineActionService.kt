/*
 * Receives start commands that carry a routine toggle. While a game is running it forwards the
 * toggle to SolteZoService as a local broadcast, and it stores each recognised toggle in a
 * preference through useCase. Dependencies come once from a lazily created Hilt service component
 * during onCreate, and onStartCommand relies on those lateinit fields already being set. Every
 * start also calls loadGlobalFlags on the remote repository, even for a null intent or a missing
 * tag. Binding is not supported.
 */
package com.samsung.android.game.dalrovel.ui.service

import android.content.Intent
import android.os.IBinder
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import app.component.FeatureComponent
import app.device.DalroVelContext
import app.device.GuiFeatures
import app.device.RemoteRepository
import dagger.hilt.internal.GeneratedComponentManager
import app.service.ComponentLifecycleService
import app.log.GameLog
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.component.Injectors.RoutineActionServiceInjector
import app.delegates.PolymorphicDelegate
import app.util.ContextUtils

class RoutineActionService : ComponentLifecycleService(), GeneratedComponentManager<Any> {
    /**
     * Volatile, so a thread that reads a non-null delegate outside the lock also sees a fully
     * built manager.
     */
    @Volatile
    var delegate: ServiceComponentManager? = null
    val lock = Any()
    var initialized = false
    lateinit var hpContext: DalroVelContext
    lateinit var hpStatus: GuiFeatures
    lateinit var useCase: PolymorphicDelegate
    lateinit var remoteRepo: RemoteRepository

    /**
     * Double-checked locking builds the component manager at most once. The first check skips the
     * lock once it exists, and the second stops two racing callers from both creating one.
     */
    override fun generatedComponent(): Any {
        if (this.delegate == null) {
            synchronized(this.lock) {
                if (this.delegate == null) {
                    this.delegate = ServiceComponentManager(this)
                }
            }
        }
        return this.delegate!!.generatedComponent()
    }

    /**
     * The initialized flag makes the field setup run only once per instance. super.onCreate is
     * called here rather than from onCreate, so the base class setup runs after injection.
     */
    fun injectDependencies() {
        if (!this.initialized) {
            this.initialized = true
            // The generated component is cast through the injector interface to reach the shared
            // singleton providers that fill the four lateinit fields.
            val singletons = ((generatedComponent() as RoutineActionServiceInjector) as FeatureComponent).singletons
            this.hpContext = singletons.contextProvider.get() as DalroVelContext
            this.hpStatus = singletons.guiFeaturesProvider.get() as GuiFeatures
            this.useCase = PolymorphicDelegate(28, singletons.localRepositoryProvider.get())
            this.remoteRepo = singletons.remoteRepositoryProvider.get() as RemoteRepository
        }
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        injectDependencies()
        GameLog.infoWithTagDirect(TAG, "onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        GameLog.infoWithTagDirect(TAG, "onDestroy:")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A missing toggle extra reads as 0.
            val enabled = intent.getIntExtra("param_toggle_value", 0)
            val actionTag = intent.getStringExtra("param_action_tag")
            // A null tag skips both the broadcast and the preference write.
            if (actionTag != null) {
                // The booster service is only told about the toggle while a game is running
                if (hpStatus.resumeAlias.value as Boolean) {
                    Intent(this@RoutineActionService, SolteZoService::class.java).apply {
                        // Maps each of the three known tags to a routine action for
                        // SolteZoService.
                        action = when (actionTag) {
                            "block_edge_panel_during_games" -> "action_routine_block_edge_panel_during_games"
                            "block_bixby_during_games" -> "action_routine_block_bixby_during_games"
                            "block_auto_brightness_during_games" -> "action_routine_block_auto_brightness_during_games"
                            else -> ""
                        }
                        putExtra("param_toggle_value", enabled)
                    }.also { serviceIntent ->
                        ContextUtils.sendLocalBroadcast(hpContext, serviceIntent)
                    }
                } else {
                    GameLog.infoWithTagDirect(TAG, "onStartCommand: $actionTag: game is not running:")
                }
                GameLog.infoWithTagDirect(TAG, "onStartCommand: $actionTag: $enabled")
                // The preference is written whether or not a game is running. An unrecognised tag
                // only logs an error.
                when (actionTag) {
                    "block_edge_panel_during_games" ->
                        useCase.execute("pref_caching_routine_action_block_edge_panel", enabled)
                    "block_bixby_during_games" ->
                        useCase.execute("pref_caching_routine_action_block_bixby", enabled)
                    "block_auto_brightness_during_games" ->
                        useCase.execute("pref_caching_routine_action_block_auto_brightness", enabled)
                    else -> GameLog.errorWithTag(TAG, "wrong tag received.")
                }
            }
        }
        // Runs on every start, including a null intent.
        remoteRepo.loadGlobalFlags()
        super.onStartCommand(intent, flags, startId)
        // Not sticky: if the process is killed, the system won't recreate the service unless a new
        // start intent arrives.
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "RoutineActionService"
    }
}
