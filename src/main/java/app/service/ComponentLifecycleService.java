/*
 * Gives an Android Service a Jetpack lifecycle by pushing ON_CREATE, ON_START and ON_DESTROY into
 * a lazily built LifecycleRegistry as the system calls the service. A second lazy value wraps the
 * same registry in a separate LifecycleOwner, so observers on either object see the same events in
 * the same order.
 */
package app.service;

import kotlin.LazyKt;

import android.app.Service;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Lazy;

public abstract class ComponentLifecycleService extends Service implements LifecycleOwner {
    /**
     * Built on first read, which happens no later than onCreate, since onCreate reads it before
     * anything else.
     */
    public final Lazy registryLazy = LazyKt.lazy(new ComponentLifecycleFactory(this, 0));
    /**
     * Kind 1 makes an owner whose getLifecycle returns this service's registryLazy value, not a
     * registry of its own.
     */
    public final Lazy ownerLazy = LazyKt.lazy(new ComponentLifecycleFactory(this, 1));

    public final LifecycleOwner getOwner() {
        return (LifecycleOwner) this.ownerLazy.getValue();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        return (LifecycleRegistry) this.registryLazy.getValue();
    }

    @Override // android.app.Service
    public void onCreate() {
        ((LifecycleRegistry) this.registryLazy.getValue()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        ((LifecycleRegistry) this.registryLazy.getValue()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Dispatches ON_START on every start request, including repeated ones, and always returns
     * START_NOT_STICKY without calling the superclass.
     */
    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((LifecycleRegistry) this.registryLazy.getValue()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        // START_NOT_STICKY
        return 2;
    }
}
