package app.dalrovel.flow;

import functions.Supplier;
import runtime.ArityLambda;
import stdlib.LazyValue;
import viewmodel.EmptyExtras;

/**
 * Supplier over a lazily resolved owner. Indices 0, 2, 4, 6 and 8 return the owner's k() result.
 * Odd indices and anything above 8 return g() when the owner is a j, otherwise
 * EmptyExtras.INSTANCE.
 */
public final class ViewModelStoreSupplier extends ArityLambda implements Supplier {
    public final int index;
    public final Object owner;

    public ViewModelStoreSupplier(LazyValue lazyOwner, int index) {
        super(0);
        this.index = index;
        // Stored as Object, but every branch casts it back to LazyValue.
        this.owner = lazyOwner;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // The lazy owner is resolved on each get call, not at construction, so building
                // this supplier does not create the owner.
                return ((androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue()).k();
            case 1: {
                androidx.lifecycle.f0_2 storeOwner = (androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue();
                // An owner that is not a j falls back to empty extras instead of failing.
                androidx.lifecycle.j factoryOwner = storeOwner instanceof androidx.lifecycle.j ? (androidx.lifecycle.j) storeOwner : null;
                return factoryOwner != null ? factoryOwner.g() : EmptyExtras.INSTANCE;
            }
            case 2:
                return ((androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue()).k();
            case 3: {
                androidx.lifecycle.f0_2 storeOwner = (androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue();
                androidx.lifecycle.j factoryOwner = storeOwner instanceof androidx.lifecycle.j ? (androidx.lifecycle.j) storeOwner : null;
                return factoryOwner != null ? factoryOwner.g() : EmptyExtras.INSTANCE;
            }
            case 4:
                return ((androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue()).k();
            case 5: {
                androidx.lifecycle.f0_2 storeOwner = (androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue();
                androidx.lifecycle.j factoryOwner = storeOwner instanceof androidx.lifecycle.j ? (androidx.lifecycle.j) storeOwner : null;
                return factoryOwner != null ? factoryOwner.g() : EmptyExtras.INSTANCE;
            }
            case 6:
                return ((androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue()).k();
            case 7: {
                androidx.lifecycle.f0_2 storeOwner = (androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue();
                androidx.lifecycle.j factoryOwner = storeOwner instanceof androidx.lifecycle.j ? (androidx.lifecycle.j) storeOwner : null;
                return factoryOwner != null ? factoryOwner.g() : EmptyExtras.INSTANCE;
            }
            case 8:
                return ((androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue()).k();
            default: {
                androidx.lifecycle.f0_2 storeOwner = (androidx.lifecycle.f0_2) ((LazyValue) this.owner).getValue();
                androidx.lifecycle.j factoryOwner = storeOwner instanceof androidx.lifecycle.j ? (androidx.lifecycle.j) storeOwner : null;
                return factoryOwner != null ? factoryOwner.g() : EmptyExtras.INSTANCE;
            }
        }
    }
}
