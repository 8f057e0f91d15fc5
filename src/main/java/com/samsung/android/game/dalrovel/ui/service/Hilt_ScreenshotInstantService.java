/*
 * Injects a screenshot service's dependencies when the service is created. The service component
 * manager is built lazily under a lock. `onCreate()` calls `inject()` before the platform's
 * `onCreate`. `inject()` runs once and copies five objects from the shared singleton component
 * into fields of the concrete `ScreenshotInstantService`. Unlike the activities, no context
 * listener is used; the service lifecycle drives injection.
 */
package com.samsung.android.game.dalrovel.ui.service;

import app.component.FeatureComponent;
import app.component.SingletonComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Service;

import app.device.LocalRepository;
import app.device.SepPlatformStatus;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.device.DalroVelContext;

import app.bridavio.event.BridaVioEventManager;

import app.device.GuiFeatures;

public abstract class Hilt_ScreenshotInstantService extends Service implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that readers outside the lock see a fully published manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards `inject()` so that fields are assigned only on the first call.
     */
    private boolean injected;

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    public final ServiceComponentManager componentManagerInstance() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops a second creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_ScreenshotInstantService() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // Set before the lookups, so a second call returns immediately, even if this one threw
            // part way.
            this.injected = true;
            // Valid only when the runtime object is a `ScreenshotInstantService`; any other
            // subclass fails here with `ClassCastException`.
            ScreenshotInstantService screenshotInstantService = (ScreenshotInstantService) this;
            // Every field below is read from the same singleton component, reached through the
            // service component.
            SingletonComponent singletonCImpl = ((FeatureComponent) generatedComponent()).singletons;
            screenshotInstantService.hpContext = (DalroVelContext) singletonCImpl.contextProvider.get();
            screenshotInstantService.localRepository = (LocalRepository) singletonCImpl.localRepositoryProvider.get();
            screenshotInstantService.gameStatus = (GuiFeatures) singletonCImpl.guiFeaturesProvider.get();
            screenshotInstantService.platformStatusManager = (SepPlatformStatus) singletonCImpl.platformStatusManagerProvider.get();
            screenshotInstantService.hpEventMgr = (BridaVioEventManager) singletonCImpl.eventManagerProvider.get();
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        // Injection comes before `super.onCreate()`, so the fields are filled before the
        // platform's creation step and before code in a subclass override that first calls
        // `super`.
        inject();
        super.onCreate();
    }
}
