/*
 * Base activity that wires Hilt injection. It registers an injector for when the context becomes
 * available and creates its component manager on first use. It routes the default view-model
 * factory through Hilt and keeps a saved-state holder from onCreate until onDestroy clears it.
 */
package gamemode.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.dalrovel.flow.ActivityInjector;
import app.dalrovel.flow.ToolbarActivity;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder helper;
    /**
     * volatile lets the unlocked null check see a fully built manager written by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Because of the cast, only CustomizeEachGameActivity instances can be built from this
        // class; any other subclass throws ClassCastException here.
        addOnContextAvailableListener(new ActivityInjector((CustomizeEachGameActivity) this, 6));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's DefaultViewModelFactories, which returns
        // the factory actually used.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder savedStateHelper = componentManager().getSavedStateHandleHolder();
        this.helper = savedStateHelper;
        // Extras are set only when the holder reports itself invalid, and only after
        // super.onCreate has run.
        if (savedStateHelper.isInvalid()) {
            this.helper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHelper = this.helper;
        // helper is still null if onCreate never reached its assignment, so the check skips
        // clearing in that case.
        if (savedStateHelper != null) {
            savedStateHelper.clear();
        }
    }
}
