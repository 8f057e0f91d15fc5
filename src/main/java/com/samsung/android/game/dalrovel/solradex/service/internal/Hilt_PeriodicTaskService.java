/*
 * Injects PeriodicTaskService from the application's singleton component. generatedComponent
 * builds the ServiceComponentManager on first request under a lock on this instance and reuses it
 * after that. onCreate casts that component to FeatureComponent, copies each provider's instance
 * into a service field, and then calls Service.onCreate. A subclass that overrides onCreate must
 * call super.onCreate before it reads those fields.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal;

import android.app.Service;

import app.bridavio.event.BridaVioEventManager;
import app.component.FeatureComponent;
import app.component.SingletonComponent;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.settings.FeatureStore;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The base Hilt generates for the @AndroidEntryPoint PeriodicTaskService: onCreate
 * fills the service's @Inject fields from the app's singletons once, before the service's own onCreate.
 */
public abstract class Hilt_PeriodicTaskService extends Service implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation below: a thread that reads it as non-null also sees
     * a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            SingletonComponent singletons = ((FeatureComponent) generatedComponent()).singletons;
            // Any subclass other than PeriodicTaskService fails this cast with a
            // ClassCastException.
            PeriodicTaskService service = (PeriodicTaskService) this;
            service.hpEventMgr = (BridaVioEventManager) singletons.eventManagerProvider.get();
            service.featureRepository = (FeatureStore) singletons.featureStoreProvider.get();
            service.settingsRepository = (LocalRepository) singletons.localRepositoryProvider.get();
            service.remoteRepo = (RemoteRepository) singletons.remoteRepositoryProvider.get();
        }
        super.onCreate();
    }
}
