/*
 * Injects a routine-action service when it is created, on top of `AbstractHoneyPlayService`.
 * `onCreate()` calls `inject()` before the superclass's `onCreate`. `inject()` runs once: it
 * reaches the singleton component through the service component, then sets the service's context.
 * It also builds a new use case around the local repository. The service component manager is
 * created lazily and once, under a lock.
 */
package com.samsung.android.game.gametools.ui.service;

import binding.SwitchRowBinding;

import daggergraph.ServiceCImpl;
import daggergraph.SingletonCImpl;

import componentholder.GeneratedComponentOwner;

import repository.LocalRepository;

import serviceinjector.RoutineActionServiceComponent;

import com.samsung.android.game.gametools.floatingui.service.AbstractHoneyPlayService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import bridavio.BridaVioContext;

import y5.i_2;

public abstract class Hilt_RoutineActionService extends AbstractHoneyPlayService implements GeneratedComponentOwner {
    /**
     * Volatile so that a read without the lock sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public GeneratedComponentOwner componentManager() {
        return componentManagerInstance();
    }

    public final ServiceComponentManager componentManagerInstance() {
        // Double-checked locking: the lock is used only while the manager is null, and the inner
        // test prevents a second instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_RoutineActionService() {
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
        if (!this.injected) {
            // Set first, so a repeated call returns immediately, even if this one failed part way.
            this.injected = true;
            RoutineActionService routineActionService = (RoutineActionService) this;
            RoutineActionServiceComponent routineActionServiceComponent = (RoutineActionServiceComponent) generatedComponent();
            // The component must be a `ServiceCImpl`; the cast exposes its `singletonCImpl` field,
            // which holds the shared providers.
            SingletonCImpl singletonCImpl = ((ServiceCImpl) routineActionServiceComponent).singletonCImpl;
            routineActionService.hpContext = (BridaVioContext) singletonCImpl.hpContextProvider.get();
            LocalRepository localRepository = (LocalRepository) singletonCImpl.localRepositoryProvider.get();
            i_2.f(localRepository, "localRepository");
            // A new `SwitchRowBinding` is created for each service instance, while the repository
            // it wraps comes from the singleton component.
            routineActionService.useCase = new SwitchRowBinding(18, localRepository);
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        // Runs before `super.onCreate()`, so `hpContext` and `useCase` are set before the
        // superclass's creation logic runs.
        inject();
        super.onCreate();
    }
}
