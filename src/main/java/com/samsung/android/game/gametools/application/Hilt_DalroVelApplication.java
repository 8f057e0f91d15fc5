/*
 * Fills DalroVelApplication's fields from the application component before the app's onCreate
 * logic runs. The component manager is created with the instance and builds the component when
 * generatedComponent is first called. hiltInternalInject reads repository, helper, context and
 * device providers from that component. It wraps two pairs of dependencies in RecognizerWrapper
 * objects and assigns five fields in all.
 */
package com.samsung.android.game.gametools.application;

import di.ApplicationComponent;
import di.ApplicationComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import toast.GameMuteToast;

import android.app.Application;

import repository.DeviceCondition;
import repository.DeviceInfo;
import repository.LocalRepository;
import repository.RemoteRepository;

import com.samsung.android.game.gametools.common.utility.RecognizerWrapper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import bridavio.BridaVioContext;

import helper.MultiWindowHelper;

/**
 * Base class for DalroVelApplication. It holds the application-level component and fills the
 * subclass's fields before onCreate runs.
 */
public abstract class Hilt_DalroVelApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Final and built during construction, so componentManagerImpl returns it with no lazy null
     * check or lock.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new GameMuteToast(4, this));
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public final ApplicationComponentManager componentManagerImpl() {
        return this.componentManager;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }

    /**
     * The injected flag turns repeat calls into no-ops, so each field is assigned only once. The
     * casts to DalroVelApplication mean only that subclass may extend this class; any other
     * subclass throws ClassCastException.
     */
    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component is not an
            // ApplicationComponentImpl.
            ApplicationComponent applicationComponent = (ApplicationComponent) generatedComponent();
            ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) applicationComponent;
            // The local and remote repositories go into one RecognizerWrapper, stored as
            // initializationUseCase; the next block pairs a second local repository read with the
            // multi-window helper for initializationDatabaseUseCase.
            LocalRepository localRepository = (LocalRepository) applicationComponentImpl.localRepositoryProvider.get();
            RemoteRepository remoteRepository = (RemoteRepository) applicationComponentImpl.remoteRepositoryProvider.get();
            ((DalroVelApplication) this).initializationUseCase = new RecognizerWrapper(15, localRepository, remoteRepository);

            LocalRepository databaseLocalRepository = (LocalRepository) applicationComponentImpl.localRepositoryProvider.get();
            MultiWindowHelper multiWindowHelper = (MultiWindowHelper) applicationComponentImpl.multiWindowHelperProvider.get();
            ((DalroVelApplication) this).initializationDatabaseUseCase = new RecognizerWrapper(14, databaseLocalRepository, multiWindowHelper);

            ((DalroVelApplication) this).bridaVioContext = (BridaVioContext) applicationComponentImpl.bridaVioContextProvider.get();
            ((DalroVelApplication) this).deviceInfo = (DeviceInfo) applicationComponentImpl.deviceInfoProvider.get();
            ((DalroVelApplication) this).deviceCondition = (DeviceCondition) applicationComponentImpl.deviceConditionProvider.get();
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so a subclass that calls super.onCreate
        // first finds every field assigned.
        hiltInternalInject();
        super.onCreate();
    }
}
