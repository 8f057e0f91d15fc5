/*
 * Base for OnBoardingPerformanceSettingActivity that ties it to its activity-level component. Each
 * constructor registers a context-available listener. The component manager is created lazily on
 * the first generatedComponent call and then reused, and inject reads the component once. View
 * models obtained through the default factory go through the library's activity factory, which
 * wraps the factory that AppCompatActivity supplies.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.dalrovel.flow.ActivityInjector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.component.Injectors.OnBoardingPerformanceSettingInjector;

public abstract class Hilt_OnBoardingPerformanceSettingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked read in componentManagerImpl sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_OnBoardingPerformanceSettingActivity() {
        _initHiltInternal();
    }

    public Hilt_OnBoardingPerformanceSettingActivity(int i) {
        super(i);
        _initHiltInternal();
    }

    /**
     * Called from both constructors, so the listener is registered before the activity's context
     * becomes available, whichever constructor is used.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new ActivityInjector(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerImpl() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock, so threads that race here create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerImpl();
    }

    /**
     * The injected flag makes repeat calls no-ops. The cast throws ClassCastException if the
     * component is not OnBoardingPerformanceSettingInjector.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            OnBoardingPerformanceSettingInjector onBoardingPerformanceSettingComponent = (OnBoardingPerformanceSettingInjector) generatedComponent();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library factory builds view models registered with Hilt and delegates all others to
        // the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
