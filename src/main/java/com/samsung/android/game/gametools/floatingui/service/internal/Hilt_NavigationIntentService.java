/*
 * Injects a FeatureStore and an EventManager into NavigationIntentService when it is created,
 * taking both from the singleton providers of the component that a lazily built component manager
 * supplies. The constructor only forwards its flag to AbstractCustomIntentService, so no
 * dependency exists until onCreate. onCreate fills the fields before calling the parent's
 * onCreate, so code there already finds them set.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import G2.ServiceCImpl;

import I3.NavigationIntentService_GeneratedInjector;

import N4.GeneratedComponentOwner;

import com.samsung.android.game.gametools.floatingui.service.AbstractCustomIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import g3.FeatureStore;

import app.events.EventManager;

public abstract class Hilt_NavigationIntentService extends AbstractCustomIntentService implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_NavigationIntentService(boolean flag) {
        super(flag);
    }

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking on a volatile field gives one manager per instance even when
        // first calls race, with no lock taken once it exists.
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

    @Override // N4.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag turns later calls into no-ops, so both fields are assigned once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // One component lookup serves both assignments below.
        NavigationIntentService_GeneratedInjector navigationIntentService_GeneratedInjector = (NavigationIntentService_GeneratedInjector) generatedComponent();
        NavigationIntentService navigationIntentService = (NavigationIntentService) this;
        ((NavigationIntentService) navigationIntentService).featureStore = (FeatureStore) ((ServiceCImpl) navigationIntentService_GeneratedInjector).singletonCImpl.featureStoreProvider.get();
        ((NavigationIntentService) navigationIntentService).eventManager = (EventManager) ((ServiceCImpl) navigationIntentService_GeneratedInjector).singletonCImpl.eventManagerProvider.get();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
