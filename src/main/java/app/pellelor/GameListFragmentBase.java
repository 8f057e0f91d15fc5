/*
 * Connects the game list fragment to Hilt. getContext and onGetLayoutInflater hand out a
 * ContextWrapper from FragmentComponentManager in place of the host context, and
 * generatedComponent creates its manager on the first call under componentLock. Each onAttach
 * overload runs super first, builds the wrapper, then resolves the PelleLorGameListInjector once,
 * guarded by injected.
 */
package app.pellelor;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;

public abstract class GameListFragmentBase extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Written only inside the synchronized block; volatile makes the first, unlocked read in
     * generatedComponent reliable.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean contextWrapperReady = false;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so a failing fetch is not retried on a later attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Resolve the component only on the first attach.
        if (!injected) {
            injected = true;
            // The cast throws if generatedComponent() returns anything other than a PelleLorGameListInjector.
            app.component.Injectors.PelleLorGameListInjector component = (app.component.Injectors.PelleLorGameListInjector) generatedComponent();
            // ClassCastException here unless this is a PelleLorGameListFragment;
            // component.getClass() throws NullPointerException for a null component.
            PelleLorGameListFragment fragment = (PelleLorGameListFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // super.onGetLayoutInflater supplies the base inflater; its clone uses a wrapper built
        // around that inflater, not contextWrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that inflation goes through a ContextWrapper around it.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            // super.getContext() is read to bypass the override below, which calls back into this
            // method and would loop while contextWrapper is still null.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner one
        // stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while super.getContext() is null and contextWrapperReady is false.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        // Reached when the host context exists or contextWrapperReady is true; the first wrapper
        // built is returned from then on.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // If the wrapper already exists, its activity must be the one now attaching, otherwise
        // this fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.component.Injectors.PelleLorGameListInjector component = (app.component.Injectors.PelleLorGameListInjector) generatedComponent();
            PelleLorGameListFragment fragment = (PelleLorGameListFragment) this;
            component.getClass();
        }
    }
}
