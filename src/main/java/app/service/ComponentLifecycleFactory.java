/*
 * Lazily builds one of two lifecycle objects for a ComponentLifecycleService. Kind 0 yields its
 * LifecycleRegistry. Any other kind yields a ServiceLifecycleOwner of kind 1, which reads that
 * same registry instead of creating a new one.
 */
package app.service;

import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.functions.Function0;

public final class ComponentLifecycleFactory implements Function0 {
    public final int kind;
    public final ComponentLifecycleService owner;

    public ComponentLifecycleFactory(ComponentLifecycleService componentLifecycleService, int kind) {
        this.kind = kind;
        this.owner = componentLifecycleService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LifecycleRegistry(this.owner);
            default:
                return new ServiceLifecycleOwner(this.owner, 1);
        }
    }
}
