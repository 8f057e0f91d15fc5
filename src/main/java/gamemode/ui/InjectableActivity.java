package gamemode.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.a0_2;

import app.dalrovel.flow.ActivityCallback;
import app.dalrovel.flow.ToolbarActivity;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public abstract class InjectableActivity extends ToolbarActivity implements R6.b_2 {
    public P6.h_2 helper;
    /**
     * volatile is required for the double-checked locking below. It makes other threads see a
     * fully built manager, never a half-built one.
     */
    public volatile P6.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // The cast means every subclass must be a CustomizeEachGameActivity. Any other subclass
        // throws ClassCastException when it is constructed.
        p(new ActivityCallback((CustomizeEachGameActivity) this, 6));
    }

    // Lazily creates the component manager with double-checked locking.
    public final P6.b_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new P6.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public final a0_2 f() {
        return O4.b_2.q(this, super.f());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        P6.h_2 savedStateHelper = getComponentManager().b();
        this.helper = savedStateHelper;
        if (savedStateHelper.c()) {
            this.helper.g(g());
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // helper is still null if onCreate never got past the assignment, so the null check is
        // needed.
        P6.h_2 savedStateHelper = this.helper;
        if (savedStateHelper != null) {
            savedStateHelper.m = null;
        }
    }
}
