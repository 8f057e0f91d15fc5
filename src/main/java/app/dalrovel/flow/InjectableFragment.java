/*
 * Acts as a base preference fragment that supplies a Hilt component and wraps its context and
 * inflater in FragmentContextWrapper. The component manager is built lazily under double-checked
 * locking. The wrapper context is built once, on first attach or first getContext after attach.
 * Both onAttach overloads resolve the component once, guarded by injected. getContext hands out
 * the wrapper rather than the host context, or null when the fragment has no host context unless
 * the flag was recorded as true.
 */
package app.dalrovel.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

public abstract class InjectableFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Stays null until initContext runs with a host context; after that it is reused for the
     * fragment's lifetime.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * volatile so the unlocked first read in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasWrapperContext = false;
    /**
     * Set before the component lookup, so a second attach through either overload skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            this.injected = true;
            // Nothing is injected here; the component is only resolved and checked.
            GeneratedComponent component = (GeneratedComponent) generatedComponent();
            // This cast requires every concrete subclass to be SettingMainPreferenceFragment; any
            // other subclass throws ClassCastException on its first attach.
            SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this;
            // getClass throws NullPointerException if the component is null, so a missing
            // component fails at attach.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater around a new FragmentContextWrapper built from it and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Built once. hasWrapperContext keeps the result of isFragmentGetContextFixDisabled for the base context at that
        // moment.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasWrapperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so Hilt view models and plain ones both
        // resolve through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, null is returned without touching the wrapper.
        // With the flag true, the wrapper cached from an earlier attach is returned even after
        // detach.
        if (super.getContext() == null && !this.hasWrapperContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = this.componentContext;
        // A re-attach must use the activity already wrapped in componentContext, otherwise an
        // exception is thrown. The check runs before initContext because initContext does nothing
        // once the wrapper exists.
        dagger.hilt.internal.Preconditions.checkState(attachedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            this.injected = true;
            // Nothing is injected here; the component is only resolved and checked.
            GeneratedComponent component = (GeneratedComponent) generatedComponent();
            SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this;
            component.getClass();
        }
    }
}
