/*
 * Supplies the injection setup for the per-game customization settings activity on top of
 * `SettingAppCompatActivity`. The single constructor registers a context-available listener built
 * from this activity. The component manager is created lazily and once, under a lock. `inject()`
 * runs at most once and only checks the component's type. The default ViewModel factory is built
 * by `GameSirSettingView.createActivityFactory` around the superclass's factory.
 */
package com.samsung.android.game.gametools.ui.gamemode;

import viewmodelfactory.GameSirSettingView;

import componentholder.GeneratedComponentOwner;

import contextlistener.ContextAvailableListener;

import gamemodeinjector.CustomizeEachGameActivityComponent;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.game.gametools.setting.ui.SettingAppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CustomizeEachGameActivity extends SettingAppCompatActivity implements GeneratedComponentOwner {
    /**
     * Volatile so that the unlocked read in `componentManagerInstance()` sees a completely built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public GeneratedComponentOwner componentManager() {
        return componentManagerInstance();
    }

    public final ActivityComponentManager componentManagerInstance() {
        // The outer check avoids locking after the first creation; the inner check, made while
        // holding the lock, keeps concurrent callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_CustomizeEachGameActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, ahead of the activity getting its context.
        addOnContextAvailableListener(new ContextAvailableListener(this, 6));
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // componentholder.GeneratedComponentOwner
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's factory is passed in, and the result of `createActivityFactory`
        // replaces it as this activity's default factory.
        return GameSirSettingView.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Marked first, so later calls are no-ops, even when the cast below throws.
            this.injected = true;
            CustomizeEachGameActivityComponent component = (CustomizeEachGameActivityComponent) generatedComponent();
            // This activity has no injected members; the component is only checked.
            component.getClass();
        }
    }
}
