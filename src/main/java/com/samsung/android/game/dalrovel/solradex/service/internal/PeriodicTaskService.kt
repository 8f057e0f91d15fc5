package com.samsung.android.game.dalrovel.solradex.service.internal

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import app.bridavio.event.BridaVioEventManager
import app.bridavio.event.EventIds
import app.dalrovel.flow.StateCollector
import app.device.EventHandler
import app.device.LocalRepository
import app.settings.FeatureStore
import app.solradex.UiState
import app.solradex.UiStateCombiner
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.device.RemoteRepository
import app.log.GameLog
import app.settings.pollRemoteRepository
import kotlinx.coroutines.coroutineScope
import javax.inject.Inject

@AndroidEntryPoint
class PeriodicTaskService : Hilt_PeriodicTaskService() {
    /**
     * Mirrors the performance-monitor switch (the repository's refresh-rate-cover flow, which
     * SourceCollector kind 1 also reads as that switch) and starts false until the first value arrives.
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
    lateinit var hpEventMgr: BridaVioEventManager
    @Inject
    lateinit var featureRepository: FeatureStore
    @Inject
    lateinit var settingsRepository: LocalRepository
    @Inject
    lateinit var remoteRepo: RemoteRepository
    /** Whether the main panel is open; PeriodicTaskCoroutine sets it from the panel events. */
    val isMainPanelOpen = MutableStateFlow(false)

    /** The performance request: one remote repository task a second while the job runs. */
    suspend fun requestPerfSimple() = coroutineScope { pollRemoteRepository(this@PeriodicTaskService)(this) }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The panel events set isMainPanelOpen (EventHandler's PeriodicTaskService branch).
        hpEventMgr.registerHandler(eventListener, EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT, EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION)
        collectScope.launch {
            settingsRepository.getRefreshRateCoverFlow().collect {
                stateFlow.emit(it)
            }
        }
        // StateCollector kind 19 starts the performance requests while the monitor is on or the
        // main panel is open, and stops them otherwise.
        collectScope.launch {
            @Suppress("UNCHECKED_CAST")
            combine(stateFlow, isMainPanelOpen, UiStateCombiner(3, null) as suspend (Boolean, Boolean) -> UiState)
                .collect(StateCollector(19, this@PeriodicTaskService))
        }
        GameLog.debugWithTag("PeriodicTaskService", "onCreate:")
    }

    override fun onDestroy() {
        super.onDestroy()
        hpEventMgr.unregisterHandler(eventListener, EventIds.CLICK_GAME_BOOSTER_ENTRY_POINT, EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION)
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

    // Any kind past 6 is EventHandler's PeriodicTaskService branch.
    private val eventListener = EventHandler(7, this)
}
