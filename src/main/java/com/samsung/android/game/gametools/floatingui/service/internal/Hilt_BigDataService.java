/*
 * Fills BigDataService with its dependencies. onCreate builds, once, a component manager for this
 * instance and asks it for the component. It then copies an EventManager and a SaLogger from the
 * component's singleton providers into the subclass fields before the parent's onCreate runs. A
 * flag limits injection to one pass.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import G2.ServiceCImpl;

import I3.BigDataService_GeneratedInjector;

import N4.GeneratedComponentOwner;

import c3.SaLogger;

import com.samsung.android.game.gametools.floatingui.service.AbstractHoneyPlayService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.events.EventManager;

public abstract class Hilt_BigDataService extends AbstractHoneyPlayService implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads that both saw null from creating two managers.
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
        if (this.injected) {
            return;
        }
        this.injected = true;
        BigDataService_GeneratedInjector bigDataService_GeneratedInjector = (BigDataService_GeneratedInjector) generatedComponent();
        // The cast succeeds only when this object is a BigDataService; any other subclass would
        // throw ClassCastException here.
        BigDataService bigDataService = (BigDataService) this;
        ((BigDataService) bigDataService).hpEventMgr = (EventManager) ((ServiceCImpl) bigDataService_GeneratedInjector).singletonCImpl.eventManagerProvider.get();
        ((BigDataService) bigDataService).saLogger = (SaLogger) ((ServiceCImpl) bigDataService_GeneratedInjector).singletonCImpl.saLoggerProvider.get();
    }

    @Override
    public void onCreate() {
        // Injecting first means the parent's onCreate already sees the filled fields.
        inject();
        super.onCreate();
    }
}
