/*
 * Gives ExternalRequestHandleService its EventManager. onCreate first takes the shared
 * EventManager from the component of a lazily created, per-instance component manager and stores
 * it in the subclass field. Only then does it run the parent's onCreate.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import G2.ServiceCImpl;

import I3.ExternalRequestHandleService_GeneratedInjector;

import N4.GeneratedComponentOwner;

import com.samsung.android.game.gametools.floatingui.service.AbstractHoneyPlayService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.events.EventManager;

public abstract class Hilt_ExternalRequestHandleService extends AbstractHoneyPlayService implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public final ServiceComponentManager getComponentManager() {
        // Checked once without the lock for speed and again under it, so concurrent first calls
        // still share one manager; the field is volatile so the unlocked read sees a finished
        // object.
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
        // Repeated calls return here, so inject assigns the field at most once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ExternalRequestHandleService) this).hpEventManager = (EventManager) ((ServiceCImpl) ((ExternalRequestHandleService_GeneratedInjector) generatedComponent())).singletonCImpl.eventManagerProvider.get();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
