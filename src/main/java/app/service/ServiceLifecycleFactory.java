/*
 * Lazily builds lifecycle objects for a LifecycleService. Kind 0 yields a LifecycleRegistry bound
 * to the service. Every other kind yields a ServiceLifecycleOwner of kind 0, which returns that
 * service's registry.
 */
package app.service;

import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.functions.Function0;

public final class ServiceLifecycleFactory implements Function0 {
    public final int kind;
    public final LifecycleService owner;

    public ServiceLifecycleFactory(LifecycleService lifecycleService, int kind) {
        this.kind = kind;
        this.owner = lifecycleService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LifecycleRegistry(this.owner);
            default:
                return new ServiceLifecycleOwner(this.owner, 0);
        }
    }
}
