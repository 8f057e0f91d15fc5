/*
 * Supplies the ViewModelProvider.Factory for a fragment's view models. It takes the
 * ViewModelStoreOwner from the stored Lazy, which is evaluated on each invoke, and returns that
 * owner's default factory when the owner provides one. Otherwise it returns the fragment's own
 * default factory. Both variant branches do exactly the same thing.
 */
package app.dalrovel.flow;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerLambda extends Lambda implements Function0 {
    public final SettingMainPreferenceFragment $this_activityViewModels;
    /**
     * Holds a Lazy whose value is cast to ViewModelStoreOwner on each invoke.
     */
    public final Object $storeOwnerProducer;
    public final int variant;

    public StoreOwnerLambda(SettingMainPreferenceFragment settingMainPreferenceFragment, Lazy lazy, int i) {
        super(0);
        this.variant = i;
        this.$this_activityViewModels = settingMainPreferenceFragment;
        this.$storeOwnerProducer = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        switch (this.variant) {
            case 0:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.$storeOwnerProducer).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory, or that
                // returns a null factory, falls through to the fragment's factory.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = this.$this_activityViewModels.getDefaultViewModelProviderFactory();
                return factory;
            default:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) this.$storeOwnerProducer).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                if (factoryOwner2 != null && (factory = factoryOwner2.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = this.$this_activityViewModels.getDefaultViewModelProviderFactory();
                return factory;
        }
    }
}
