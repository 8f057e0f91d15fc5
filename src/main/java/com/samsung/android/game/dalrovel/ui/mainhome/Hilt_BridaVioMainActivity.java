/*
 * Provides the injection plumbing for the main activity. The component manager is created lazily
 * and once, under a lock. The constructors register a context-available listener built from this
 * activity. `inject()` runs at most once and only checks the component's type, because nothing is
 * assigned to the activity. `getDefaultViewModelProviderFactory()` wraps the superclass's factory
 * with Hilt's activity factory.
 */
package com.samsung.android.game.dalrovel.ui.mainhome;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.dalrovel.flow.ActivityInjector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.mainhome.BridaVioMainInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_BridaVioMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    public boolean injected;

    public ActivityComponentManager componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // The first check skips locking once the manager is set; the second, taken under the lock,
        // keeps two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_BridaVioMainActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    public Hilt_BridaVioMainActivity(int i) {
        // Forwards the layout id to `AppCompatActivity`; the setup that follows is the same as in
        // the no-argument constructor.
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added in the constructor, so the listener is registered before the activity receives its
        // context.
        addOnContextAvailableListener(new ActivityInjector(this, 8));
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set first, so repeated calls do nothing, even if the cast below fails.
            this.injected = true;
            // Throws `ClassCastException` if the generated component is not a
            // `BridaVioMainInjector`.
            BridaVioMainInjector component = (BridaVioMainInjector) generatedComponent();
            // This activity has no injected members; the component is only checked.
            component.getClass();
        }
    }
}
