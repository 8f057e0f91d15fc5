/*
 * Sets up dependency injection for the entry activity, creating its component manager lazily and
 * once, and filling in the platform status a single time. Each constructor registers a listener
 * built from this activity before any context exists. The component manager is built on first use,
 * under a lock. `inject()` reads the platform status from the shared singletons and hands it to
 * the concrete `BridaVioEntryActivity`.
 */
package com.samsung.android.game.dalrovel.ui.mainhome;

import app.component.AppComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.dalrovel.flow.ActivityInjector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.device.SepPlatformStatus;

import app.mainhome.BridaVioEntryInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_BridaVioEntryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it without the lock sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    public boolean injected;

    public ActivityComponentManager componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_BridaVioEntryActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    public Hilt_BridaVioEntryActivity(int i) {
        // Passes the layout id on to `AppCompatActivity`; the rest of the setup matches the
        // no-argument constructor.
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 7));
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
        // Wraps the superclass's default factory through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component lookup, so any later call returns at once, even
            // if this first one throws.
            this.injected = true;
            // The generated component must be both a `BridaVioEntryInjector` and an
            // `AppComponent`; the second cast is what exposes the `singletons` holder read next.
            BridaVioEntryInjector component = (BridaVioEntryInjector) generatedComponent();
            ((BridaVioEntryActivity) this).setPlatformStatusManager((SepPlatformStatus) ((AppComponent) component).singletons.platformStatusProvider.get());
        }
    }
}
