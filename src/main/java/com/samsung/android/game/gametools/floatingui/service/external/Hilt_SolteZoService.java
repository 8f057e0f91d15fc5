package com.samsung.android.game.gametools.floatingui.service.external;

import di.ApplicationComponentImpl;
import di.ServiceComponentImpl;

import servicecomponent.GameBoosterServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import com.samsung.android.game.gametools.common.utility.ConfigurationChangeDetector;
import com.samsung.android.game.gametools.floatingui.service.AbstractCustomIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import perf.FeatureStore;
import perf.PerfDataMonitor;
import perf.PerfLoadMonitor;

import bridavio.BridaVioContext;

import app.events.EventManager;

import helper.NavigationBarIconHelper;
import helper.NotificationHelper;

/**
 * Base class for SolteZoService. inject() casts this to SolteZoService, so only that
 * subclass may extend this class.
 */
public abstract class Hilt_SolteZoService extends AbstractCustomIntentService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The flag is passed unchanged to AbstractCustomIntentService.
     */
    public Hilt_SolteZoService(boolean z) {
        super(z);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    /**
     * Double-checked locking. The lock lets only one manager be created, and volatile makes sure a
     * thread that sees it non-null also sees it fully built.
     */
    public final ServiceComponentManager componentManagerImpl() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }

    /**
     * The injected flag makes repeat calls no-ops, so each field is assigned once. Every
     * dependency comes from the application component, reached through the service component.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            GameBoosterServiceComponent solteZoServiceComponent = (GameBoosterServiceComponent) generatedComponent();
            // This cast requires the generated component to be ServiceComponentImpl; otherwise it
            // throws ClassCastException.
            ServiceComponentImpl serviceComponentImpl = (ServiceComponentImpl) solteZoServiceComponent;
            ApplicationComponentImpl applicationComponentImpl = serviceComponentImpl.applicationComponent;
            ((SolteZoService) this).eventManager = (EventManager) applicationComponentImpl.eventManagerProvider.get();
            ((SolteZoService) this).hpContext = (BridaVioContext) applicationComponentImpl.bridaVioContextProvider.get();
            ((SolteZoService) this).configurationChangeDetectors = (com.samsung.android.game.gametools.common.utility.ConfigurationChangeDetector) applicationComponentImpl.configurationChangeDetectorProvider.get();
            ((SolteZoService) this).featureStore = (FeatureStore) applicationComponentImpl.featureStoreProvider.get();
            ((SolteZoService) this).navigationBarIconHelper = (NavigationBarIconHelper) applicationComponentImpl.navigationBarIconHelperProvider.get();
            ((SolteZoService) this).notificationHelper = (NotificationHelper) applicationComponentImpl.notificationHelperProvider.get();
            ((SolteZoService) this).perfDataMonitor = (PerfDataMonitor) applicationComponentImpl.perfDataMonitorProvider.get();
            ((SolteZoService) this).perfLoadMonitor = (PerfLoadMonitor) applicationComponentImpl.perfLoadMonitorProvider.get();
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate(), so the fields are already set if the base
        // class's onCreate, or anything it triggers, reads them.
        inject();
        super.onCreate();
    }
}
