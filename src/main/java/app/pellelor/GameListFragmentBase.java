package app.pellelor;

import B7.C_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a0_2;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;

/**
 * Keeps a context wrapper and a lazily created component manager. The component is fetched at most
 * once across both attach paths.
 */
public abstract class GameListFragmentBase extends H5.b_2 implements R6.b_2 {
    public P6.k_2 contextWrapper;
    public volatile P6.f_2 componentManager;
    public boolean contextWrapperReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        // Resolve the component only on the first attach.
        if (!injected) {
            injected = true;
            // The cast throws if c() returns anything other than a GameListComponent.
            GameListComponent component = (GameListComponent) c();
            PelleLorGameListFragment fragment = (PelleLorGameListFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater H(Bundle bundle) {
        LayoutInflater inflater = super.H(bundle);
        // The inflater is cloned so that inflation goes through a P6.k_2 around it.
        return inflater.cloneInContext(new P6.k_2(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is created once; contextWrapperReady is computed only then and never
        // updated.
        if (contextWrapper == null) {
            Context context = super.i();
            contextWrapper = new P6.k_2(context, this);
            contextWrapperReady = C_2.z(super.i());
        }
    }

    @Override
    public final Object c() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            Object lock;
            lock = this.componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new P6.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final a0_2 f() {
        return O4.b_2.s(this, super.f());
    }

    @Override
    public final Context i() {
        // Returns null only while super.i() is null and contextWrapperReady is false.
        if (super.i() == null && !contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void z(Activity activity) {
        P = true;
        P6.k_2 contextWrapper = this.contextWrapper;
        // A second attach with a different activity fails this check.
        d6.a_2.j(contextWrapper == null || P6.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            GameListComponent component = (GameListComponent) c();
            PelleLorGameListFragment fragment = (PelleLorGameListFragment) this;
            component.getClass();
        }
    }
}
