/*
 * Supplies NotificationIntentService with an EventManager. At onCreate it obtains this service's
 * component through a lazily created component manager and reads the shared EventManager from its
 * singleton provider into the subclass field. Only then does it hand control to
 * AbstractCustomIntentService's onCreate.
 */
package com.samsung.android.game.gametools.floatingui.service.internal;

import G2.ServiceCImpl;

import I3.NotificationIntentService_GeneratedInjector;

import N4.GeneratedComponentOwner;

import com.samsung.android.game.gametools.floatingui.service.AbstractCustomIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.events.EventManager;

public abstract class Hilt_NotificationIntentService extends AbstractCustomIntentService implements GeneratedComponentOwner {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only passes the flag to the parent; no dependency is available until onCreate injects it.
     */
    public Hilt_NotificationIntentService(boolean flag) {
        super(flag);
    }

    public GeneratedComponentOwner componentManager() {
        return getComponentManager();
    }

    public final ServiceComponentManager getComponentManager() {
        // The volatile read skips locking once a manager exists, and the re-check under the lock
        // stops racing first callers from each creating one.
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
        ((NotificationIntentService) this).hpEventMgr = (EventManager) ((ServiceCImpl) ((NotificationIntentService_GeneratedInjector) generatedComponent())).singletonCImpl.eventManagerProvider.get();
    }

    @Override
    public void onCreate() {
        // Must precede the parent call so that its onCreate sees the field set.
        inject();
        super.onCreate();
    }
}
