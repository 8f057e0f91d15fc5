package com.samsung.android.game.dalrovel.solradex.service.internal

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import app.events.EventManager
import event.Events
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.GameLog
import repository.FeatureRepository
import repository.SettingsRepository
import javax.inject.Inject

@AndroidEntryPoint
class PeriodicTaskService : Service() {
    /**
     * Mirrors settingsRepository.floatingPreview and starts false until the first value arrives.
     */
    private val stateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var perfMonitoringJob: Job? = null
    /**
     * Kept apart from serviceScope so that cancelChildren on serviceScope never stops this mirror.
     */
    @JvmField
    val collectScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("PeriodicTaskScope:Collect"))
    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("PeriodicTaskScope:Request"))
    @Inject
    lateinit var hpEventMgr: EventManager
    @Inject
    lateinit var featureRepository: FeatureRepository
    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Preview collection starts right after registering, so the mirror is already filled when
        // DESTROY_WINDOW arrives.
        hpEventMgr.register(eventListener, Events.UPDATE_FEATURE, Events.CREATE_WINDOW, Events.DESTROY_WINDOW, Events.DISMISS_ALL_WINDOWS)
        collectScope.launch {
            settingsRepository.floatingPreview.collect {
                stateFlow.emit(it)
            }
        }
        GameLog.debugWithTag("PeriodicTaskService", "onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        hpEventMgr.unregister(eventListener, Events.DESTROY_WINDOW, Events.DISMISS_ALL_WINDOWS)
        // Cancelled scopes cannot launch again, so any pending preview reset is dropped and
        // collection ends for good.
        serviceScope.cancel()
        collectScope.cancel()
        GameLog.debugWithTag("PeriodicTaskService", "onDestroy:")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GameLog.debugWithTag("PeriodicTaskService", "onStartCommand:")
        // The default return value lets the system restart the service after it is killed.
        return super.onStartCommand(intent, flags, startId)
    }

    private val eventListener: (Event, IntArray?, Any?) -> Unit = { event, _, _ ->
        when (event) {
            Events.DESTROY_WINDOW -> {
                // While the preview flag is true, this waits and then clears it. collectLatest
                // restarts the wait on every new value.
                perfMonitoringJob = serviceScope.launch {
                    stateFlow.collectLatest { showPreview ->
                        if (showPreview) {
                            // If the flag turns false within these 3000 ms, collectLatest cancels
                            // the wait and nothing is written.
                            delay(3000)
                            settingsRepository.setFloatingPreview(false)
                        } else {
                            // Resolves to the launched coroutine, so a false value ends this job.
                            // This includes the false written at the line above.
                            cancel()
                        }
                    }
                }
            }
            Events.UPDATE_FEATURE, Events.CREATE_WINDOW, Events.DISMISS_ALL_WINDOWS -> {
                // Cancels only the pending reset jobs. serviceScope stays active, so a later
                // DESTROY_WINDOW can launch again.
                serviceScope.coroutineContext.cancelChildren()
            }
        }
    }
}
