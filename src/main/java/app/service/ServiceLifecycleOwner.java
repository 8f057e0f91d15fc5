/*
 * Exposes a service's existing LifecycleRegistry through a separate LifecycleOwner object. Kind 0
 * expects a LifecycleService, and any other kind expects a ComponentLifecycleService. Pairing a
 * kind with the other service type fails with ClassCastException on the first getLifecycle call.
 */
package app.service;

import android.app.Service;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ServiceLifecycleOwner implements LifecycleOwner {
    public final int kind;
    public final Service service;

    public ServiceLifecycleOwner(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        switch (this.kind) {
            case 0:
                return ((LifecycleService) this.service).getLifecycleRegistry();
            default:
                return (LifecycleRegistry) ((ComponentLifecycleService) this.service).registryLazy.getValue();
        }
    }
}
