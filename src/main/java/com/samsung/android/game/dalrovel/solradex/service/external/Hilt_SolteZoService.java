/*
 * Supplies SolteZoService with its dependencies when the service is created. onCreate calls
 * inject, which gets the service component through generatedComponent and reaches the
 * application's singleton component from it. It assigns nine fields of the subclass, and only then
 * does the LifecycleService start-up run. The component manager is built lazily on first use and
 * kept for the life of the instance, so every later generatedComponent call goes to the same
 * manager.
 */
package com.samsung.android.game.dalrovel.solradex.service.external;

import app.boost.ServiceCallback;
import app.bridavio.event.BridaVioEventManager;
import app.component.FeatureComponent;
import app.component.SingletonComponent;
import app.device.DalroVelContext;
import app.device.DeviceEnvironments;
import app.device.GuiFeatures;
import app.device.RemoteRepository;
import app.navigationbar.NotificationHelper;
import app.service.LifecycleService;
import app.settings.FeatureStore;
import app.settings.PerformanceLoadMonitor;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for SolteZoService. inject() casts this to SolteZoService, so only that
 * subclass may extend this class.
 */
public abstract class Hilt_SolteZoService extends LifecycleService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject call and never reset, so later calls skip injection.
     */
    private boolean injected = false;

    /**
     * The flag is passed unchanged to LifecycleService.
     */
    public Hilt_SolteZoService(boolean z) {
        super(z);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public final ServiceComponentManager componentManagerImpl() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Second null check under the lock: if two threads race past the first check,
                    // only the one that enters first creates the manager, and the other finds it
                    // set and returns it.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called from componentManagerImpl only while no manager is stored; being public and not
     * final, a subclass may override it to supply another manager.
     */
    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }

    /**
     * The injected flag makes repeat calls no-ops, so each field is assigned once. Every
     * dependency comes from the app's singleton component, reached through the service component.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the service component is not a
            // FeatureComponent.
            SingletonComponent applicationComponentImpl = ((FeatureComponent) generatedComponent()).singletons;
            ((SolteZoService) this).eventManager = (BridaVioEventManager) applicationComponentImpl.eventManagerProvider.get();
            ((SolteZoService) this).hpContext = (DalroVelContext) applicationComponentImpl.contextProvider.get();
            ((SolteZoService) this).hpStatus = (GuiFeatures) applicationComponentImpl.guiFeaturesProvider.get();
            ((SolteZoService) this).devEnv = (DeviceEnvironments) applicationComponentImpl.deviceEnvironmentsProvider.get();
            ((SolteZoService) this).configurationChangeDetectors = (ServiceCallback) applicationComponentImpl.configurationChangeDetectorsProvider.get();
            ((SolteZoService) this).unusedTracker = (FeatureStore) applicationComponentImpl.featureStoreProvider.get();
            ((SolteZoService) this).notificationHelper = (NotificationHelper) applicationComponentImpl.notificationHelperProvider.get();
            ((SolteZoService) this).perfLoadMonitor = (PerformanceLoadMonitor) applicationComponentImpl.performanceLoadMonitorProvider.get();
            ((SolteZoService) this).remoteRepo = (RemoteRepository) applicationComponentImpl.remoteRepositoryProvider.get();
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before LifecycleService.onCreate, so the fields are already set by the
        // time the superclass start-up runs, and also for any subclass code placed after its
        // super.onCreate call.
        inject();
        super.onCreate();
    }
}
