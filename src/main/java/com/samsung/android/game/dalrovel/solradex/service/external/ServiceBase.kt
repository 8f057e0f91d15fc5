package com.samsung.android.game.dalrovel.solradex.service.external

import app.boost.ServiceCallback
import app.bridavio.event.BridaVioEventManager
import app.component.FeatureComponent
import app.device.DalroVelContext
import app.device.DeviceEnvironments
import app.device.GuiFeatures
import app.device.RemoteRepository
import app.navigationbar.NotificationHelper
import app.service.LifecycleService
import app.settings.FeatureStore
import app.settings.PerformanceLoadMonitor
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The generated Hilt base of SolteZoService, written by hand: its fields are injected once from the
 * singleton component before the service's own onCreate runs.
 */
abstract class ServiceBase : LifecycleService(true), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val lock = Any()
    private var injected = false

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(lock) {
            componentManager ?: ServiceComponentManager(this).also { componentManager = it }
        }).generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            val singletons = (generatedComponent() as FeatureComponent).singletons
            val service = this as SolteZoService
            service.eventManager = singletons.eventManagerProvider.get() as BridaVioEventManager
            service.hpContext = singletons.contextProvider.get() as DalroVelContext
            service.hpStatus = singletons.guiFeaturesProvider.get() as GuiFeatures
            service.devEnv = singletons.deviceEnvironmentsProvider.get() as DeviceEnvironments
            service.configurationChangeDetectors = singletons.configurationChangeDetectorsProvider.get() as ServiceCallback
            service.unusedTracker = singletons.featureStoreProvider.get() as FeatureStore
            service.notificationHelper = singletons.notificationHelperProvider.get() as NotificationHelper
            service.perfLoadMonitor = singletons.performanceLoadMonitorProvider.get() as PerformanceLoadMonitor
            service.remoteRepo = singletons.remoteRepositoryProvider.get() as RemoteRepository
        }
        super.onCreate()
    }
}
