package app.dalrovel.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

/**
 * Base for the settings fragment. It hands out a wrapped context and a lazily built component, and
 * the once-only block runs for whichever of A or z is called first.
 */
public abstract class InjectableFragment extends Q1.u_2 implements R6.b_2 {
    public P6.k_2 componentContext;
    public final Object componentLock = new Object();
    public volatile P6.f_2 componentManager;
    public boolean hasWrapperContext = false;
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        initContext();
        // Both A and z reach this block; the flag makes sure it runs only once per instance.
        if (!injected) {
            this.injected = true;
            // Nothing is injected here; the component is only resolved and checked.
            GeneratedComponent component = (GeneratedComponent) c();
            SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater H(Bundle bundle) {
        LayoutInflater inflater = super.H(bundle);
        // Each call clones the inflater around a new P6.k_2 built from it and this fragment.
        return inflater.cloneInContext(new P6.k_2(inflater, this));
    }

    public final void initContext() {
        // Built once. hasWrapperContext keeps the result of B7.C_2.z for the base context at that
        // moment.
        if (this.componentContext == null) {
            Context context = super.i();
            this.componentContext = new P6.k_2(context, this);
            this.hasWrapperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.i());
        }
    }

    @Override
    public final Object c() {
        // Double-checked locking. The field is volatile so another thread never sees a half-built
        // manager, and the lock makes sure only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new P6.f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final androidx.lifecycle.a0_2 f() {
        return O4.b_2.s(this, super.f());
    }

    @Override
    public final Context i() {
        // Returns null only when there is no base context and no wrapper was flagged; otherwise
        // the wrapper is built on demand.
        if (super.i() == null && !this.hasWrapperContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final void z(Activity activity) {
        this.P = true;
        P6.k_2 attachedContext = this.componentContext;
        // The condition holds only if no context was built yet, or the existing one resolves to
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(attachedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            this.injected = true;
            // Nothing is injected here; the component is only resolved and checked.
            GeneratedComponent component = (GeneratedComponent) c();
            SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this;
            component.getClass();
        }
    }
}
