/*
 * Base for ManualRoutinesService that assigns its dependencies when the service is created.
 * onCreate calls inject before AbstractHoneyPlayService's start-up runs. inject reads the service
 * component through the lazily built manager, steps from it to the application component and takes
 * three fields from its providers. The injected flag turns later inject calls into no-ops.
 */
package com.samsung.android.game.gametools.floatingui.service.external;

import di.ApplicationComponentImpl;
import di.ServiceComponentImpl;

import servicecomponent.ManualRoutinesServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import com.samsung.android.game.gametools.floatingui.service.AbstractHoneyPlayService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import bridavio.BridaVioContext;

import app.events.EventManager;

import presenter.FloatingPresenterModel;

public abstract class Hilt_ManualRoutinesService extends AbstractHoneyPlayService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread reading it outside the lock sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public final ServiceComponentManager componentManagerImpl() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check under the lock lets only the first of any racing threads create
                // the manager.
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

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // Both casts throw ClassCastException if the service component is not a
            // ServiceComponentImpl implementing ManualRoutinesServiceComponent; the casts of this
            // mean only ManualRoutinesService may extend this class.
            ManualRoutinesServiceComponent manualRoutinesServiceComponent = (ManualRoutinesServiceComponent) generatedComponent();
            ServiceComponentImpl serviceComponentImpl = (ServiceComponentImpl) manualRoutinesServiceComponent;
            ApplicationComponentImpl applicationComponentImpl = serviceComponentImpl.applicationComponent;
            ((ManualRoutinesService) this).bridaVioContext = (BridaVioContext) applicationComponentImpl.bridaVioContextProvider.get();
            ((ManualRoutinesService) this).eventManager = (EventManager) applicationComponentImpl.eventManagerProvider.get();
            ((ManualRoutinesService) this).floatingPresenterModel = (FloatingPresenterModel) applicationComponentImpl.floatingPresenterModelProvider.get();
        }
    }

    @Override
    public void onCreate() {
        // Runs before AbstractHoneyPlayService.onCreate, so the three fields are set by the time
        // the superclass start-up runs.
        inject();
        super.onCreate();
    }
}
