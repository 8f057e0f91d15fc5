package com.samsung.android.game.gametools.ui.service;

import daggergraph.ServiceCImpl;
import daggergraph.SingletonCImpl;

import componentholder.GeneratedComponentOwner;

import android.app.Service;

import repository.LocalRepository;
import repository.PlatformStatusManager;

import serviceinjector.ScreenshotInstantServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import bridavio.BridaVioContext;

import event.HoneyPlayEventManager;

import notification.NotificationHelper;

/**
 * Base for the screenshot service, which extends Service directly. It injects five singleton-graph
 * dependencies once, from onCreate.
 */
public abstract class Hilt_ScreenshotInstantService extends Service implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public GeneratedComponentOwner componentManager() {
        return componentManagerInstance();
    }

    /**
     * Volatile field with a re-check under the lock, so only one manager is ever assigned.
     */
    public final ServiceComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * No context listener here. onCreate is the only place that triggers injection.
     */
    public Hilt_ScreenshotInstantService() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // componentholder.GeneratedComponentOwner
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        // Guarded by the flag, so repeated calls never re-fetch the dependencies.
        if (!this.injected) {
            this.injected = true;
            ScreenshotInstantService screenshotInstantService = (ScreenshotInstantService) this;
            ScreenshotInstantServiceComponent screenshotInstantServiceComponent = (ScreenshotInstantServiceComponent) generatedComponent();
            // Every field below is read from the same SingletonCImpl, reached by casting the
            // component to ServiceCImpl.
            SingletonCImpl singletonCImpl = ((ServiceCImpl) screenshotInstantServiceComponent).singletonCImpl;
            screenshotInstantService.hpContext = (BridaVioContext) singletonCImpl.hpContextProvider.get();
            screenshotInstantService.localRepository = (LocalRepository) singletonCImpl.localRepositoryProvider.get();
            screenshotInstantService.notificationHelper = (NotificationHelper) singletonCImpl.notificationHelperProvider.get();
            screenshotInstantService.platformStatusManager = (PlatformStatusManager) singletonCImpl.platformStatusManagerProvider.get();
            screenshotInstantService.hpEventMgr = (HoneyPlayEventManager) singletonCImpl.hpEventManagerProvider.get();
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        // Runs before super.onCreate, so all five fields are populated by the time the base
        // Service code runs.
        inject();
        super.onCreate();
    }
}
