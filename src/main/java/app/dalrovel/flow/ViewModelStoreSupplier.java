/*
 * Supplies ViewModel lookup inputs from an owner that is resolved only when asked. Each invoke
 * forces the Lazy, casts its value to ViewModelStoreOwner, and returns either that owner's
 * ViewModelStore or its default CreationExtras, as the index picks. Negative indices, like those
 * above 8, take the creation extras branch.
 */
package app.dalrovel.flow;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier over a lazily resolved owner. Indices 0, 2, 4, 6 and 8 return the owner's k() result.
 * Odd indices and anything above 8 return g() when the owner is a j, otherwise
 * CreationExtras.Empty.INSTANCE.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int index;
    /**
     * Held as Object and cast back to Lazy in every branch. The Lazy is first forced by invoke,
     * not by the constructor.
     */
    public final Object owner;

    /**
     * The Lazy's value must be a ViewModelStoreOwner; otherwise every invoke throws
     * ClassCastException.
     */
    public ViewModelStoreSupplier(Lazy lazyOwner, int index) {
        super(0);
        this.index = index;
        this.owner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 1: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                // Owners without HasDefaultViewModelProviderFactory get
                // CreationExtras.Empty.INSTANCE rather than null; for example, a bare
                // ViewModelStoreOwner at index 1 yields the empty extras.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 4:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 5: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 6:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 7: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 8:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            // Reached for 9 and above and for every negative index; for example, -1 returns the
            // creation extras just like index 1.
            default: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
